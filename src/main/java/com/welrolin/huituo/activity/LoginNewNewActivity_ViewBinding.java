/*
 * Connects LoginNewNewActivity to its layout. The constructor looks up the four fields by id and
 * wires five clickable views to onViewClicked, keeping those views so unbind can detach their
 * listeners and clear every reference. A binding can be used once: unbind on an already cleared
 * binding throws.
 */
package com.welrolin.huituo.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrolin.huituo.R;

public class LoginNewNewActivity_ViewBinding implements Unbinder {
  private LoginNewNewActivity target;

  private View loginView;
  private View foegetView;
  private View registView;
  private View xieyiView;
  private View yinsiView;

  @UiThread
  public LoginNewNewActivity_ViewBinding(LoginNewNewActivity target) {
    // With only the activity given, views are searched from its window's decor view, which is the
    // root of everything setContentView inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginNewNewActivity_ViewBinding(final LoginNewNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", EditText.class);
    target.tishi = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'tishi'", TextView.class);
    target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    loginView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
    // with the current one, so rapid repeat taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views share onViewClicked, which picks the action from the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foeget, "method 'onViewClicked'");
    foegetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist, "method 'onViewClicked'");
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi, "method 'onViewClicked'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi, "method 'onViewClicked'");
    yinsiView = view;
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
    LoginNewNewActivity target = this.target;
    // Clearing target first marks the binding as spent, so a second unbind fails here instead of
    // touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.pass = null;
    target.tishi = null;
    target.agree = null;

    // Each listener is removed so the views no longer reach the activity through the anonymous
    // listeners.
    loginView.setOnClickListener(null);
    loginView = null;
    foegetView.setOnClickListener(null);
    foegetView = null;
    registView.setOnClickListener(null);
    registView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
  }
}
