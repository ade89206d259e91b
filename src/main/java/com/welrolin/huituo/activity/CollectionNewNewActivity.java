/*
 * Shows the user's favorite videos and articles in one pull-to-refresh list with two tabs,
 * fetching pages from the server through the presenter and rendering the replies in requesta. The
 * fields type and page are shared state: type marks the shown tab ("2" video, "1" article) and is
 * used both to filter replies and in the clear request, while page is the next page to ask for,
 * set back to 1 on refresh or tab switch and raised after each successful list reply.
 * getColletVideo and getColletArticle each re-register the list's loading listener for their own
 * tab before requesting, so later refresh and load-more gestures follow the tab last loaded. Item
 * taps open a detail screen, cancel taps send a cancel request and drop the item locally, and the
 * edit button asks the server to clear favorites.
 */
package com.welrolin.huituo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welrolin.huituo.R;
import com.welrolin.huituo.adapter.MessageCollectVideoadapter;
import com.welrolin.huituo.adapter.MessageColletArticleadapter;
import com.welrolin.huituo.base.BaseNewActivity;
import com.welrolin.huituo.base.Presenter.PressenterImpl;
import com.welrolin.huituo.base.netWork.LoginContract;
import com.welrolin.huituo.entity.Bean;
import com.welrolin.huituo.entity.FavoriteArticleBean;
import com.welrolin.huituo.entity.FavoriteVideoBean;
import com.welrolin.huituo.utils.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionNewNewActivity extends BaseNewActivity implements LoginContract.IView {

    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.text_like)
    TextView textLike;
    @BindView(R.id.line_like)
    TextView lineLike;
    @BindView(R.id.text_liked)
    TextView textLiked;
    @BindView(R.id.line_liked)
    TextView lineLiked;
    @BindView(R.id.recy)
    XRecyclerView recy;
    /**
     * Next page to request; e.g. it starts at 1, the first successful reply makes it 2, and the
     * next load-more then asks for page 2.
     */
    int page = 1;
    private PressenterImpl pressenter;
    private String uid;
    /**
     * Null until the first article page arrives; page 1 replaces it with the reply's list, and
     * later pages, cancels and a clear change that list in place.
     */
    private List<FavoriteArticleBean.DataBean> favoriteArticle;

    /**
     * Same lifecycle as favoriteArticle, for the video tab.
     */
    private List<FavoriteVideoBean.DataBean> favoriteVideo;
    /**
     * Starts as "2" because the screen opens on the video tab.
     */
    String type = "2";
    private MessageCollectVideoadapter messageCollectVideoadapter;
    private MessageColletArticleadapter messageColletArticleadapter;


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        //获取paster
        pressenter = new PressenterImpl();
        //将view和paster绑定
        pressenter.attachView(this);
        //获取uid
        uid = SpUtils.getString(this, "uid");
        //给recy设置纵向布局管理器
        LinearLayoutManager linearLat = new LinearLayoutManager(this);
        linearLat.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(linearLat);

        //设置刷新模式
        recy.setLoadingMoreEnabled(true);
        recy.setPullRefreshEnabled(true);
        // Reset before the first fetch so the opening reply builds a new list instead of
        // appending.
        page = 1;
        //进入该页面就先加载收藏视频
        getColletVideo();

    }


    /**
     * 清空收藏
     */
    private void clearcollection() {
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", uid);
        // Sends the type of the tab shown when edit was tapped.
        map.put("type", type);
        pressenter.sendMessage(this, "/appapi/favorites/clear_del", map, Bean.class);
    }

    /**
     * 获取收藏视频
     */
    private void getColletVideo() {
        //设置刷新的监听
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
        });
        //创建map集合
        Map map = new HashMap<>();
        //向集合中添加数据
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", uid);
        // Pages start at 1; requesta reads page again when the reply comes, to replace or append.
        map.put("page", page + "");
        //发送数据
        pressenter.sendMessage(this, "/appapi/favorites/listVideoQuery", map, FavoriteVideoBean.class);

    }

    /**
     * 获取收藏文章
     */
    private void getColletArticle() {
        //设置刷新的监听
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
        });
        //创建map集合
        Map map = new HashMap<>();
        //向集合中添加数据
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", uid);
        map.put("page", page + "");
        //发送数据
        pressenter.sendMessage(this, "/appapi/favorites/listArticlesQuery", map, FavoriteArticleBean.class);

    }

    /**
     * 监听点击事件
     */
    @OnClick({R.id.back, R.id.video, R.id.article,R.id.edit})
    @SuppressLint("NewApi")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.video:
                // type changes before the fetch, so any reply still pending for the other tab is
                // dropped in requesta.
                type = "2";

                // The selected tab gets the main color and a visible underline, and the other tab
                // gets grey text and a hidden underline.
                textLike.setTextColor(getResources().getColor(R.color.main));
                textLiked.setTextColor(Color.parseColor("#666666"));
                lineLike.setVisibility(View.VISIBLE);
                lineLiked.setVisibility(View.INVISIBLE);
                page = 1;
                getColletVideo();
                break;
            case R.id.article:
                type = "1";

                textLiked.setTextColor(getResources().getColor(R.color.main));
                textLike.setTextColor(Color.parseColor("#666666"));
                lineLiked.setVisibility(View.VISIBLE);
                lineLike.setVisibility(View.INVISIBLE);
                page = 1;
                getColletArticle();
                break;
            case R.id.edit:
                clearcollection();
                break;
        }
    }

    @Override
    public void requesta(Object o) {
        // A list reply for the tab no longer shown (switched while it was pending) is dropped, so
        // it neither shows over that tab's list nor takes its page.
        if (o instanceof FavoriteVideoBean && type.equals("2")) {
            FavoriteVideoBean favoriteVideoBean = (FavoriteVideoBean) o;
            if (favoriteVideoBean.getCode() == 1) {
                List<FavoriteVideoBean.DataBean> data = favoriteVideoBean.getData();
                // On page 1 the list and adapter are rebuilt, and the list is made visible again
                // in case an earlier failed first page hid it.
                if (page == 1) {
                    recy.setVisibility(View.VISIBLE);


                    favoriteVideo = data;

                    messageCollectVideoadapter = new MessageCollectVideoadapter(this);

                    // The callback given to setdeleteClick opens the tapped item: favoriteType 2
                    // goes to VideoNewActivity with the video id and cover, any other value to
                    // ExtensionradioNewNewActivity with the same id as extension_id.
                    messageCollectVideoadapter.setdeleteClick(new MessageCollectVideoadapter.OnClick() {
                        @Override
                        public void item(int i) {
                            if (favoriteVideo.get(i).getFavoriteType()==2) {
                                Intent intent = new Intent(CollectionNewNewActivity.this, VideoNewActivity.class);
                                intent.putExtra("video_id", favoriteVideo.get(i).getVideoId() + "");
                                intent.putExtra("coverImg", favoriteVideo.get(i).getCoverImg() + "");
                                startActivity(intent);
                            }else {
                                Intent intent = new Intent(CollectionNewNewActivity.this, ExtensionradioNewNewActivity.class);
                                intent.putExtra("extension_id", favoriteVideo.get(i).getVideoId() + "");
                                startActivity(intent);
                            }

                        }
                    });
                    // The setaddClick callback cancels one favorite: it sends the favorite id as
                    // cid with type 2, then removes the row at once without waiting for the reply,
                    // which comes back as a Bean.
                    messageCollectVideoadapter.setaddClick(new MessageCollectVideoadapter.OnIntentClick() {
                        @Override
                        public void item(int i) {

                            Map map = new HashMap<>();
                            map.put("token", "YOUR_API_TOKEN");
                            map.put("uid", uid);
                            map.put("type", "2");
                            map.put("cid", favoriteVideo.get(i).getFavoriteId() + "");
                            pressenter.sendMessage(CollectionNewNewActivity.this, "/appapi/favorites/cancel", map, Bean.class);
                            favoriteVideo.remove(i);
                            messageCollectVideoadapter.setList(favoriteVideo);

                        }
                    });
                    recy.setAdapter(messageCollectVideoadapter);
                } else if (data != null) {
                    // Appending assumes page 1 already created favoriteVideo; a later page may come
                    // with no data.
                    favoriteVideo.addAll(data);
                }
                // Runs after every successful page, so the adapter is handed the whole accumulated
                // list each time.
                messageCollectVideoadapter.setList(favoriteVideo);
                // Only a successful reply moves the counter on; a failed reply leaves it, so the
                // next gesture asks for the same page again.
                page++;
            } else {
                // A failed first page hides the list, while a failed later page keeps what is
                // already shown.
                if (page == 1) {
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(this, favoriteVideoBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // Both calls are made because the reply may answer either a refresh or a load-more.
            recy.refreshComplete();
            recy.loadMoreComplete();


        } else if (o instanceof FavoriteArticleBean && type.equals("1")) {
            FavoriteArticleBean favoriteArticleBean = (FavoriteArticleBean) o;
            if (favoriteArticleBean.getCode() == 1) {
                List<FavoriteArticleBean.DataBean> data = favoriteArticleBean.getData();
                if (page == 1) {
                    recy.setVisibility(View.VISIBLE);


                    favoriteArticle = data;
                    messageColletArticleadapter = new MessageColletArticleadapter(this);

                    messageColletArticleadapter.setdeleteClick(new MessageColletArticleadapter.OnClick() {
                        @Override
                        public void item(int i) {
                            // favoriteType 1 opens ArticleNewNewActivity with the article id and
                            // cover; any other value opens ExtensionarticleNewActivity with the id
                            // as extension_id.
                            if (favoriteArticle.get(i).getFavoriteType()==1) {
                                Intent intent = new Intent(CollectionNewNewActivity.this, ArticleNewNewActivity.class);
                                intent.putExtra("article_id", favoriteArticle.get(i).getArticleId() + "");
                                intent.putExtra("coverImg", favoriteArticle.get(i).getCoverImg() + "");
                                startActivity(intent);
                            }else {
                                Intent intent = new Intent(CollectionNewNewActivity.this, ExtensionarticleNewActivity.class);
                                intent.putExtra("extension_id", favoriteArticle.get(i).getArticleId() + "");
                                startActivity(intent);
                            }

                        }
                    });
                    messageColletArticleadapter.setaddClick(new MessageColletArticleadapter.OnIntentClick() {
                        @Override
                        public void item(int i) {

                            Map map = new HashMap<>();
                            map.put("token", "YOUR_API_TOKEN");
                            map.put("uid", uid);
                            // Same cancel flow as the video tab, but with type 1 and the article
                            // list.
                            map.put("type", "1");
                            map.put("cid", favoriteArticle.get(i).getFavoriteId() + "");
                            pressenter.sendMessage(CollectionNewNewActivity.this, "/appapi/favorites/cancel", map, Bean.class);
                            favoriteArticle.remove(i);
                            messageColletArticleadapter.setList(favoriteArticle);

                        }
                    });
                    recy.setAdapter(messageColletArticleadapter);
                } else if (data != null) {
                    favoriteArticle.addAll(data);
                }
                messageColletArticleadapter.setList(favoriteArticle);
                page++;
            } else {
                if (page == 1) {
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(this, favoriteArticleBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            recy.refreshComplete();
            recy.loadMoreComplete();


        } else if (o instanceof Bean) {
            Bean bean = (Bean) o;
            Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            // Cancel and clear replies are both Bean, so only a code-1 reply whose message is
            // exactly 清空成功 empties the lists; both loaded lists are emptied, whichever tab was
            // shown.
            if (bean.getCode()==1&&bean.getMessage().equals("清空成功")){
                //未加载过的列表为空，跳过
                if (favoriteVideo != null) {
                    favoriteVideo.clear();
                    messageCollectVideoadapter.setList(favoriteVideo);
                }
                if (favoriteArticle != null) {
                    favoriteArticle.clear();
                    messageColletArticleadapter.setList(favoriteArticle);
                }
            }

        }

    }

    @Override
    public void fail(String str) {
        Toast.makeText(this, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
        // Ends any running refresh or load-more spinner; page is left unchanged, so the next
        // gesture repeats the same request.
        recy.refreshComplete();
        recy.loadMoreComplete();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initData() {

    }
}
