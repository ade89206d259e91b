/*
 * Connects SettingNewNewActivity's views to its fields and its click handler. The constructor
 * looks up four views into the target's fields. It gives every id in CLICKS a debouncing listener
 * that calls onViewClicked, and keeps each view in clickViews at the same index as its id. unbind
 * undoes all of this once: it clears the fields and listeners and drops the target.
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

/**
 * Hand-written binding (no annotation processor runs): binds cache, quan, def_yes and def_no, and
 * routes clicks on back, edit, repass, about, clear, yinsi, quan and signOut to onViewClicked.
 */
public class SettingNewNewActivity_ViewBinding implements Unbinder {
  /**
   * The order of ids here is the order of clickViews, which unbind walks to remove the listeners.
   */
  private static final int[] CLICKS = {R.id.back, R.id.edit, R.id.repass, R.id.about, R.id.clear,
      R.id.yinsi, R.id.quan, R.id.signOut};

  private SettingNewNewActivity target;

  private final View[] clickViews = new View[CLICKS.length];

  @UiThread
  public SettingNewNewActivity_ViewBinding(SettingNewNewActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingNewNewActivity_ViewBinding(final SettingNewNewActivity target, View source) {
    this.target = target;

    // A required lookup fails when the id is not under source, so the layout must hold all four
    // views.
    target.cache = Utils.findRequiredViewAsType(source, R.id.cache, "field 'cache'", TextView.class);
    target.quan = Utils.findRequiredViewAsType(source, R.id.quan, "field 'quan' and method 'onViewClicked'", ImageView.class);
    target.defYes = Utils.findRequiredViewAsType(source, R.id.def_yes, "field 'defYes'", ImageView.class);
    target.defNo = Utils.findRequiredViewAsType(source, R.id.def_no, "field 'defNo'", ImageView.class);
    for (int i = 0; i < CLICKS.length; i++) {
      View view = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
      clickViews[i] = view;
      // The debouncing listener drops a click that comes right after another, so a quick double
      // tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingNewNewActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cache = null;
    target.quan = null;
    target.defYes = null;
    target.defNo = null;
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
