/*
 * Connects a ShopHomeNewFragment to the list and refresh views of its inflated layout, and later
 * lets go of them. The constructor fills the fragment's recy and refreshLayout fields. unbind
 * nulls those fields again and may run only once per binding.
 */
package com.welrolin.huituo.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrolin.huituo.R;

/**
 * Binds the list and the refresh frame of ShopHomeNewFragment to their layout ids. There are no
 * click bindings.
 */
public class ShopHomeNewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is what marks this binding as already cleared.
   */
  private ShopHomeNewFragment target;

  @UiThread
  public ShopHomeNewFragment_ViewBinding(ShopHomeNewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id, or if the view is not an
    // XRecyclerView. The quoted field name is used in that error message.
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", XRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomeNewFragment target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout that is gone.
    target.recy = null;
    target.refreshLayout = null;
  }
}
