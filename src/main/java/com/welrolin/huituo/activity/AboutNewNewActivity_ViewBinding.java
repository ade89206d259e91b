/*
 * Wires the back and call views of an AboutNewNewActivity to its onViewClicked handler and undoes
 * that wiring in unbind. A binding can be unbound only once, because a second unbind finds target
 * null and throws.
 */
package com.welrolin.huituo.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrolin.huituo.R;

public class AboutNewNewActivity_ViewBinding implements Unbinder {
  private AboutNewNewActivity target;

  private View backView;

  private View callView;

  @UiThread
  public AboutNewNewActivity_ViewBinding(AboutNewNewActivity target) {
    // Uses the window's decor view as the root, so both ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutNewNewActivity_ViewBinding(final AboutNewNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so a missing back or call
    // view fails at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "method 'onViewClicked'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    callView.setOnClickListener(null);
    callView = null;
  }
}
