/*
 * Shows a user's article and video lists in one XRecyclerView: the favourites and likes the user
 * made, and the user's own items that others liked or favourited. Tabs and two popup menus choose
 * the list. Each query method sends token, uid and page through the attached presenter and
 * installs a refresh/load-more listener, so later gestures repeat that same query. Replies arrive
 * in requesta, which dispatches on the reply bean's class: page 1 builds a fresh adapter with open
 * and cancel handlers, later pages append, and then page advances. All lists share the page
 * counter, the type field used by the clear button and the one RecyclerView, so each option that
 * loads a list resets page to 1 first.
 */
package com.welrolin.huituo.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welrolin.huituo.R;
import com.welrolin.huituo.activity.ArticleNewNewActivity;
import com.welrolin.huituo.activity.ExtensionarticleNewActivity;
import com.welrolin.huituo.activity.ExtensionradioNewNewActivity;
import com.welrolin.huituo.activity.VideoNewActivity;
import com.welrolin.huituo.adapter.ExtensionAdapter;
import com.welrolin.huituo.adapter.MessageArticleadapter;
import com.welrolin.huituo.adapter.MessageCollectVideoadapter;
import com.welrolin.huituo.adapter.MessageColletArticleadapter;
import com.welrolin.huituo.adapter.MessageVideoadapter;
import com.welrolin.huituo.base.BaseNewFragment;
import com.welrolin.huituo.base.Presenter.PressenterImpl;
import com.welrolin.huituo.base.netWork.LoginContract;
import com.welrolin.huituo.entity.Bean;
import com.welrolin.huituo.entity.FabulousArticleBean;
import com.welrolin.huituo.entity.FabulousVideoBean;
import com.welrolin.huituo.entity.FavoriteArticleBean;
import com.welrolin.huituo.entity.FavoriteVideoBean;
import com.welrolin.huituo.entity.GetExtensionListBean;
import com.welrolin.huituo.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements LoginContract.IView so the presenter can hand back replies through requesta and
 * failures through fail.
 */
public class MessageNewFragment extends BaseNewFragment implements LoginContract.IView {

