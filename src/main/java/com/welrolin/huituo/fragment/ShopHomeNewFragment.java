/*
 * Loads a paged list of articles, videos or posters into one list, chosen by `type` and filtered
 * by `industry_id` when it is non-zero, and opens the matching detail screen on item taps.
 * `getdata` sends a request for the current `page` through the presenter, and the reply comes back
 * to `requesta`. On page 1, `requesta` builds a fresh layout manager and adapter; on later pages
 * it appends. `page` advances only after a successful reply. Pull-to-refresh resets `page` to 1,
 * and load-more reuses its current value. Article lists also get a scroll listener that snaps the
 * top row into place when scrolling stops.
 */
package com.welrolin.huituo.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welrolin.huituo.R;
import com.welrolin.huituo.activity.ArticleNewNewActivity;
import com.welrolin.huituo.activity.PosterNewNewActivity;
import com.welrolin.huituo.activity.VideoNewActivity;
import com.welrolin.huituo.adapter.MainArticleAdapter;
import com.welrolin.huituo.adapter.MainPosterAdapter;
import com.welrolin.huituo.adapter.MainVideoAdapter;
import com.welrolin.huituo.base.BaseNewFragment;
import com.welrolin.huituo.base.Presenter.PressenterImpl;
import com.welrolin.huituo.base.netWork.LoginContract;
import com.welrolin.huituo.entity.MainArticleBean;
import com.welrolin.huituo.entity.MainPosterBean;
import com.welrolin.huituo.entity.MainVideoBean;
import com.welrolin.huituo.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */

@SuppressLint("ValidFragment")
public class ShopHomeNewFragment extends BaseNewFragment implements LoginContract.IView {

    /**
     * Shared by all three content types; each first-page reply installs its own layout manager and
     * adapter on it.
     */
    @BindView(R.id.recy)
    XRecyclerView recy;
    /**
     * Set by `onCreateView` and released in `onDestroyView`.
     */
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PressenterImpl pressenter;
    /**
     * Number of the next page to request. In `requesta`, a value of 1 means the reply is a first
     * page or a refresh.
     */
    private int page = 1;
    private String uid;
    private List<MainPosterBean.DataBean> mainPosterBeanData;
    private List<MainArticleBean.DataBean> mainArticleBeanData;
    private List<MainVideoBean.DataBean> mainVideoBeanData;
    private MainPosterAdapter mainPosterAdapter;
    private MainVideoAdapter mainVideoAdapter;
    private MainArticleAdapter mainArticleAdapter;
    /**
     * 0 sends no `industry_id` parameter; any other value is sent as a string.
     */
    private int industry_id;
    /**
     * "1" requests articles, "2" videos and "3" posters; with any other value `getdata` sends
     * nothing.
     */
    private String type;

    public ShopHomeNewFragment(int industry_id, String type) {
        this.industry_id = industry_id;
        this.type = type;

    }

    @Override
    protected int getLayout() {
        return R.layout.shop_fragment;
    }

