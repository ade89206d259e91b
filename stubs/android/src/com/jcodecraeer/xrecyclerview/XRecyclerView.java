// Stand-in for the XRecyclerView library (no registry serves it): a RecyclerView that calls its
// LoadingListener's onRefresh when pulled down at the top and onLoadMore when scrolled to its last item.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /**
     * Only clears the flag; there is no header view to hide as the library has.
     */
    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    /** Starts a refresh as a pull down does. */
    public void refresh() {
        if (pullRefreshEnabled && listener != null && !refreshing) {
            refreshing = true;
            listener.onRefresh();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP && downY >= 0) {
            // A release more than a quarter of the view's height below the press, with the list at
            // its top, counts as the pull; no header follows the finger as in the library.
            boolean pulled = e.getY() - downY > getHeight() / 4f && !canScrollVertically(-1);
            downY = -1;
            if (pulled) {
                refresh();
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        Adapter<?> adapter = getAdapter();
        if (!loadingMoreEnabled || loadingMore || refreshing || listener == null || adapter == null
                || adapter.getItemCount() == 0 || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        if (manager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
            loadingMore = true;
            listener.onLoadMore();
        }
    }
}
