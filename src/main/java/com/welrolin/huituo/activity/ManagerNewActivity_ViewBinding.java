/*
 * The constructor looks up every required view in the source tree, casts it to its field's type
 * and stores it on the target. For each clickable view it keeps its own reference and installs a
 * debouncing listener that forwards to target.onViewClicked. unbind reverses this: it clears the
 * target's fields, removes the listeners and drops its own references. Binding needs the layout
 * already in place, since a missing id throws, and unbind works only once.
 */
package com.welrolin.huituo.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welrolin.huituo.R;

/**
 * Connects the views of activity_manager to ManagerNewActivity fields and routes the eleven clicks
 * (the two check boxes included) to onViewClicked.
 */
public class ManagerNewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private ManagerNewActivity target;
  /**
   * These view references exist so unbind can remove their listeners; agree and only_phone are
   * also stored as target fields.
   */
  private View agreeView;
  private View onlyPhoneView;
  private View backView;
  private View linMsgView;
  private View linStatusView;
  private View linSourceView;
  private View linDelView;
  private View linKeyView;
  private View linExcelView;
  private View linNumView;
  private View linClearView;

  @UiThread
  public ManagerNewActivity_ViewBinding(ManagerNewActivity target) {
    // The one-argument form searches the whole window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerNewActivity_ViewBinding(final ManagerNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.agree, "field 'agree' and method 'onViewClicked'");
    // castView checks the type, so a view with this id that is not a CheckBox throws rather than
    // being stored.
    target.agree = Utils.castView(view, R.id.agree, "field 'agree'", CheckBox.class);
    agreeView = view;
    // The debouncing listener filters out rapid repeat clicks, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click method use findRequiredViewAsType, which finds and casts in one step
    // and sets no listener.
    target.checknum = Utils.findRequiredViewAsType(source, R.id.checknum, "field 'checknum'", TextView.class);
    target.allnum = Utils.findRequiredViewAsType(source, R.id.allnum, "field 'allnum'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btnCall'", RadioButton.class);
    target.btnPhone = Utils.findRequiredViewAsType(source, R.id.btn_phone, "field 'btnPhone'", RadioButton.class);
    target.btnNum = Utils.findRequiredViewAsType(source, R.id.btn_num, "field 'btnNum'", RadioButton.class);
    target.btnMsg = Utils.findRequiredViewAsType(source, R.id.btn_msg, "field 'btnMsg'", RadioButton.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", XRecyclerView.class);
    target.keywordes = Utils.findRequiredViewAsType(source, R.id.keywordes, "field 'keywordes'", TextView.class);
    // A CheckBox toggles itself before its click listener runs, so onViewClicked sees the new
    // checked state of only_phone, as it does for agree.
    view = Utils.findRequiredView(source, R.id.only_phone, "field 'only_phone' and method 'onViewClicked'");
    target.only_phone = Utils.castView(view, R.id.only_phone, "field 'only_phone'", CheckBox.class);
    onlyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
    // back and the lin_* views below have no target field; only the local reference is kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_msg, "method 'onViewClicked'");
    linMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_status, "method 'onViewClicked'");
    linStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_source, "method 'onViewClicked'");
    linSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_del, "method 'onViewClicked'");
    linDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_key, "method 'onViewClicked'");
    linKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_excel, "method 'onViewClicked'");
    linExcelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_num, "method 'onViewClicked'");
    linNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_clear, "method 'onViewClicked'");
    linClearView = view;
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
    ManagerNewActivity target = this.target;
    // A second unbind throws IllegalStateException, because the target reference is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views; any use after unbind meets
    // null.
    target.agree = null;
    target.checknum = null;
    target.allnum = null;
    target.group = null;
    target.btnCall = null;
    target.btnPhone = null;
    target.btnNum = null;
    target.btnMsg = null;
    target.recy = null;
    target.keywordes = null;
    target.only_phone = null;
    target.source = null;

    // The listeners are removed so a late click cannot reach the target after unbind.
    agreeView.setOnClickListener(null);
    agreeView = null;
    onlyPhoneView.setOnClickListener(null);
    onlyPhoneView = null;
    backView.setOnClickListener(null);
    backView = null;
    linMsgView.setOnClickListener(null);
    linMsgView = null;
    linStatusView.setOnClickListener(null);
    linStatusView = null;
    linSourceView.setOnClickListener(null);
    linSourceView = null;
    linDelView.setOnClickListener(null);
    linDelView = null;
    linKeyView.setOnClickListener(null);
    linKeyView = null;
    linExcelView.setOnClickListener(null);
    linExcelView = null;
    linNumView.setOnClickListener(null);
    linNumView = null;
    linClearView.setOnClickListener(null);
    linClearView = null;
  }
}