    @Override
    protected void initView() {
        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        uid = SpUtils.getString(getActivity(), "uid");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Starting over at 1 makes `requesta` rebuild the adapter instead of appending to
                // the old list.
                page = 1;
                getdata();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // `page` already points one past the last loaded page, so no increment is needed
                // here.
                getdata();
            }
        });
        page = 1;
        initData();
    }

    /**
     * Each branch sends `token`, `uid` and `page` to the endpoint for `type`, and the second
     * branch also adds `industry_id`. For example, `industry_id` 5, `type` "2" and `page` 3 post
     * to video_list with page "3" and industry_id "5".
     */
    private void getdata() {
        if (industry_id == 0) {
            switch (type) {
                case "1":
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("token", "YOUR_API_TOKEN");
                    map1.put("uid", uid);
                    map1.put("page", "" + page);
                    pressenter.sendMessage(getActivity(), "/appapi/information/article_list", map1, MainArticleBean.class);
                    break;
                case "2":
                    Map<String, String> map2 = new HashMap<>();
                    map2.put("token", "YOUR_API_TOKEN");
                    map2.put("uid", uid);
                    map2.put("page", "" + page);
                    pressenter.sendMessage(getActivity(), "/appapi/video/video_list", map2, MainVideoBean.class);
                    break;
                case "3":
                    Map<String, String> map3 = new HashMap<>();
                    map3.put("token", "YOUR_API_TOKEN");
                    map3.put("uid", uid);
                    map3.put("page", "" + page);
                    pressenter.sendMessage(getActivity(), "/appapi/poster/poster_list", map3, MainPosterBean.class);
                    break;

            }
        } else {

            switch (type) {
                case "1":
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("token", "YOUR_API_TOKEN");
                    map1.put("uid", uid);
                    map1.put("page", "" + page);
                    map1.put("industry_id", "" + industry_id);
                    pressenter.sendMessage(getActivity(), "/appapi/information/article_list", map1, MainArticleBean.class);
                    break;
                case "2":
                    Map<String, String> map2 = new HashMap<>();
                    map2.put("token", "YOUR_API_TOKEN");
                    map2.put("uid", uid);
                    map2.put("page", "" + page);
                    map2.put("industry_id", "" + industry_id);
                    pressenter.sendMessage(getActivity(), "/appapi/video/video_list", map2, MainVideoBean.class);
                    break;
                case "3":
                    Map<String, String> map3 = new HashMap<>();
                    map3.put("token", "YOUR_API_TOKEN");
                    map3.put("uid", uid);
                    map3.put("page", "" + page);
                    map3.put("industry_id", "" + industry_id);
                    pressenter.sendMessage(getActivity(), "/appapi/poster/poster_list", map3, MainPosterBean.class);
                    break;

            }


        }

    }

    @Override
    protected void initData() {
        getdata();
    }


    private View rootView;

    /**
     * Inflates only the first time and returns the cached view afterwards, but binds views on
     * every call so the bound fields match the returned view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.shop_fragment, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * True from the start of a programmatic snap until the list is no longer settling; it tells
     * the listener the scroll came from the snap.
     */
    private boolean isUserControl = false;

    /**
     * The reply's class decides its branch. Each branch uses the same page-1 build or later-page
     * append pattern.
     */
    @Override
    public void requesta(Object bean) {

        if (bean instanceof MainArticleBean) {
            final MainArticleBean mainArticleBean = (MainArticleBean) bean;
            if (mainArticleBean.getCode() == 1) {

                if (page == 1) {

                    recy.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recy.setLayoutManager(linearLayoutManager);
                    mainArticleBeanData = mainArticleBean.getData();

                    mainArticleAdapter = new MainArticleAdapter(getActivity());
                    mainArticleAdapter.setdeleteClick(new MainArticleAdapter.OnClick() {
                        @Override
                        public void item(int position) {
                            Intent intent=new Intent(getActivity(), ArticleNewNewActivity.class);
                            // The position is looked up in the data of the first-page reply
                            // captured by this listener.
                            intent.putExtra("article_id",""+mainArticleBean.getData().get(position).getId());
                            intent.putExtra("coverImg",mainArticleBean.getData().get(position).getCoverImg()+"");
                            getActivity().startActivity(intent);
                        }
                    });
                    recy.setAdapter(mainArticleAdapter);


                    // Replaces the listener of an earlier first page, so refreshes do not stack
                    // them.
                    recy.clearOnScrollListeners();
                    recy.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // Once a user-driven scroll stops, the snap runs 200 ms later; the
                            // flag keeps the snap's own scroll from scheduling another snap when
                            // it ends.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE && !isUserControl) {

                                recy.postDelayed(thread, 200);
                            }
                            // The flag is cleared once the list has left the settling state, so
                            // the next scroll counts as the user's again.
                            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_SETTLING) {
                                isUserControl = false;
                            }
                        }

                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            // During a fling the snap did not start, a frame that moves the list
                            // by less than 3 px either way (dy from -2 to 2) stops the scroll. The
                            // idle state then arrives sooner and triggers the snap.
                            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING && !isUserControl) {
                                if (dy > -3 && dy < 3) {
                                    recyclerView.stopScroll();
                                }
                            }
                        }
                    });
                } else {
                    // Later pages are appended to the list the first page created.
                    mainArticleBeanData.addAll(mainArticleBean.getData());
                }
                // The adapter always receives the whole accumulated list, not only the new page.
                mainArticleAdapter.setList(mainArticleBeanData);
                // Runs only when the reply's code is 1, so a failed page is requested again on the
                // next load-more.
                page++;
            } else {
                // A failed first page hides the list. A failed later page keeps the rows already
                // shown.
                if (page == 1) {
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(getActivity(), mainArticleBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (bean instanceof MainVideoBean) {
            final MainVideoBean mainVideoBean = (MainVideoBean) bean;
            if (mainVideoBean.getCode() == 1) {

                if (page == 1) {

                    // Videos and posters use a two-column grid, while articles use a single
                    // vertical column.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                    gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recy.setLayoutManager(gridLayoutManager);
                    mainVideoBeanData = mainVideoBean.getData();
                    recy.setVisibility(View.VISIBLE);
                    mainVideoAdapter = new MainVideoAdapter(getActivity());
                    mainVideoAdapter.setdeleteClick(new MainVideoAdapter.OnClick() {
                        @Override
                        public void item(int position) {
                            Intent intent=new Intent(getActivity(), VideoNewActivity.class);
                            intent.putExtra("video_id",""+mainVideoBean.getData().get(position).getId());
                            intent.putExtra("coverImg",mainVideoBean.getData().get(position).getCoverImg()+"");
                            getActivity().startActivity(intent);
                        }
                    });
                    recy.setAdapter(mainVideoAdapter);
                } else {
                    mainVideoBeanData.addAll(mainVideoBean.getData());
                }
                mainVideoAdapter.setList(mainVideoBeanData);
                page++;
            } else {
                if (page == 1) {
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(getActivity(), mainVideoBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (bean instanceof MainPosterBean) {
            final MainPosterBean mainPosterBean = (MainPosterBean) bean;
            if (mainPosterBean.getCode() == 1) {
                if (page == 1) {

                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                    gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recy.setLayoutManager(gridLayoutManager);
                    recy.setVisibility(View.VISIBLE);
                    mainPosterBeanData = mainPosterBean.getData();
                    mainPosterAdapter = new MainPosterAdapter(getActivity());
                    mainPosterAdapter.setdeleteClick(new MainPosterAdapter.OnClick() {
                        @Override
                        public void item(int position) {
                            Intent intent=new Intent(getActivity(), PosterNewNewActivity.class);
                            intent.putExtra("poster_id",""+mainPosterBean.getData().get(position).getId());
                            getActivity().startActivity(intent);
                        }
                    });
                    recy.setAdapter(mainPosterAdapter);
                } else {
                    mainPosterBeanData.addAll(mainPosterBean.getData());
                }
                mainPosterAdapter.setList(mainPosterBeanData);
                page++;
            } else {
                if (page == 1) {
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(getActivity(), mainPosterBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        // Both indicators are finished because the same callback serves refresh and load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void fail(String message) {
        // The server's message is ignored, and a fixed network-error text is shown instead.
        Toast.makeText(getActivity(), "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pressenter.detachView();
        unbinder.unbind();
    }



    /**
     * Only used as a `Runnable` for `postDelayed`, so `run()` executes on the main thread; the
     * thread is never started.
     */
    Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
            smoothScrollToPosition();
        }
    });

    /**
     * The first child's bottom edge equals the visible height of the top row. With a row height of
     * 400, a bottom of 150 (less than 200) scrolls up by 150 so the next row sits at the top. A
     * bottom of 300 scrolls back by 100 to show the row in full. A bottom of 400 is already
     * aligned and nothing moves.
     */
    private void smoothScrollToPosition() {
        // Set before any scroll starts, so the idle state that ends this snap does not schedule
        // another one.
        isUserControl = true;
        View mTargetView = recy.getChildAt(0);
        int scrollHeight = mTargetView.getBottom();
        int targetViewHeight = mTargetView.getMeasuredHeight();

        //向上滚动 可视区域显示超过view的一半   向下滚动 可视区域显示不到一半
        if (scrollHeight != targetViewHeight) {
            if (scrollHeight < (targetViewHeight / 2)) {
                //向下滚动（下面显示不到一半recyclerview滚到下一目标view）
                recy.smoothScrollBy(0, scrollHeight);
            } else {
                //向上滚动（下面显示超过一半recyclerview回滚到当前目标view）
                recy.smoothScrollBy(0, -(targetViewHeight - scrollHeight));
            }
        }

    }
}
