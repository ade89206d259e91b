/*
 * Looks up the views of a ForgetNewNewActivity layout, stores them in the activity's fields and
 * sends clicks on four of them to the activity's single onViewClicked method. The constructor does
 * every lookup and listener hookup at once. unbind reverses this by clearing the fields and
 * detaching every listener, so the views stop holding the activity. unbind may run only once per
 * instance.
 */
package com.welrolin.huituo.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrolin.huituo.R;

public class ForgetNewNewActivity_ViewBinding implements Unbinder {
  private ForgetNewNewActivity target;

  /**
   * Each of these four view fields is kept only so that unbind can remove the click listener set
   * on it.
   */
  private View getcodeView;

  private View nextTypeView;

  private View codeTextView;

  private View backView;

  @UiThread
  public ForgetNewNewActivity_ViewBinding(ForgetNewNewActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetNewNewActivity_ViewBinding(final ForgetNewNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // or the view has another type. A layout change therefore fails here at bind time rather than
    // later as a null field.
    target.tishi = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'tishi'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getcode, "field 'getcode' and method 'onViewClicked'");
    target.getcode = Utils.castView(view, R.id.getcode, "field 'getcode'", TextView.class);
    getcodeView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_type, "field 'nextType' and method 'onViewClicked'");
    target.nextType = Utils.castView(view, R.id.next_type, "field 'nextType'", Button.class);
    nextTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editImage = Utils.findRequiredViewAsType(source, R.id.edit_image, "field 'editImage'", EditText.class);
    target.codeImage = Utils.findRequiredViewAsType(source, R.id.code_image, "field 'codeImage'", WebView.class);
    view = Utils.findRequiredView(source, R.id.code_text, "field 'codeText' and method 'onViewClicked'");
    target.codeText = Utils.castView(view, R.id.code_text, "field 'codeText'", TextView.class);
    codeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back is bound only for its click and has no field on the activity, so backView is its only
    // reference here.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    ForgetNewNewActivity target = this.target;
    // A second unbind call fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tishi = null;
    target.phone = null;
    target.code = null;
    target.getcode = null;
    target.nextType = null;
    target.editImage = null;
    target.codeImage = null;
    target.codeText = null;

    // Each anonymous listener holds the activity. If a listener were left attached, the activity
    // would stay reachable through its view.
    getcodeView.setOnClickListener(null);
    getcodeView = null;
    nextTypeView.setOnClickListener(null);
    nextTypeView = null;
    codeTextView.setOnClickListener(null);
    codeTextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
