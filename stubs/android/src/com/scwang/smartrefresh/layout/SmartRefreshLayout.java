// Stand-in for SmartRefreshLayout 1.x (no registry serves it): a frame around one scrolling child
// that calls onRefresh when the child is pulled down at its top and onLoadMore when it is pulled up
// at its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    /** Refreshes as a pull down does. */
    public boolean autoRefresh() {
        if (refreshing || loading || refreshListener == null) {
            return false;
        }
        refreshing = true;
        // The listener is called at once here; the library first animates its header open.
        refreshListener.onRefresh(this);
        return true;
    }

    /** Loads more as a pull up at the end does. */
    public boolean autoLoadMore() {
        if (refreshing || loading || loadMoreListener == null) {
            return false;
        }
        loading = true;
        // The listener is called at once here; the library first shows its loading footer.
        loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            return pull(e.getY() - downY) != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            int pull = pull(e.getY() - downY);
            if (pull > 0) {
                autoRefresh();
            } else if (pull < 0) {
                autoLoadMore();
            }
        }
        return true;
    }

    /** 1 for a pull down at the top, -1 for a pull up at the end, else 0. */
    private int pull(float dy) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        float slop = getHeight() / 8f;
        if (child == null || Math.abs(dy) < slop) {
            return 0;
        }
        if (dy > 0 && !child.canScrollVertically(-1)) {
            return 1;
        }
        return dy < 0 && !child.canScrollVertically(1) ? -1 : 0;
    }
}
