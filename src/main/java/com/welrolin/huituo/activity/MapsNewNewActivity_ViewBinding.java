/*
 * Binds 26 fields of the map screen and routes clicks from nine views to target.onViewClicked
 * through debouncing listeners. Among the fields are two map views: one from the Baidu map SDK and
 * one from the Tencent map SDK. Click views are kept here only so unbind can detach them. unbind
 * clears every field and listener and may run only once.
 */
package com.welrolin.huituo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.welrolin.huituo.R;

/**
 * Binds the fields and click views of MapsNewNewActivity (the AMap view is looked up by the activity
 * itself). addr, start, lin_fenlei and quan are both bound fields and click sources.
 */
public class MapsNewNewActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses null to detect a second call.
   */
  private MapsNewNewActivity target;

  /**
   * back, manage, mylocation, lin_fhang and lin_fjuli are click-only views with no field on the
   * target; the others also bind a field.
   */
  private View backView;

  private View addrView;

  private View startView;

  private View manageView;

  private View mylocationView;

  private View linFenleiView;

  private View linFhangView;

  private View linFjuliView;

  private View quanView;

  @UiThread
  public MapsNewNewActivity_ViewBinding(MapsNewNewActivity target) {
    // Searches the window's decor view, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapsNewNewActivity_ViewBinding(final MapsNewNewActivity target, View source) {
    this.target = target;

    View view;
    // Cast to the Baidu MapView; a view of another type under this id throws with the field named
    // in the message.
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    target.gaode = Utils.findRequiredViewAsType(source, R.id.gaode, "field 'gaode'", RadioButton.class);
    target.baidu = Utils.findRequiredViewAsType(source, R.id.baidu, "field 'baidu'", RadioButton.class);
    target.tengxun = Utils.findRequiredViewAsType(source, R.id.tengxun, "field 'tengxun'", RadioButton.class);
    target.checkType = Utils.findRequiredViewAsType(source, R.id.check_type, "field 'checkType'", RadioGroup.class);
    target.getNum = Utils.findRequiredViewAsType(source, R.id.get_num, "field 'getNum'", TextView.class);
    target.quantu = Utils.findRequiredViewAsType(source, R.id.quantu, "field 'quantu'", RadioButton.class);
    target.fenlei = Utils.findRequiredViewAsType(source, R.id.fenlei, "field 'fenlei'", RadioButton.class);
    target.fanwei = Utils.findRequiredViewAsType(source, R.id.fanwei, "field 'fanwei'", RadioButton.class);
    // The Tencent MapView shares its simple name with the imported Baidu class, so it is written
    // fully qualified here.
    target.tengxuntMap = Utils.findRequiredViewAsType(source, R.id.tencentmap, "field 'tengxuntMap'", com.tencent.tencentmap.mapsdk.maps.MapView.class);
    target.sourceCheck = Utils.findRequiredViewAsType(source, R.id.source_check, "field 'sourceCheck'", RadioGroup.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.chengshi = Utils.findRequiredViewAsType(source, R.id.chengshi, "field 'chengshi'", TextView.class);
    target.edit_fanwei = Utils.findRequiredViewAsType(source, R.id.edit_fanwei, "field 'edit_fanwei'", EditText.class);
    target.editQuantu = Utils.findRequiredViewAsType(source, R.id.edit_quantu, "field 'editQuantu'", EditText.class);
    // Clickable fields follow one pattern: find the view, cast and store it, keep a reference for
    // unbind, then attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.addr, "field 'addr' and method 'onViewClicked'");
    target.addr = Utils.castView(view, R.id.addr, "field 'addr'", LinearLayout.class);
    addrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textFhang = Utils.findRequiredViewAsType(source, R.id.text_fhang, "field 'textFhang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_fenlei, "field 'linFenlei' and method 'onViewClicked'");
    target.linFenlei = Utils.castView(view, R.id.lin_fenlei, "field 'linFenlei'", LinearLayout.class);
    linFenleiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textFjuli = Utils.findRequiredViewAsType(source, R.id.text_fjuli, "field 'textFjuli'", TextView.class);
    // lin_fanwei is bound as a field only and gets no click listener, unlike lin_fenlei, lin_fhang
    // and lin_fjuli.
    target.linFanwei = Utils.findRequiredViewAsType(source, R.id.lin_fanwei, "field 'linFanwei'", LinearLayout.class);
    target.text_map = Utils.findRequiredViewAsType(source, R.id.text_map, "field 'text_map'", TextView.class);
    target.defYes = Utils.findRequiredViewAsType(source, R.id.def_yes, "field 'defYes'", ImageView.class);
    target.defNo = Utils.findRequiredViewAsType(source, R.id.def_no, "field 'defNo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.quan, "field 'quan' and method 'onViewClicked'");
    target.quan = Utils.castView(view, R.id.quan, "field 'quan'", ImageView.class);
    quanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textHang = Utils.findRequiredViewAsType(source, R.id.text_hang, "field 'textHang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClicked'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", Button.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // back, manage and mylocation are only wired to onViewClicked; the target has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage, "method 'onViewClicked'");
    manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mylocation, "method 'onViewClicked'");
    mylocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // lin_fhang and lin_fjuli get a listener but no target field.
    view = Utils.findRequiredView(source, R.id.lin_fhang, "method 'onViewClicked'");
    linFhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_fjuli, "method 'onViewClicked'");
    linFjuliView = view;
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
    MapsNewNewActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 26 fields are nulled, both map views included; nothing here calls the map views'
    // lifecycle methods, it only drops the references.
    target.bmapView = null;
    target.gaode = null;
    target.baidu = null;
    target.tengxun = null;
    target.checkType = null;
    target.getNum = null;
    target.quantu = null;
    target.fenlei = null;
    target.fanwei = null;
    target.tengxuntMap = null;
    target.sourceCheck = null;
    target.title = null;
    target.chengshi = null;
    target.edit_fanwei = null;
    target.editQuantu = null;
    target.addr = null;
    target.textFhang = null;
    target.linFenlei = null;
    target.textFjuli = null;
    target.linFanwei = null;
    target.text_map = null;
    target.defYes = null;
    target.defNo = null;
    target.quan = null;
    target.textHang = null;
    target.start = null;

    // Each of the nine click views loses its listener, so no click reaches the cleared target.
    backView.setOnClickListener(null);
    backView = null;
    addrView.setOnClickListener(null);
    addrView = null;
    startView.setOnClickListener(null);
    startView = null;
    manageView.setOnClickListener(null);
    manageView = null;
    mylocationView.setOnClickListener(null);
    mylocationView = null;
    linFenleiView.setOnClickListener(null);
    linFenleiView = null;
    linFhangView.setOnClickListener(null);
    linFhangView = null;
    linFjuliView.setOnClickListener(null);
    linFjuliView = null;
    quanView.setOnClickListener(null);
    quanView = null;
  }
}
