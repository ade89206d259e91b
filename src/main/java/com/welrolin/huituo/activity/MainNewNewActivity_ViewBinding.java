/*
 * Attaches MainNewNewActivity's four view fields by id. It sets no listeners, so unbind only
 * clears the target and the fields, and it throws if called a second time.
 */
package com.welrolin.huituo.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welrolin.huituo.R;
import com.stx.xhb.xbanner.XBanner;

public class MainNewNewActivity_ViewBinding implements Unbinder {
  private MainNewNewActivity target;

  @UiThread
  public MainNewNewActivity_ViewBinding(MainNewNewActivity target) {
    // Without an explicit root, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainNewNewActivity_ViewBinding(MainNewNewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated type, naming the
    // field in the message.
    target.mMainVp = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'mMainVp'", ViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.mMainTablayout = Utils.findRequiredViewAsType(source, R.id.main_tablayout, "field 'mMainTablayout'", TabLayout.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainNewNewActivity target = this.target;
    // Nulling target marks the binding as used, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainVp = null;
    target.banner = null;
    target.mMainTablayout = null;
    target.mainContainer = null;
  }
}
