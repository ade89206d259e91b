/*
 * Butter Knife view binding for the export screen. The constructor finds the XRecyclerView and the
 * back button in a root view, then stores the list in the activity's recy field. Back clicks go
 * through a debouncing listener to onViewClicked. unbind clears the field and the listener, and it
 * may run only once.
 */
package com.welrolin.huituo.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welrolin.huituo.R;

public class ExportNewNewActivity_ViewBinding implements Unbinder {
  private ExportNewNewActivity target;

  private View backView;

  @UiThread
  public ExportNewNewActivity_ViewBinding(ExportNewNewActivity target) {
    // The one-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExportNewNewActivity_ViewBinding(final ExportNewNewActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", XRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExportNewNewActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy = null;

    // The click listener is removed before the view reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
  }
}
