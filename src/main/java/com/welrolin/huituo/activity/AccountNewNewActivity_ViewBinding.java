/*
 * Binds the views of AccountNewNewActivity. quan, defNo, defYes and textPhone are looked up and
 * stored into the activity's fields. quan, back, logout, xieyi and yinsi each get a click listener
 * that calls onViewClicked. unbind clears those fields and listeners so the views no longer point
 * at the activity.
 */
package com.welrolin.huituo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrolin.huituo.R;

public class AccountNewNewActivity_ViewBinding implements Unbinder {
  private AccountNewNewActivity target;

  private View quanView;

  private View backView;

  private View logoutView;

  private View xieyiView;

  private View yinsiView;

  @UiThread
  public AccountNewNewActivity_ViewBinding(AccountNewNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountNewNewActivity_ViewBinding(final AccountNewNewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.quan, "field 'quan' and method 'onViewClicked'");
    // castView checks that the view found for quan is an ImageView, so one view serves both as the
    // field and as a click source.
    target.quan = Utils.castView(view, R.id.quan, "field 'quan'", ImageView.class);
    quanView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three are fields only, with no listener, so unbind just nulls them.
    target.defNo = Utils.findRequiredViewAsType(source, R.id.def_no, "field 'defNo'", ImageView.class);
    target.defYes = Utils.findRequiredViewAsType(source, R.id.def_yes, "field 'defYes'", ImageView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi, "method 'onViewClicked'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi, "method 'onViewClicked'");
    yinsiView = view;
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
    // Copies target into a local before clearing the field, so the activity's view fields can
    // still be nulled below; a second unbind throws.
    AccountNewNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quan = null;
    target.defNo = null;
    target.defYes = null;
    target.textPhone = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    quanView.setOnClickListener(null);
    quanView = null;
    backView.setOnClickListener(null);
    backView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
  }
}
