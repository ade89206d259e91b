/*
 * ButterKnife-style binding for the password screen: the constructor finds the two password fields
 * and the back and sure buttons in the given root view, stores the fields on the activity, and
 * routes both buttons' clicks to onViewClicked through debouncing listeners. unbind undoes all of
 * this and may be called only once.
 */
package com.welrolin.huituo.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrolin.huituo.R;

public class ChangepwdNewNewActivity_ViewBinding implements Unbinder {
  private ChangepwdNewNewActivity target;

  private View backView;

  private View sureView;

  @UiThread
  public ChangepwdNewNewActivity_ViewBinding(ChangepwdNewNewActivity target) {
    // The one-argument form searches the window's decor view, so every bound view must be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangepwdNewNewActivity_ViewBinding(final ChangepwdNewNewActivity target, View source) {
    this.target = target;

    View view;
    target.userpwd = Utils.findRequiredViewAsType(source, R.id.userpwd, "field 'userpwd'", EditText.class);
    target.newpwd = Utils.findRequiredViewAsType(source, R.id.newpwd, "field 'newpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangepwdNewNewActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userpwd = null;
    target.newpwd = null;

    // Listeners are removed before the references are dropped, so the buttons stop holding
    // listeners that refer to the activity.
    backView.setOnClickListener(null);
    backView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
