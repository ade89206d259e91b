/*
 * Binds the views of an IndustryNewNewActivity layout into its fields and sends clicks on shai,
 * todaa, back, search and add to the activity's onViewClicked, which tells them apart by view id.
 * All binding happens in the constructor. unbind undoes it once by setting the five fields to null
 * and removing the five listeners. The tab strip and pager are bound as fields only, with no click
 * handling.
 */
package com.welrolin.huituo.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welrolin.huituo.R;

public class IndustryNewNewActivity_ViewBinding implements Unbinder {
  private IndustryNewNewActivity target;

  /**
   * These are held only so that unbind can remove the listeners. back, search and add have no
   * fields on the activity, so these are their only references.
   */
  private View shaiView;

  private View todaaView;

  private View backView;

  private View searchView;

  private View addView;

  @UiThread
  public IndustryNewNewActivity_ViewBinding(IndustryNewNewActivity target) {
    // The decor view is the lookup root, so all ids must be present in the activity's window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndustryNewNewActivity_ViewBinding(final IndustryNewNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // TextView. Either way the problem shows up at bind time.
    view = Utils.findRequiredView(source, R.id.shai, "field 'shai' and method 'onViewClicked'");
    target.shai = Utils.castView(view, R.id.shai, "field 'shai'", TextView.class);
    shaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.todaa, "field 'todaa' and method 'onViewClicked'");
    target.todaa = Utils.castView(view, R.id.todaa, "field 'todaa'", LinearLayout.class);
    todaaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity's initView attaches its adapter to these two fields, so they must be bound
    // before that call.
    target.tabHomefg = Utils.findRequiredViewAsType(source, R.id.tab_homefg, "field 'tabHomefg'", TabLayout.class);
    target.vpHomefg = Utils.findRequiredViewAsType(source, R.id.vp_homefg, "field 'vpHomefg'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    addView = view;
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
    IndustryNewNewActivity target = this.target;
    // Because target is set to null on the first call, a second unbind fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shai = null;
    target.title = null;
    target.todaa = null;
    target.tabHomefg = null;
    target.vpHomefg = null;

    // Removing listeners drops the anonymous classes that reference the activity, so the views no
    // longer keep it reachable.
    shaiView.setOnClickListener(null);
    shaiView = null;
    todaaView.setOnClickListener(null);
    todaaView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
