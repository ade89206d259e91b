/*
 * Binding for the favorites screen: the constructor looks up the edit, tab label, tab line and
 * list views in the root view, assigns them to the activity's fields, and wires the edit, back,
 * video and article views to onViewClicked through debouncing listeners, which ignore a tap that
 * follows another too closely. unbind clears every field and listener and nulls target, so it
 * works only once.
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

public class CollectionNewNewActivity_ViewBinding implements Unbinder {
  private CollectionNewNewActivity target;

  private View articleView;

  private View backView;

  private View editView;

  private View videoView;

  @UiThread
  public CollectionNewNewActivity_ViewBinding(CollectionNewNewActivity target) {
    // The one-argument form searches the window's decor view, so every bound id must be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionNewNewActivity_ViewBinding(final CollectionNewNewActivity target, View source) {
    this.target = target;

    View view;
    // edit is both a bound field and a click source, so the view is fetched once, cast to TextView
    // for the field and kept in editView for unbind.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup throws if the layout lacks the id or the view is not of the requested type, so a
    // layout change shows up at bind time.
    target.textLike = Utils.findRequiredViewAsType(source, R.id.text_like, "field 'textLike'", TextView.class);
    target.lineLike = Utils.findRequiredViewAsType(source, R.id.line_like, "field 'lineLike'", TextView.class);
    target.textLiked = Utils.findRequiredViewAsType(source, R.id.text_liked, "field 'textLiked'", TextView.class);
    target.lineLiked = Utils.findRequiredViewAsType(source, R.id.line_liked, "field 'lineLiked'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video, "method 'onViewClicked'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.article, "method 'onViewClicked'");
    articleView = view;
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
    CollectionNewNewActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.textLike = null;
    target.lineLike = null;
    target.textLiked = null;
    target.lineLiked = null;
    target.recy = null;

    // Listeners are removed before the references are dropped, so the views stop holding listeners
    // that refer to the activity.
    editView.setOnClickListener(null);
    editView = null;
    backView.setOnClickListener(null);
    backView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    articleView.setOnClickListener(null);
    articleView = null;
  }
}
