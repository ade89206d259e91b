/*
 * Butter Knife view binding for the edit screen. The constructor finds the two RecyclerViews and
 * the back button in a root view, then stores them in the activity's fields. Back clicks go
 * through a debouncing listener to onViewClicked. unbind clears all of these, and it may run only
 * once.
 */
package com.welrolin.huituo.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrolin.huituo.R;

public class EditNewNewActivity_ViewBinding implements Unbinder {
  private EditNewNewActivity target;

  private View backView;

  @UiThread
  public EditNewNewActivity_ViewBinding(EditNewNewActivity target) {
    // The one-argument form uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNewNewActivity_ViewBinding(final EditNewNewActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mRecyclerView'", RecyclerView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", RecyclerView.class);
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
    EditNewNewActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.more = null;

    // Removing the listener and clearing the reference keeps the binding from holding the old
    // view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
