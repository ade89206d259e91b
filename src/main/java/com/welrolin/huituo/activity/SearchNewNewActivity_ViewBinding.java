/*
 * Butter Knife view binding for SearchNewNewActivity. The constructor finds each annotated view in
 * the source tree, assigns it to the activity's field, and wires the back button and the four tab
 * buttons to onViewClicked through debouncing click listeners. It keeps those five clickable views
 * so that unbind can detach their listeners and null them, along with the activity's fields. A
 * binding can be unbound only once; a second unbind throws.
 */
package com.welrolin.huituo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welrolin.huituo.R;

public class SearchNewNewActivity_ViewBinding implements Unbinder {
  private SearchNewNewActivity target;

  private View backView;

  private View articleView;

  private View videoView;

  private View posterView;

  private View userView;

  @UiThread
  public SearchNewNewActivity_ViewBinding(SearchNewNewActivity target) {
    // Binds against the activity's whole window decor view, so every bound id must be present in
    // that layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNewNewActivity_ViewBinding(final SearchNewNewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field when the id is missing or the view
    // has another type.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.articleText = Utils.findRequiredViewAsType(source, R.id.article_text, "field 'articleText'", TextView.class);
    target.articleLine = Utils.findRequiredViewAsType(source, R.id.article_line, "field 'articleLine'", TextView.class);
    target.videoText = Utils.findRequiredViewAsType(source, R.id.video_text, "field 'videoText'", TextView.class);
    target.videoLine = Utils.findRequiredViewAsType(source, R.id.video_line, "field 'videoLine'", TextView.class);
    target.posterText = Utils.findRequiredViewAsType(source, R.id.poster_text, "field 'posterText'", TextView.class);
    target.posterLine = Utils.findRequiredViewAsType(source, R.id.poster_line, "field 'posterLine'", TextView.class);
    target.userText = Utils.findRequiredViewAsType(source, R.id.user_text, "field 'userText'", TextView.class);
    target.userLine = Utils.findRequiredViewAsType(source, R.id.user_line, "field 'userLine'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", XRecyclerView.class);
    // This view is kept in a field only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // A debouncing listener ignores clicks that arrive right after an accepted one, so a double
    // tap does not call onViewClicked twice.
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
    view = Utils.findRequiredView(source, R.id.video, "method 'onViewClicked'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.poster, "method 'onViewClicked'");
    posterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user, "method 'onViewClicked'");
    userView = view;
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
    SearchNewNewActivity target = this.target;
    // target is nulled right after this check, so a second unbind call reaches the check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.articleText = null;
    target.articleLine = null;
    target.videoText = null;
    target.videoLine = null;
    target.posterText = null;
    target.posterLine = null;
    target.userText = null;
    target.userLine = null;
    target.recy = null;

    // Listeners are cleared before the references are dropped, so these views stop calling into
    // the released activity.
    backView.setOnClickListener(null);
    backView = null;
    articleView.setOnClickListener(null);
    articleView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    posterView.setOnClickListener(null);
    posterView = null;
    userView.setOnClickListener(null);
    userView = null;
  }
}
