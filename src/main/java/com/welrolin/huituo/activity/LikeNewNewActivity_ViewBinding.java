/*
 * Connects LikeNewNewActivity's annotated fields and its click handler to views in the activity's
 * layout. The constructor looks up each required view by id, fills the six fields, and sends
 * clicks on edit, back, video and article to onViewClicked. unbind undoes all of this and may run
 * only once.
 */
package com.welrolin.huituo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welrolin.huituo.R;

public class LikeNewNewActivity_ViewBinding implements Unbinder {
  private LikeNewNewActivity target;

  /**
   * The click views are kept so that unbind can detach their listeners later.
   */
  private View editClick;

  private View backClick;

  private View videoClick;

  private View articleClick;

  @UiThread
  public LikeNewNewActivity_ViewBinding(LikeNewNewActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikeNewNewActivity_ViewBinding(final LikeNewNewActivity target, View source) {
    this.target = target;

    View view;
    // edit is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    editClick = view;
    // The debouncing listener filters out rapid repeat taps before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textLike = Utils.findRequiredViewAsType(source, R.id.text_like, "field 'textLike'", TextView.class);
    target.lineLike = Utils.findRequiredViewAsType(source, R.id.line_like, "field 'lineLike'", TextView.class);
    target.textLiked = Utils.findRequiredViewAsType(source, R.id.text_liked, "field 'textLiked'", TextView.class);
    target.lineLiked = Utils.findRequiredViewAsType(source, R.id.line_liked, "field 'lineLiked'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video, "method 'onViewClicked'");
    videoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.article, "method 'onViewClicked'");
    articleClick = view;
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
    LikeNewNewActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.textLike = null;
    target.lineLike = null;
    target.textLiked = null;
    target.lineLiked = null;
    target.recy = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    editClick.setOnClickListener(null);
    editClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    videoClick.setOnClickListener(null);
    videoClick = null;
    articleClick.setOnClickListener(null);
    articleClick = null;
  }
}
