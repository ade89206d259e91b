/*
 * Binds MessageNewFragment's view fields to its inflated layout and routes six clickable views to
 * onViewClicked. The constructor looks up each required view, stores it on the fragment, and keeps
 * each clickable view in a field of its own; unbind later uses those fields to remove the
 * listeners. unbind clears the fragment's view fields and the listeners, and it may run only once
 * per binding.
 */
package com.welrolin.huituo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welrolin.huituo.R;

/**
 * Binds MessageNewFragment's fields to the views of its inflated layout and sends the tab, popup
 * arrow and clear clicks to onViewClicked.
 */
public class MessageNewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second call to unbind is detected.
   */
  private MessageNewFragment target;

  /**
   * Each clickable view is kept so that unbind can remove its listener. liked, like and likedVideo
   * exist only here and have no field on the fragment.
   */
  private View changeClick;

  private View likedClick;

  private View likeClick;

  private View likedVideoClick;

  private View imageLikeClick;

  private View imageLikedClick;

  @UiThread
  public MessageNewFragment_ViewBinding(final MessageNewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type; the quoted text names the field in that error.
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", XRecyclerView.class);
    target.line_like = Utils.findRequiredViewAsType(source, R.id.line_like, "field 'line_like'", TextView.class);
    target.line_liked = Utils.findRequiredViewAsType(source, R.id.line_liked, "field 'line_liked'", TextView.class);
    target.line_likedVideo = Utils.findRequiredViewAsType(source, R.id.line_likedVideo, "field 'line_likedVideo'", TextView.class);
    // Looked up once and used twice: it is cast into the fragment's change field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.change, "field 'change' and method 'onViewClicked'");
    target.change = Utils.castView(view, R.id.change, "field 'change'", TextView.class);
    changeClick = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches onViewClicked only once; the same handler receives all six views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textLike = Utils.findRequiredViewAsType(source, R.id.text_like, "field 'textLike'", TextView.class);
    target.textLiked = Utils.findRequiredViewAsType(source, R.id.text_liked, "field 'textLiked'", TextView.class);
    target.text_likedVideo = Utils.findRequiredViewAsType(source, R.id.text_likedVideo, "field 'text_likedVideo'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_like, "field 'imageLike' and method 'onViewClicked'");
    target.imageLike = Utils.castView(view, R.id.image_like, "field 'imageLike'", ImageView.class);
    imageLikeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_liked, "field 'imageLiked' and method 'onViewClicked'");
    target.imageLiked = Utils.castView(view, R.id.image_liked, "field 'imageLiked'", ImageView.class);
    imageLikedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // liked, like and likedVideo are bound for clicks only, so the fragment reaches them only
    // through these listeners.
    view = Utils.findRequiredView(source, R.id.liked, "method 'onViewClicked'");
    likedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.like, "method 'onViewClicked'");
    likeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.likedVideo, "method 'onViewClicked'");
    likedVideoClick = view;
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
    MessageNewFragment target = this.target;
    // A second call throws instead of passing silently, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the fragment's old views be freed while the fragment
    // object itself lives on, e.g. on the back stack.
    target.recy = null;
    target.line_like = null;
    target.line_liked = null;
    target.line_likedVideo = null;
    target.change = null;
    target.textLike = null;
    target.textLiked = null;
    target.text_likedVideo = null;
    target.title = null;
    target.imageLike = null;
    target.imageLiked = null;

    // The listeners are removed too, because each one holds target and would otherwise keep the
    // fragment reachable from its views.
    changeClick.setOnClickListener(null);
    changeClick = null;
    likedClick.setOnClickListener(null);
    likedClick = null;
    likeClick.setOnClickListener(null);
    likeClick = null;
    likedVideoClick.setOnClickListener(null);
    likedVideoClick = null;
    imageLikeClick.setOnClickListener(null);
    imageLikeClick = null;
    imageLikedClick.setOnClickListener(null);
    imageLikedClick = null;
  }
}