    /**
     * One-based number of the next page to request, shared by every list; it moves to 2 after a
     * successful first page and back to 1 on refresh or on a list switch.
     */
    int page=1;
    private View rootView;
    /**
     * Rows already shown for each list kind; each is replaced on a page-1 reply and grown on later
     * pages, and the click handlers read rows from it by adapter index.
     */
    private List<FavoriteArticleBean.DataBean> favoriteArticle;
    private List<FavoriteVideoBean.DataBean> favoriteVideo;
    private List<FabulousArticleBean.DataBean> fabulousArticle;
    private List<FabulousVideoBean.DataBean> fabulousVideo;
    private List<GetExtensionListBean.DataBean> beanList;
    /**
     * Sent to both clear endpoints; article options set it to "1" and video options set it to "2",
     * so it must match the list on screen before clearing.
     */
    String type = "1";
    /**
     * Single list view reused for all lists; its adapter and loading listener are swapped whenever
     * another list is loaded.
     */
    @BindView(R.id.recy)
    XRecyclerView recy;
    @BindView(R.id.line_like)
    TextView line_like;
    @BindView(R.id.line_liked)
    TextView line_liked;
    @BindView(R.id.line_likedVideo)
    TextView line_likedVideo;
    @BindView(R.id.change)
    TextView change;
    @BindView(R.id.text_like)
    TextView textLike;
    @BindView(R.id.text_liked)
    TextView textLiked;
    Unbinder unbinder;
    @BindView(R.id.text_likedVideo)
    TextView text_likedVideo;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.image_like)
    ImageView imageLike;
    @BindView(R.id.image_liked)
    ImageView imageLiked;
    /**
     * Created and attached in initView before any request is sent, and detached in onDestroyView.
     */
    private PressenterImpl pressenter;
    private String uid;
    /**
     * Adapter for the lists received from others; rebuilt on each page-1 GetExtensionListBean
     * reply.
     */
    private ExtensionAdapter adapter;
    /**
     * Menu opened from the first tab's arrow; it picks which of the user's own favourite or like
     * lists to load.
     */
    private PopupWindow popWindow;
    /**
     * Menu opened from the second tab's arrow; it sets url and extensionType for the lists
     * received from others.
     */
    private PopupWindow popWindows;
    /**
     * "1" sends a row click to the extension article screen and "2" to the extension video screen;
     * it is also sent as the type parameter of the request.
     */
    private String extensionType;
    /**
     * Endpoint path used by getbeColletVideo, set only by the options of popWindows.
     */
    private String url;

    /**
     * Sets up the presenter, user id, list view and both popups, then loads the favourite articles
     * as the first list.
     */
    @Override
    protected void initView() {

        pressenter = new PressenterImpl();
        // Must run before initData, because every query goes through pressenter and the replies
        // need a view attached to reach requesta.
        pressenter.attachView(this);
        // The stored user id goes into every request of this fragment; it is read once here, so a
        // later change in storage is not picked up.
        uid = SpUtils.getString(getActivity(), "uid");

        // The layout manager is set before any adapter is attached, because rows cannot be laid
        // out without one.
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(layout);
        // Both gestures are enabled here, but they do nothing until a query method installs its
        // loading listener.
        recy.setLoadingMoreEnabled(true);
        recy.setPullRefreshEnabled(true);
        // Both popups are built up front, so the arrow clicks in onViewClicked find popWindow and
        // popWindows already created.
        showPopwindow();
        showPopwindows();
        initData();
    }
    /**
     * Holds the favourite-article adapter; it stays null until that list first loads, which the
     * clear-success branch checks for.
     */
    private MessageColletArticleadapter messageColletArticleadapter ;
    /**
     * Requests one page of liked articles, and makes refresh and load-more repeat this same
     * request.
     */
    private void getLikeArticle() {
        // Replaces any listener installed by another list, so gestures always page whichever list
        // was loaded last.
        recy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1; the page-1 branch of requesta then builds a new
                // adapter instead of appending.
                page = 1;
                getLikeArticle();
            }
            @Override
            public void onLoadMore() {

                // Load-more sends the current page, which requesta already moved past the last
                // page received.
                getLikeArticle();
            }
        } );

        // Request parameters: token, uid and the page number as a string. For example, page 3 is
        // sent as "3".
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("token" , "YOUR_API_TOKEN");
        stringHashMap.put("uid",uid);
        stringHashMap.put("page",page+"");
        // The reply type tells the presenter how to parse the response, and requesta uses the same
        // class to pick its branch.
        pressenter.sendMessage(getActivity(), "/appapi/fabulous/listArticlesQuery", stringHashMap, FabulousArticleBean.class);
    }
    /**
     * Holds the liked-video adapter; it is null until that list has loaded once.
     */
    private MessageVideoadapter messageVideoadapter;
    /**
     * Same flow as getLikeArticle but for liked videos, parsed as FabulousVideoBean.
     */
    private void getLikeVideo() {
        recy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getLikeVideo();
            }
            @Override
            public void onLoadMore() {
                getLikeVideo();
            }
        } );

        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("token" , "YOUR_API_TOKEN");
        stringHashMap.put("uid",uid);
        stringHashMap.put("page",page+"");
        pressenter.sendMessage(getActivity(), "/appapi/fabulous/listVideoQuery", stringHashMap, FabulousVideoBean.class);
    }
    /**
     * Holds the favourite-video adapter; it is null until that list has loaded once.
     */
    private MessageCollectVideoadapter messageCollectVideoadapter;
    /**
     * Loads favourite articles; this is also the first list shown, through initData.
     */
    private void getColletArticle() {
        recy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getColletArticle();
            }
            @Override
            public void onLoadMore() {
                getColletArticle();
            }
        } );

        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("token" , "YOUR_API_TOKEN");
        stringHashMap.put("uid",uid);
        stringHashMap.put("page",page+"");
        pressenter.sendMessage(getActivity(), "/appapi/favorites/listArticlesQuery", stringHashMap, FavoriteArticleBean.class);
    }
    /**
     * Loads favourite videos with the same paging and listener handling as the other list queries.
     */
    private void getColletVideo() {
        recy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getColletVideo();
            }
            @Override
            public void onLoadMore() {
                getColletVideo();
            }
        } );

        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("token" , "YOUR_API_TOKEN");
        stringHashMap.put("uid",uid);
        stringHashMap.put("page",page+"");
        pressenter.sendMessage(getActivity(), "/appapi/favorites/listVideoQuery", stringHashMap, FavoriteVideoBean.class);
    }
    //取消点赞文章.视频
    private void clearlike() {

        // Sends no page; the reply comes back as a Bean, and the clear-success branch of requesta
        // then empties every loaded adapter.
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("token" , "YOUR_API_TOKEN");
        stringHashMap.put("uid",uid);
        stringHashMap.put("type",type);
        pressenter.sendMessage(getActivity(), "/appapi/fabulous/clear_del", stringHashMap, Bean.class);
    }
    //取消收藏文章、视频
    private void clearcollection() {

        // Which items are cleared depends on the type field set by the last tab or popup choice,
        // not on the list currently shown.
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("token" , "YOUR_API_TOKEN");
        stringHashMap.put("uid",uid);
        stringHashMap.put("type",type);
        pressenter.sendMessage(getActivity(), "/appapi/favorites/clear_del", stringHashMap, Bean.class);
    }

    /**
     * Shows a generic network-error toast whatever the error text is.
     */
    @Override
    public void fail(String error) {
        Toast.makeText(getActivity(), "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
        // Both indicators are stopped, because the failed call may have come from either a refresh
        // or a load-more.
        recy.refreshComplete();
        recy.loadMoreComplete();
    }

    /**
     * Inflates the layout only once and reuses the cached view if the fragment view is created
     * again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_message, container, false);
        }
        // Binding runs on every call, even with a cached view, so the @BindView fields always
        // point at rootView's children.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initData() {
        getColletArticle();
    }

    @Override
    public void requesta(Object data) {

        // Liked-article replies. A code of 1 means success, and any other code shows the server
        // message.
        if (data instanceof FabulousArticleBean) {
                FabulousArticleBean bean = (FabulousArticleBean) data;
            if (bean.getCode() == 1) {
                // Page 1 replaces the whole list and adapter, so stale rows and click handlers
                // from the previous list are dropped.
                if (page==1){
                    recy.setVisibility(View.VISIBLE);
                    fabulousArticle = bean.getData();
                    // A new adapter is built per first page instead of reused, which discards any
                    // state of the previous one.
                    messageArticleadapter = new MessageArticleadapter(getActivity());
                    messageArticleadapter.setdeleteClick(new MessageArticleadapter.OnClick() {
                        @Override
                        public void item(int index) {
                            // A fabulous type of 1 opens the article screen with id and cover; any
                            // other value opens the extension article screen keyed by the same
                            // article id.
                            int fabulousType = fabulousArticle.get(index).getFabulousType();
                            if (fabulousType == 1) {
                                Intent intent = new Intent(getActivity(),
                                        ArticleNewNewActivity.class);
                                // Ids and cover are converted to strings by concatenation with "",
                                // so a null cover is sent as the text "null".
                                intent.putExtra(
                                        "article_id",
                                        ""
                                                + fabulousArticle.get(
                                                index).getArticleId());
                                intent.putExtra(
                                        "coverImg",
                                        ""
                                                + fabulousArticle.get(
                                                index).getCoverImg());
                                startActivity(intent);

                            } else {
                                Intent intent = new Intent(getActivity(),
                                        ExtensionarticleNewActivity.class);
                                intent.putExtra(
                                        "extension_id",
                                        ""
                                                + fabulousArticle.get(
                                                index).getArticleId());

                                startActivity(intent);
                            }
                        }
                    });
                    // Cancel click: asks the server to remove the like, identified by the like
                    // record's id, not the article id.
                    messageArticleadapter.setaddClick(new MessageArticleadapter.OnIntentClick() {
                        @Override
                        public void item(int index) {
                            HashMap<String, String> strings = new HashMap<>();
                            strings.put("token","YOUR_API_TOKEN");
                            strings.put("uid",uid);
                            strings.put("type","1");
                            strings.put("cid",fabulousArticle.get(index).getFabulousId()+"");
                            pressenter.sendMessage(getActivity(), "/appapi/fabulous/cancel", strings, Bean.class);
                            // The row is removed locally right after sending, without waiting for
                            // the reply, and the following rows move up one index; the reply only
                            // shows a toast through the Bean branch.
                            fabulousArticle.remove(index);
                            messageArticleadapter.setList(fabulousArticle);
                        }
                    });
                    // Attaching the adapter here also detaches whichever adapter the previous list
                    // used.
                    recy.setAdapter(messageArticleadapter);
                }else {
                    // Later pages append to the list the adapter already holds, which keeps
                    // earlier rows and indexes stable.
                    fabulousArticle.addAll(bean.getData());
                }
                messageArticleadapter.setList(fabulousArticle);
                // Example: the first reply leaves page at 2, so load-more asks for page 2, appends
                // it and leaves 3; refresh goes back to 1 and rebuilds.
                page++;
            }else {
                // A failed first page hides the list, while a failed later page keeps the rows
                // already shown; in both cases page stays unchanged.
                if (page==1) {
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
            }

            // Both indicators are stopped whatever the outcome, so a spinner never stays visible
            // after a reply.
            recy.refreshComplete();
            recy.loadMoreComplete();
        }else if (data instanceof FabulousVideoBean) {
            FabulousVideoBean bean = (FabulousVideoBean) data;
            if (bean.getCode() == 1) {
                if (page==1){
                    recy.setVisibility(View.VISIBLE);
                    fabulousVideo = bean.getData();
                    messageVideoadapter = new MessageVideoadapter(getActivity());
                    messageVideoadapter.setdeleteClick(new MessageVideoadapter.OnClick() {
                        @Override
                        public void item(int index) {
                            int fabulousType = fabulousVideo.get(index).getFabulousType();
                            // Here a value of 2 selects the normal video screen, and any other
                            // value opens the extension video screen.
                            if (fabulousType==2) {
                                Intent intent = new Intent(getActivity(),
                                        VideoNewActivity.class);
                                intent.putExtra(
                                        "video_id",
                                        ""
                                                + fabulousVideo.get(index).getVideoId());
                                intent.putExtra(
                                        "coverImg",
                                        "" + fabulousVideo.get(
                                                index).getCoverImg());

                                // Starts the activity through the host activity; the effect is the
                                // same as the fragment's own startActivity used elsewhere.
                                getActivity().startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(),
                                        ExtensionradioNewNewActivity.class);
                                intent.putExtra(
                                        "extension_id",
                                        ""
                                                + fabulousVideo.get(
                                                index).getVideoId());
                                startActivity(intent);
                            }
                        }
                    });
                    // Cancels a video like; type "2" tells the cancel endpoint that the id is a
                    // video like record.
                    messageVideoadapter.setaddClick(new MessageVideoadapter.OnIntentClick() {
                        @Override
                        public void item(int index) {
                            HashMap<String, String> strings = new HashMap<>();
                            strings.put("token","YOUR_API_TOKEN");
                            strings.put("uid",uid);
                            strings.put("type","2");
                            strings.put("cid",fabulousVideo.get(index).getFabulousId()+"");
                            pressenter.sendMessage(getActivity(), "/appapi/fabulous/cancel", strings, Bean.class);
                            fabulousVideo.remove(index);
                            messageVideoadapter.setList(fabulousVideo);
                        }
                    });
                    recy.setAdapter(messageVideoadapter);
                }else {
                    fabulousVideo.addAll(bean.getData());
                }
                messageVideoadapter.setList(fabulousVideo);
                page++;
            }else {
                if (page==1) {
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
            }

            recy.refreshComplete();
            recy.loadMoreComplete();
        }else if (data instanceof FavoriteArticleBean) {
            FavoriteArticleBean bean = (FavoriteArticleBean) data;
            if (bean.getCode() == 1) {
                if (page==1){
                    recy.setVisibility(View.VISIBLE);
                    favoriteArticle = bean.getData();
                    messageColletArticleadapter = new MessageColletArticleadapter(getActivity());
                    messageColletArticleadapter.setdeleteClick(new MessageColletArticleadapter.OnClick() {
                        @Override
                        public void item(int index) {
                            // A favourite type of 1 selects the normal article screen and any
                            // other value the extension article screen, as in the liked-article
                            // branch.
                            int favoriteType = favoriteArticle.get(index).getFavoriteType();
                            if (favoriteType == 1) {
                                Intent intent = new Intent(getActivity(),
                                        ArticleNewNewActivity.class);
                                intent.putExtra(
                                        "article_id",
                                        ""
                                                + favoriteArticle.get(
                                                index).getArticleId());
                                intent.putExtra(
                                        "coverImg",
                                        ""
                                                + favoriteArticle.get(
                                                index).getCoverImg());
                                startActivity(intent);

                            } else {
                                Intent intent = new Intent(getActivity(),
                                        ExtensionarticleNewActivity.class);
                                intent.putExtra(
                                        "extension_id",
                                        ""
                                                + favoriteArticle.get(
                                                index).getArticleId());
                                startActivity(intent);
                            }
                        }
                    });
                    messageColletArticleadapter.setaddClick(new MessageColletArticleadapter.OnIntentClick() {
                        @Override
                        public void item(int index) {
                            HashMap<String, String> strings = new HashMap<>();
                            strings.put("token","YOUR_API_TOKEN");
                            strings.put("uid",uid);
                            strings.put("type","1");
                            // Uses the favourite record's id as cid, not the article id.
                            strings.put("cid",favoriteArticle.get(index).getFavoriteId()+"");
                            pressenter.sendMessage(getActivity(), "/appapi/favorites/cancel", strings, Bean.class);
                            favoriteArticle.remove(index);
                            messageColletArticleadapter.setList(favoriteArticle);
                        }
                    });
                    recy.setAdapter(messageColletArticleadapter);
                }else {
                    favoriteArticle.addAll(bean.getData());
                }
                messageColletArticleadapter.setList(favoriteArticle);
                page++;
            }else {
                if (page==1) {
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
            }

            recy.refreshComplete();
            recy.loadMoreComplete();
        }else if (data instanceof FavoriteVideoBean) {
            FavoriteVideoBean bean = (FavoriteVideoBean) data;
            if (bean.getCode() == 1) {
                if (page==1){
                    recy.setVisibility(View.VISIBLE);
                    favoriteVideo = bean.getData();
                    messageCollectVideoadapter = new MessageCollectVideoadapter(getActivity());
                    messageCollectVideoadapter.setdeleteClick(new MessageCollectVideoadapter.OnClick() {
                        @Override
                        public void item(int index) {
                            int favoriteType = favoriteVideo.get(index).getFavoriteType();
                            if (favoriteType==2) {
                                Intent intent = new Intent(getActivity(),
                                        VideoNewActivity.class);
                                intent.putExtra(
                                        "video_id",
                                        ""
                                                + favoriteVideo.get(
                                                index).getVideoId());
                                intent.putExtra(
                                        "coverImg",
                                        ""
                                                + favoriteVideo.get(
                                                index).getCoverImg());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(),
                                        ExtensionradioNewNewActivity.class);
                                intent.putExtra(
                                        "extension_id",
                                        ""
                                                + favoriteVideo.get(
                                                index).getVideoId());
                                startActivity(intent);
                            }
                        }
                    });
                    messageCollectVideoadapter.setaddClick(new MessageCollectVideoadapter.OnIntentClick() {
                        @Override
                        public void item(int index) {
                            HashMap<String, String> strings = new HashMap<>();
                            strings.put("token","YOUR_API_TOKEN");
                            strings.put("uid",uid);
                            // Type "2" marks the cancelled favourite as a video for the shared
                            // cancel endpoint.
                            strings.put("type","2");
                            strings.put("cid",favoriteVideo.get(index).getFavoriteId()+"");
                            pressenter.sendMessage(getActivity(), "/appapi/favorites/cancel", strings, Bean.class);
                            favoriteVideo.remove(index);
                            messageCollectVideoadapter.setList(favoriteVideo);
                        }
                    });
                    recy.setAdapter(messageCollectVideoadapter);
                }else {
                    favoriteVideo.addAll(bean.getData());
                }
                messageCollectVideoadapter.setList(favoriteVideo);
                page++;
            }else {
                if (page==1) {
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
            }

            recy.refreshComplete();
            recy.loadMoreComplete();
        }else if (data instanceof Bean) {
            Bean bean = (Bean) data;
            // The server message is shown for success and failure alike.
            Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
            if (bean.getCode()==1) {
                // Only a reply whose message equals 清空成功 empties the lists; any other successful
                // reply only shows its toast.
                if (bean.getMessage().equals("清空成功")) {
                    // the next load starts the list afresh instead of appending to the old entries
                    page = 1;
                    // only lists that were loaded have an adapter
                    if (messageColletArticleadapter != null) {
                        messageColletArticleadapter.setList(new ArrayList<>());
                    }
                    if (messageCollectVideoadapter != null) {
                        messageCollectVideoadapter.setList(new ArrayList<>());
                    }
                    if (messageArticleadapter != null) {
                        messageArticleadapter.setList(new ArrayList<>());
                    }
                    if (messageVideoadapter != null) {
                        messageVideoadapter.setList(new ArrayList<>());
                    }
                }
            }
        }else if (data instanceof GetExtensionListBean) {
            GetExtensionListBean bean = (GetExtensionListBean) data;
            if (bean.getCode()==1){
                if (page==1){
                    recy.setVisibility(View.VISIBLE);
                    adapter = new ExtensionAdapter(getActivity());
                    adapter.setdeleteClick(new ExtensionAdapter.OnClick() {
                        @Override
                        public void item(int index) {
                            // extensionType is read when the row is clicked, not when the adapter
                            // is built, so a later popup choice changes where older rows open.
                            switch (extensionType){
                                case "1":
                                    Intent intent = new Intent(getActivity(),ExtensionarticleNewActivity.class);
                                    intent.putExtra("extension_id", "" + beanList.get(
                                            index).getExtension_id());
                                    startActivity(intent);
                                    break;
                                case "2":
                                    Intent i = new Intent(getActivity(),ExtensionradioNewNewActivity.class);
                                    i.putExtra(
                                            "extension_id",
                                            ""
                                                    + beanList.get(
                                                    index).getExtension_id());
                                    startActivity(i);
                                    break;
                            }
                        }
                    });
                    // Sends the deletion request only; the row stays in beanList, and the outcome
                    // appears only as the toast from the Bean branch.
                    adapter.setaddClick(new ExtensionAdapter.OnIntentClick() {
                        @Override
                        public void item(int index) {
                            HashMap<String, String> strings = new HashMap<>();
                            strings.put("token","YOUR_API_TOKEN");
                            strings.put("uid",uid);
                            strings.put("extension_id",beanList.get(index).getExtension_id()+"");
                            pressenter.sendMessage(getActivity(), "/appapi/extension/del_extension", strings, Bean.class);
                        }
                    });
                    // beanList is assigned after the handlers are set; they read it at click time,
                    // so they still see the new list.
                    beanList = bean.getData();
                    recy.setAdapter(adapter);

                }else {
                    beanList.addAll(bean.getData());
                }

                // Sets type 1 on every row held so far, including rows from earlier pages, before
                // the adapter gets the list.
                for (int i = 0; i < beanList.size(); i++) {
                    beanList.get(i).setType(1);
                }
                adapter.setList(beanList);
                page++;

            }else {
                // As in the other branches, a failed first page hides the list and a failed later
                // page keeps it.
                if ((page==1)) {
                    recy.setVisibility(View.GONE);
                }
            }
            recy.loadMoreComplete();
            recy.refreshComplete();

        }
    }


    /**
     * Handles the three tabs, the clear button and the two popup arrows; each tab restyles itself
     * and the other two, resets paging and loads its list.
     */
    @OnClick({R.id.change,R.id.liked, R.id.like, R.id.likedVideo,R.id.image_like, R.id.image_liked})
    @SuppressLint("NewApi")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.like:
            // Type "1" makes the clear button act on article favourites.
            type = "1";
                change.setText("清空收藏");
                change.setVisibility(View.VISIBLE);
                textLike.setTextColor(getActivity().getResources().getColor(R.color.main));
                // Inactive tabs are greyed out with a fixed colour, and the active one uses the
                // app's main colour.
                textLiked.setTextColor(Color.parseColor("#666666"));
                text_likedVideo.setTextColor(Color.parseColor("#666666"));
                imageLike.setImageResource(R.mipmap.message_checks);
                imageLiked.setImageResource(R.mipmap.message_check);
                line_like.setVisibility(View.VISIBLE);
                line_liked.setVisibility(View.INVISIBLE);
                line_likedVideo.setVisibility(View.INVISIBLE);
                // Page is reset before the request, because the query reads page when it builds
                // its parameters.
                page=1;
                getColletArticle();
                break;
            case R.id.liked:
                // Type "2" with the clear likes label is what the clear button would send,
                // although the button is hidden on this tab.
                type = "2";
                change.setText("清空点赞");
                // On the liked tab the clear button is hidden; the favourite tabs show it again.
                change.setVisibility(View.GONE);
                textLiked.setTextColor(getActivity().getResources().getColor(R.color.main));
                textLike.setTextColor(Color.parseColor("#666666"));
                text_likedVideo.setTextColor(Color.parseColor("#666666"));
                imageLiked.setImageResource(R.mipmap.message_checks);
                imageLike.setImageResource(R.mipmap.message_check);
                line_liked.setVisibility(View.VISIBLE);
                line_like.setVisibility(View.INVISIBLE);
                line_likedVideo.setVisibility(View.INVISIBLE);
                page=1;
                getLikeVideo();
                break;
            case R.id.likedVideo:
                // Type "2" makes the clear button act on video favourites.
                type = "2";
                change.setText("清空收藏");
                change.setVisibility(View.VISIBLE);
                text_likedVideo.setTextColor(getActivity().getResources().getColor(R.color.main));
                textLiked.setTextColor(Color.parseColor("#666666"));
                textLike.setTextColor(Color.parseColor("#666666"));
                imageLike.setImageResource(R.mipmap.message_checks);
                imageLiked.setImageResource(R.mipmap.message_check);
                line_likedVideo.setVisibility(View.VISIBLE);
                line_liked.setVisibility(View.INVISIBLE);
                line_like.setVisibility(View.INVISIBLE);
                page=1;
                getColletVideo();
                break;
            // The button label, set by the last tab or popup option, decides which clear endpoint
            // runs; any other label does nothing.
            case R.id.change:
                switch (change.getText().toString() ) {
                    case "清空收藏":
                        clearcollection();
                        break;
                    case "清空点赞":
                        clearlike();
                        break;
                }

                break;
            // Only marks the first tab and opens its menu; no list is loaded until an option in
            // popWindow is tapped.
            case R.id.image_like:
                change.setVisibility(View.VISIBLE);
                textLike.setTextColor(getActivity().getResources().getColor(R.color.main));
                textLiked.setTextColor(Color.parseColor("#666666"));
                imageLike.setImageResource(R.mipmap.message_checks);
                imageLiked.setImageResource(R.mipmap.message_check);
                line_like.setVisibility(View.VISIBLE);
                line_liked.setVisibility(View.INVISIBLE);
                // Dims the activity window while the popup is open; the popup's dismiss listener
                // restores full opacity.
                setBackgroundAlpha(0.5f);
                popWindow.showAsDropDown(view);
                break;
            case R.id.image_liked:
                // The clear button stays hidden here, and the options of popWindows never set its
                // text or visibility.
                change.setVisibility(View.GONE);
                textLiked.setTextColor(getActivity().getResources().getColor(R.color.main));
                textLike.setTextColor(Color.parseColor("#666666"));
                imageLiked.setImageResource(R.mipmap.message_checks);
                imageLike.setImageResource(R.mipmap.message_check);
                line_liked.setVisibility(View.VISIBLE);
                line_like.setVisibility(View.INVISIBLE);
                setBackgroundAlpha(0.5f);
                popWindows.showAsDropDown(view);
                break;
        }
    }
    /**
     * Holds the liked-article adapter; it stays null until that list first loads.
     */
    private MessageArticleadapter messageArticleadapter ;

    /**
     * The presenter is detached when the view is destroyed, and the ButterKnife bindings are
     * released with it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pressenter.detachView();
        unbinder.unbind();
    }

    /**
     * popWindow
     */
    private void showPopwindow() {
        // Inflates the menu layout shared by both popups; each popup gets its own view and its own
        // listeners.
        View inflate = View.inflate(getActivity(), R.layout.message_popup, null);
        TextView article_like =  inflate.findViewById(R.id.article_like);
        TextView article_collection = inflate.findViewById(R.id.article_collection);
        TextView video_like = inflate.findViewById(R.id.video_like);
        TextView video_collection = inflate.findViewById(R.id.video_collection);
        // Each option resets page, sets type and the clear-button label for its list, loads that
        // list and closes the menu.
        article_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page=1;
                type="1";
                getLikeArticle();
                // The first tab's label changes to name the list that was chosen.
                textLike.setText("点赞文章");
                popWindow.dismiss();
                change.setText("清空点赞");
            }
        });
        article_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page=1;
                type="1";
                textLike.setText("收藏文章");
                getColletArticle();
                popWindow.dismiss();
                change.setText("清空收藏");
            }
        });
        video_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page=1;
                type="2";
                textLike.setText("点赞视频");
                getLikeVideo();
                popWindow.dismiss();
                change.setText("清空点赞");
            }
        });
        video_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page=1;
                // Each option sets type and the button text, so clearing afterwards targets the
                // list it shows.
                type="2";
                textLike.setText("收藏视频");
                getColletVideo();
                popWindow.dismiss();
                change.setText("清空收藏");
            }
        });
        // Passing true as the fourth argument already makes the popup focusable; the setters below
        // repeat it and add touch handling.
        popWindow = new PopupWindow(inflate,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        // A background drawable together with outside-touch handling lets a tap outside the popup
        // close it, which also fires the dismiss listener.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);

        //添加pop窗口关闭事件
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }
    /**
     * popWindow
     */
    private void showPopwindows() {
        // Second menu with the same layout; its options choose one of the lists of the user's
        // items received from others.
        View inflate = View.inflate(getActivity(), R.layout.message_popup, null);
        TextView article_like =  inflate.findViewById(R.id.article_like);
        TextView article_collection = inflate.findViewById(R.id.article_collection);
        TextView video_like = inflate.findViewById(R.id.video_like);
        TextView video_collection = inflate.findViewById(R.id.video_collection);
        article_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the first menu, these options leave type and the clear button alone; they
                // set only the second tab's label, url and extensionType.
                page=1;
                textLiked.setText("点赞文章");
                // Sets extensionType before getbeColletVideo runs, because the request sends it as
                // its type parameter.
                extensionType = "1";
                url = "/appapi/fabulous/my_be_praised_article";
                getbeColletVideo();
                popWindows.dismiss();
            }
        });
        article_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page=1;
                textLiked.setText("被收藏文章");
                extensionType = "1";
                url = "/appapi/favorites/my_be_collect_article";
                getbeColletVideo();

                popWindows.dismiss();
            }
        });
        video_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page=1;
                textLiked.setText("被点赞视频");
                extensionType = "2";
                url = "/appapi/fabulous/my_be_praised_article";
                getbeColletVideo();
                popWindows.dismiss();
            }
        });
        video_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page=1;
                textLiked.setText("被收藏视频");
                extensionType = "2";
                url = "/appapi/favorites/my_be_collect_article";
                getbeColletVideo();
                popWindows.dismiss();
            }
        });
        // Configured the same way as popWindow, including the dismiss listener that restores
        // window opacity.
        popWindows = new PopupWindow(inflate,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popWindows.setFocusable(true);
        popWindows.setTouchable(true);
        popWindows.setBackgroundDrawable(new BitmapDrawable());
        popWindows.setOutsideTouchable(true);

        //添加pop窗口关闭事件
        popWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }
    /**
     * Relies on url and extensionType having been set by a popup option first. Like the list
     * queries it installs the loading listener, so pull and load-more page this list.
     */
    private void getbeColletVideo() {
        recy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getbeColletVideo();
            }
            @Override
            public void onLoadMore() {
                getbeColletVideo();
            }
        } );

        // Parameters mirror the other list queries, plus type taken from extensionType; url is
        // null if no option of popWindows has run yet.
        HashMap<String, String> map = new HashMap<>();
        map.put("token" , "YOUR_API_TOKEN");
        map.put("uid",uid);
        map.put("type",extensionType);
        map.put("page",page+"");
        // The reply is parsed as GetExtensionListBean and handled by the last branch of requesta.
        pressenter.sendMessage(getActivity(), url, map, GetExtensionListBean.class);

    }
    /**
     * Sets the alpha of the host activity's whole window: 0.5 while a popup is open and 1 again on
     * dismiss.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // The window attributes are changed and written back with setAttributes, so the new alpha
        // is applied to the window.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }
}
