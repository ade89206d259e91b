/*
 * Connects ExtensionNewNewActivity to its layout. The constructor looks up each bound view by id
 * in the source view and assigns it to the activity's fields, then hooks four clickable views to
 * onViewClicked through debouncing listeners. unbind undoes all of this by clearing the fields and
 * listeners, and it may run only once.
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

public class ExtensionNewNewActivity_ViewBinding implements Unbinder {
    private ExtensionNewNewActivity target;

    private View backView;
    private View videoView;
    private View articleView;
    private View todaaView;

    @UiThread
    public ExtensionNewNewActivity_ViewBinding(ExtensionNewNewActivity target) {
        // With no explicit source, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExtensionNewNewActivity_ViewBinding(final ExtensionNewNewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view is not of the given class;
        // the text names the field in that error message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.fabu_name = Utils.findRequiredViewAsType(source, R.id.fabu_name, "field 'fabu_name'", TextView.class);
        target.textLike = Utils.findRequiredViewAsType(source, R.id.text_like, "field 'textLike'", TextView.class);
        target.lineLike = Utils.findRequiredViewAsType(source, R.id.line_like, "field 'lineLike'", TextView.class);
        target.textLiked = Utils.findRequiredViewAsType(source, R.id.text_liked, "field 'textLiked'", TextView.class);
        target.lineLiked = Utils.findRequiredViewAsType(source, R.id.line_liked, "field 'lineLiked'", TextView.class);
        target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", XRecyclerView.class);
        // The four click targets are kept in fields so unbind can detach their listeners later.
        // All of them route to the same onViewClicked, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a burst of taps reaches
        // doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.video, "method 'onViewClicked'");
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.article, "method 'onViewClicked'");
        articleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.todaa, "method 'onViewClicked'");
        todaaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExtensionNewNewActivity target = this.target;
        // Nulling target first makes a second unbind throw instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.fabu_name = null;
        target.textLike = null;
        target.lineLike = null;
        target.textLiked = null;
        target.lineLiked = null;
        target.recy = null;

        // Listeners are removed as well as references, so these views no longer call into the
        // activity.
        backView.setOnClickListener(null);
        backView = null;
        videoView.setOnClickListener(null);
        videoView = null;
        articleView.setOnClickListener(null);
        articleView = null;
        todaaView.setOnClickListener(null);
        todaaView = null;
    }
}
