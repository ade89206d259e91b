/*
 * Shows the signed-in user's liked videos and liked articles in one paged XRecyclerView, with two
 * tabs to switch between them. initView attaches the presenter, reads uid and loads page 1 of
 * videos; a tab click sets type and page before calling that tab's loader, which also re-registers
 * the pull listeners so refresh and load-more fetch the same tab. Every server reply comes back
 * through requesta. A list reply builds or extends the backing list and advances page; a Bean
 * reply reports a cancel or clear result. page, type and the two backing lists are shared by the
 * loaders, the reply handler and the adapter callbacks.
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
import com.welrolin.huituo.adapter.MessageArticleadapter;
import com.welrolin.huituo.adapter.MessageVideoadapter;
import com.welrolin.huituo.base.BaseNewActivity;
import com.welrolin.huituo.base.Presenter.PressenterImpl;
import com.welrolin.huituo.base.netWork.LoginContract;
import com.welrolin.huituo.entity.Bean;
import com.welrolin.huituo.entity.FabulousArticleBean;
import com.welrolin.huituo.entity.FabulousVideoBean;
import com.welrolin.huituo.utils.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LikeNewNewActivity extends BaseNewActivity implements LoginContract.IView {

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
     * Next page to request: it goes back to 1 on a tab switch or refresh, and it rises only after
     * a successful list reply. For example, after page 1 succeeds it becomes 2, so load-more asks
     * for page 2 and that reply is appended rather than rebuilt.
     */
    int page = 1;
    private MessageArticleadapter messageArticleadapter;
    private MessageVideoadapter messageVideoadapter;
    private PressenterImpl pressenter;
    private String uid;
    /**
     * Current tab: "2" for videos, "1" for articles. clearlike sends it, and requesta uses it to
     * accept only list replies for the tab on screen.
     */
    String type = "2";
    /**
     * Backing list for the video tab, taken from the page 1 reply and extended by later pages; the
     * adapter callbacks index into it, so it must stay in step with what the adapter shows.
     */
    private List<FabulousVideoBean.DataBean> fabulousVideo;
    private List<FabulousArticleBean.DataBean> fabulousArticle;

    @Override
    protected int getLayout() {
        return R.layout.activity_like;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Must run before anything touches recy or the tab views, which stay null until bound.
        ButterKnife.bind(this);
        // The presenter is attached before getLikeVideo below, because that call sends a request
        // straight away.
        pressenter=new PressenterImpl();
        pressenter.attachView(this);
        // The stored uid goes into every request this screen sends.
        uid=SpUtils.getString(this,"uid");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(linearLayoutManager);
        recy.setLoadingMoreEnabled(true);
        recy.setPullRefreshEnabled(true);
        page = 1;
        getLikeVideo();
    }

    /**
     * Replaces the loading listener on each call so pulls on the video tab request videos again.
     * Refresh resets page to 1, while load-more keeps the page that the last success already
     * advanced. Then page is posted to the video list query, and the reply is parsed as
     * FabulousVideoBean.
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
        });
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", uid);
        map.put("page", page + "");
        pressenter.sendMessage(this, "/appapi/fabulous/listVideoQuery", map, FabulousVideoBean.class);

    }

    /**
     * Article twin of getLikeVideo: it re-points both pull gestures at article loading and expects
     * a FabulousArticleBean reply.
     */
    private void getLikeArticle() {
        recy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getLikeArticle();
            }

            @Override
            public void onLoadMore() {
                getLikeArticle();
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", uid);
        map.put("page", page + "");
        pressenter.sendMessage(this, "/appapi/fabulous/listArticlesQuery", map, FabulousArticleBean.class);

    }

    //清空喜欢
    private void clearlike() {
        // Sends the current tab's type with the clear request; the result arrives as a Bean in
        // requesta.
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        map.put("uid", uid);
        map.put("type", type);
        pressenter.sendMessage(this, "/appapi/fabulous/clear_del", map, Bean.class);

    }




    /**
     * Tab clicks recolour both labels and show only the selected underline. They set type and page
     * before calling the loader, because the loader reads page and requesta filters on type. Edit
     * starts a clear, and back closes the screen.
     */
    @SuppressLint("NewApi")
    @OnClick({R.id.video, R.id.edit, R.id.article, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video:
                // Set before the request so that its reply passes the type check in requesta.
                type="2";
                textLike.setTextColor(getResources().getColor(R.color.main));
                textLiked.setTextColor(Color.parseColor("#666666"));
                lineLike.setVisibility(View.VISIBLE);
                lineLiked.setVisibility(View.INVISIBLE);
                page=1;
                getLikeVideo();
                break;
            case R.id.edit:
                clearlike();
                break;
            case R.id.article:
                type="1";
                textLiked.setTextColor(getResources().getColor(R.color.main));
                textLike.setTextColor(Color.parseColor("#666666"));
                lineLiked.setVisibility(View.VISIBLE);
                lineLike.setVisibility(View.INVISIBLE);
                page=1;
                getLikeArticle();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void requesta(Object o) {
        // A list reply for the tab no longer shown (switched while it was pending) is dropped, so
        // it neither shows over that tab's list nor takes its page.
        if (o instanceof FabulousVideoBean && type.equals("2")){
            FabulousVideoBean videoBean= (FabulousVideoBean) o;
            // Only code 1 counts as success; any other code shows the server's message.
            if (videoBean.getCode()==1){
                // Page 1 builds a fresh adapter whose callbacks read the fabulousVideo field, so
                // they keep seeing the list as later pages extend it.
                if (page==1){
                    recy.setVisibility(View.VISIBLE);
                    fabulousVideo=videoBean.getData();
                    messageVideoadapter = new MessageVideoadapter(this);
                    messageVideoadapter.setdeleteClick(new MessageVideoadapter.OnClick() {
                        @Override
                        public void item(int i) {
                            // Fabulous type 2 opens the video player with id and cover; any other
                            // type opens the extension screen, passing the same id as
                            // extension_id.
                            if (fabulousVideo.get(i).getFabulousType()==2){
                                Intent intent=new Intent(LikeNewNewActivity.this,VideoNewActivity.class);
                                intent.putExtra("video_id",fabulousVideo.get(i).getVideoId()+"");
                                intent.putExtra("coverImg",fabulousVideo.get(i).getCoverImg()+"");
                                startActivity(intent);
                            }else {
                                Intent intent=new Intent(LikeNewNewActivity.this,ExtensionradioNewNewActivity.class);
                                intent.putExtra("extension_id",fabulousVideo.get(i).getVideoId()+"");
                                startActivity(intent);
                            }
                        }
                    });
                    messageVideoadapter.setaddClick(new MessageVideoadapter.OnIntentClick() {
                        @Override
                        public void item(int i) {
                            // The cancel request is sent and the row is removed locally at once.
                            // Its reply returns as a Bean and only shows a toast.
                            Map<String,String> map=new HashMap<>();
                            map.put("token", "YOUR_API_TOKEN");
                            map.put("uid",uid);
                            map.put("type","2");
                            map.put("cid",fabulousVideo.get(i).getFabulousId()+"");
                            pressenter.sendMessage(LikeNewNewActivity.this,"/appapi/fabulous/cancel",map,Bean.class);
                            fabulousVideo.remove(i);
                            messageVideoadapter.setList(fabulousVideo);
                        }
                    });
                    recy.setAdapter(messageVideoadapter);
                }else if (videoBean.getData() != null) {
                    fabulousVideo.addAll(videoBean.getData());
                }
                messageVideoadapter.setList(fabulousVideo);
                page++;
            }else {
                // A failure on the first page hides the list, while a failed later page keeps the
                // rows already loaded.
                if (page==1){
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(this, videoBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // Both completions are called whichever gesture started the request, so no spinner is
            // left running.
            recy.refreshComplete();
            recy.loadMoreComplete();
        }else if (o instanceof FabulousArticleBean && type.equals("1")){
            FabulousArticleBean articleBean= (FabulousArticleBean) o;

            if (articleBean.getCode()==1){
                if (page==1){
                    recy.setVisibility(View.VISIBLE);
                    fabulousArticle=articleBean.getData();
                    messageArticleadapter = new MessageArticleadapter(this);
                    messageArticleadapter.setdeleteClick(new MessageArticleadapter.OnClick() {
                        @Override
                        public void item(int i) {
                            // Fabulous type 1 opens the article screen with id and cover; any
                            // other type opens the extension article screen with the same id.
                            if (fabulousArticle.get(i).getFabulousType()==1){
                                Intent intent=new Intent(LikeNewNewActivity.this, ArticleNewNewActivity.class);
                                intent.putExtra("article_id",fabulousArticle.get(i).getArticleId()+"");
                                intent.putExtra("coverImg",fabulousArticle.get(i).getCoverImg()+"");
                                startActivity(intent);
                            }else {
                                Intent intent=new Intent(LikeNewNewActivity.this, ExtensionarticleNewActivity.class);
                                intent.putExtra("extension_id",fabulousArticle.get(i).getArticleId()+"");
                                startActivity(intent);
                            }

                        }
                    });
                    messageArticleadapter.setaddClick(new MessageArticleadapter.OnIntentClick() {
                        @Override
                        public void item(int i) {
                            Map<String,String> map=new HashMap<>();
                            map.put("token", "YOUR_API_TOKEN");
                            map.put("uid",uid);
                            map.put("type","1");
                            map.put("cid",fabulousArticle.get(i).getFabulousId()+"");
                            pressenter.sendMessage(LikeNewNewActivity.this,"/appapi/fabulous/cancel",map,Bean.class);
                            fabulousArticle.remove(i);
                            messageArticleadapter.setList(fabulousArticle);
                        }
                    });
                    recy.setAdapter(messageArticleadapter);
                }else if (articleBean.getData() != null) {
                    fabulousArticle.addAll(articleBean.getData());
                }
                messageArticleadapter.setList(fabulousArticle);
                page++;
            }else {
                if (page==1){
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(this, articleBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            recy.refreshComplete();
            recy.loadMoreComplete();
        }else if (o instanceof Bean){
            Bean bean= (Bean) o;
            Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            if (bean.getCode()==1){
                // Only a reply whose message equals this fixed text empties the lists. Both tabs'
                // lists and adapters are emptied in place, not just the one shown.
                if (bean.getMessage().equals("清空成功")){
                    // either tab may never have been loaded
                    if (fabulousVideo != null) fabulousVideo.clear();
                    if (fabulousArticle != null) fabulousArticle.clear();
                    if (messageArticleadapter != null) messageArticleadapter.setList(fabulousArticle);
                    if (messageVideoadapter != null) messageVideoadapter.setList(fabulousVideo);
                }
            }
        }
    }

    /**
     * Network failure: a fixed message is shown and the spinners are stopped; page is left as it
     * was, so a retry asks for the same page.
     */
    @Override
    public void fail(String msg) {
        Toast.makeText(this, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
        recy.refreshComplete();
        recy.loadMoreComplete();
    }
}
