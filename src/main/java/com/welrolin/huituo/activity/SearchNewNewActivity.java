/*
 * Searches four kinds of content (articles, videos, posters and users) in one pull-to-refresh
 * list, with a row of tabs that chooses which endpoint gets the keyword. Typing, switching tabs,
 * pulling down and scrolling to the end all lead to getdata. getdata builds a form map from the
 * shared type, page, uid and keywords fields and hands it to the presenter. Replies come back
 * through requesta, which either replaces the list and its adapter (page 1) or appends to it, then
 * advances page; fail only stops the spinners. On the user tab, tapping a row sends a follow
 * request, and its Bean reply marks the row stored in b_position as followed.
 */
package com.welrolin.huituo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welrolin.huituo.R;
import com.welrolin.huituo.adapter.MainArticleAdapter;
import com.welrolin.huituo.adapter.MainPosterAdapter;
import com.welrolin.huituo.adapter.MainVideoAdapter;
import com.welrolin.huituo.adapter.UserListAdapter;
import com.welrolin.huituo.base.BaseNewActivity;
import com.welrolin.huituo.base.Presenter.PressenterImpl;
import com.welrolin.huituo.base.netWork.LoginContract;
import com.welrolin.huituo.entity.Bean;
import com.welrolin.huituo.entity.GetMyUserBean;
import com.welrolin.huituo.entity.MainArticleBean;
import com.welrolin.huituo.entity.MainPosterBean;
import com.welrolin.huituo.entity.MainVideoBean;
import com.welrolin.huituo.utils.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view: the presenter calls requesta with a parsed reply bean, or fail
 * with a message.
 */
public class SearchNewNewActivity extends BaseNewActivity implements LoginContract.IView {


    /**
     * Every edit to this field reruns the search from page 1, with the field's current text as the
     * keyword.
     */
    @BindView(R.id.search)
    EditText search;
    /**
     * Each tab has a label and an underline view; the selected tab's label takes the main color,
     * and only its underline is visible.
     */
    @BindView(R.id.article_text)
    TextView articleText;
    @BindView(R.id.article_line)
    TextView articleLine;
    @BindView(R.id.video_text)
    TextView videoText;
    @BindView(R.id.video_line)
    TextView videoLine;
    @BindView(R.id.poster_text)
    TextView posterText;
    @BindView(R.id.poster_line)
    TextView posterLine;
    @BindView(R.id.user_text)
    TextView userText;
    @BindView(R.id.user_line)
    TextView userLine;
    @BindView(R.id.recy)
    XRecyclerView recy;
    /**
     * Null until the first edit; null or empty means no keyword parameter is sent, so the list
     * comes back unfiltered.
     */
    private String keywords;


    /**
     * Read once in initView from stored preferences and sent with every list request; the follow
     * request also sends it as id.
     */
    private String uid;
    private PressenterImpl pressenter;
    /**
     * Number of the page the next request asks for, starting at 1. It is reset to 1 on refresh, on
     * new text and on a tab switch, and it grows only after a successful reply for the current
     * tab. For example, after pages 1 and 2 load it is 3, and a failed load-more leaves it at 3 so
     * the same page is asked for again.
     */
    private int page = 1;
    private MainArticleAdapter mainArticleAdapter;
    /**
     * Rows shown for the article tab: page 1 replaces this list, and later pages are appended to
     * it. The video, poster and user list/adapter pairs below follow the same pattern.
     */
    private List<MainArticleBean.DataBean> mainArticleBeanData;

    private MainVideoAdapter mainVideoAdapter;
    private List<MainVideoBean.DataBean> mainVideoBeanData;

    private MainPosterAdapter mainPosterAdapter;
    private List<MainPosterBean.DataBean> mainPosterBeanData;

    private UserListAdapter userListAdapter;
    private List<GetMyUserBean.DataBean> userListBeanData;

    /**
     * Selected tab as a string code: "1" articles, "2" videos, "3" posters, "4" users. getdata
     * reads it to pick the endpoint, and requesta reads it to accept only this tab's replies.
     */
    private String type = "1";

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // Binding must happen before anything touches the @BindView fields such as recy and
        // search.
        ButterKnife.bind(this);

        uid = SpUtils.getString(this, "uid");

        pressenter = new PressenterImpl();
        // Attaching registers this activity as the view that the presenter calls back through
        // requesta or fail.
        pressenter.attachView(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        // Both gestures call the same getdata: refresh first sets page back to 1, while load-more
        // keeps whatever page the last successful reply advanced it to.
        recy.setLoadingMoreEnabled(true);
        recy.setPullRefreshEnabled(true);
        recy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page=1;
                getdata();
            }

            @Override
            public void onLoadMore() {
                getdata();
            }
        });

        // Only afterTextChanged acts; every change, including deleting down to an empty field,
        // starts a fresh page-1 request.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                page = 1;
                keywords = search.getText().toString();
                getdata();
            }
        });

        // First load runs with the article tab, page 1 and no keyword.
        getdata();

    }

    /**
     * The four cases differ only in path and reply class; each sends token, uid, page as text, and
     * keyword when it is non-empty. For example, on the video tab with page 1 after typing "cat",
     * it posts token, uid, page=1 and keyword=cat to the video list path and expects a
     * MainVideoBean. A type outside "1"–"4" sends nothing.
     */
    private void getdata() {
        switch (type){
            case "1":
                // /appapi/information/article_list
                Map<String, String> maps0 = new HashMap<>();
                maps0.put("token", "YOUR_API_TOKEN");
                maps0.put("uid",uid);
                // The map holds strings, so page is turned into text by concatenating it with an
                // empty string.
                maps0.put("page",  "" + page);
                // Clearing the field is treated the same as never typing, so the key is left out
                // instead of being sent blank.
                if (keywords != null&&!keywords.equals("")){
                    maps0.put("keyword",keywords);
                }
                pressenter.sendMessage(this, "/appapi/information/article_list", maps0, MainArticleBean.class);
                break;
            case "2":
                // /appapi/video/video_list
                Map<String, String> maps1 = new HashMap<>();
                maps1.put("token", "YOUR_API_TOKEN");
                maps1.put("uid",uid);
                maps1.put("page",  "" + page);
                if (keywords != null&&!keywords.equals("")){
                    maps1.put("keyword",keywords);
                }
                pressenter.sendMessage(this, "/appapi/video/video_list", maps1, MainVideoBean.class);
                break;
            case "3":
                // /appapi/poster/poster_list
                Map<String, String> maps2 = new HashMap<>();
                maps2.put("token", "YOUR_API_TOKEN");
                maps2.put("uid",uid);
                maps2.put("page",  "" + page);
                if (keywords != null&&!keywords.equals("")){
                    maps2.put("keyword",keywords);
                }
                pressenter.sendMessage(this, "/appapi/poster/poster_list", maps2, MainPosterBean.class);
                break;
            case "4":
                // /appapi/users/my_user_list
                Map<String, String> maps3 = new HashMap<>();
                maps3.put("token", "YOUR_API_TOKEN");
                maps3.put("uid",uid);
                maps3.put("page",  "" + page);
                if (keywords != null&&!keywords.equals("")){
                    maps3.put("keyword",keywords);
                }
                pressenter.sendMessage(this, "/appapi/users/my_user_list", maps3, GetMyUserBean.class);
                break;
        }
    }

    @Override
    protected void initData() {

    }


    /**
     * Each tab case sets type and resets page to 1 before getdata, so the reply goes through
     * requesta's page-1 branch and replaces the adapter. The remaining lines grey the other three
     * labels and hide their underlines.
     */
    @OnClick({R.id.back, R.id.article, R.id.video, R.id.poster, R.id.user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.article:
                type = "1";
                page = 1;
                posterText.setTextColor(Color.parseColor("#666666"));
                videoText.setTextColor(Color.parseColor("#666666"));
                userText.setTextColor(Color.parseColor("#666666"));
                userLine.setVisibility(View.INVISIBLE);
                posterLine.setVisibility(View.INVISIBLE);
                videoLine.setVisibility(View.INVISIBLE);
                articleText.setTextColor(getResources().getColor(R.color.main));
                articleLine.setVisibility(View.VISIBLE);
                getdata();
                break;
            case R.id.video:
                type = "2";
                page = 1;
                posterText.setTextColor(Color.parseColor("#666666"));
                articleText.setTextColor(Color.parseColor("#666666"));
                userText.setTextColor(Color.parseColor("#666666"));
                userLine.setVisibility(View.INVISIBLE);
                posterLine.setVisibility(View.INVISIBLE);
                articleLine.setVisibility(View.INVISIBLE);
                videoText.setTextColor(getResources().getColor(R.color.main));
                videoLine.setVisibility(View.VISIBLE);
                getdata();
                break;
            case R.id.poster:
                type = "3";
                page = 1;
                videoText.setTextColor(Color.parseColor("#666666"));
                articleText.setTextColor(Color.parseColor("#666666"));
                userText.setTextColor(Color.parseColor("#666666"));
                userLine.setVisibility(View.INVISIBLE);
                videoLine.setVisibility(View.INVISIBLE);
                articleLine.setVisibility(View.INVISIBLE);
                posterText.setTextColor(getResources().getColor(R.color.main));
                posterLine.setVisibility(View.VISIBLE);
                getdata();
                break;
            case R.id.user:
                type = "4";
                page = 1;
                videoText.setTextColor(Color.parseColor("#666666"));
                articleText.setTextColor(Color.parseColor("#666666"));
                posterText.setTextColor(Color.parseColor("#666666"));
                posterLine.setVisibility(View.INVISIBLE);
                videoLine.setVisibility(View.INVISIBLE);
                articleLine.setVisibility(View.INVISIBLE);
                userText.setTextColor(getResources().getColor(R.color.main));
                userLine.setVisibility(View.VISIBLE);
                getdata();
                break;
        }
    }

    /**
     * Dispatches on both the runtime class of the reply and the current tab. On code 1, a page-1
     * reply becomes the data and gets a fresh adapter, while later pages are appended; either way
     * the adapter receives the whole list and page advances by one. Any other code shows the
     * server's message, and on page 1 it also hides the list.
     */
    @Override
    public void requesta(Object data) {
        // A list reply for a tab no longer shown (switched while it was pending) is dropped, so it
        // neither shows over that tab's list nor takes its page.
        if (data instanceof MainArticleBean && type.equals("1")) {
            MainArticleBean mainArticleBean = (MainArticleBean) data;
            if (mainArticleBean.getCode() == 1) {
                // A page-1 reply builds a new adapter, so rows from an earlier keyword or tab are
                // replaced rather than merged.
                if (page==1){
                    recy.setVisibility(View.VISIBLE);
                    mainArticleBeanData = mainArticleBean.getData();
                    mainArticleAdapter = new MainArticleAdapter(this);
                    mainArticleAdapter.setdeleteClick(new MainArticleAdapter.OnClick() {
                        @Override
                        public void item(int position) {
                            Intent intent = new Intent(SearchNewNewActivity.this, ArticleNewNewActivity.class);
                            // Opens the article detail screen, passing the tapped row's id and
                            // cover image as string extras.
                            intent.putExtra("article_id", "" + mainArticleBean.getData().get(position).getId());
                            intent.putExtra("coverImg", "" + mainArticleBean.getData().get(position).getCoverImg());
                            startActivity(intent);
                        }
                    });
                    recy.setAdapter(mainArticleAdapter);
                }else {
                    // Page 1 of this tab already set mainArticleBeanData: replies of other tabs
                    // are dropped above.
                    mainArticleBeanData.addAll(mainArticleBean.getData());
                }
                mainArticleAdapter.setList(mainArticleBeanData);
                page++;
            }else {
                if (page==1){
                    // When the first page fails, the list is hidden; when a later page fails, the
                    // rows already shown stay.
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(this, mainArticleBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }else  if (data instanceof MainVideoBean && type.equals("2")) {
            MainVideoBean mainVideoBean = (MainVideoBean) data;
            if (mainVideoBean.getCode() == 1) {
                if (page==1){
                    mainVideoBeanData = mainVideoBean.getData();
                    recy.setVisibility(View.VISIBLE);
                    mainVideoAdapter = new MainVideoAdapter(this);
                    mainVideoAdapter.setdeleteClick(new MainVideoAdapter.OnClick() {
                        @Override
                        public void item(int position) {
                            // Opens the video detail screen with the tapped row's id and cover
                            // image.
                            Intent intent = new Intent(SearchNewNewActivity.this, VideoNewActivity.class);
                            intent.putExtra("video_id", "" + mainVideoBean.getData().get(position).getId());
                            intent.putExtra("coverImg", "" + mainVideoBean.getData().get(position).getCoverImg());
                            startActivity(intent);
                        }
                    });
                    recy.setAdapter(mainVideoAdapter);
                }else {
                    mainVideoBeanData.addAll(mainVideoBean.getData());
                }
                mainVideoAdapter.setList(mainVideoBeanData);
                page++;
            } else {
                if (page==1){
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(this, mainVideoBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }else if (data instanceof MainPosterBean && type.equals("3")) {
            MainPosterBean mainPosterBean = (MainPosterBean) data;
            if (mainPosterBean.getCode() == 1) {
                if (page==1){
                    recy.setVisibility(View.VISIBLE);
                    mainPosterBeanData = mainPosterBean.getData();
                    mainPosterAdapter = new MainPosterAdapter(this);
                    mainPosterAdapter.setdeleteClick(new MainPosterAdapter.OnClick() {
                        @Override
                        public void item(int position) {
                            // Only the poster id is passed; the poster screen gets no cover image
                            // extra.
                            Intent intent = new Intent(SearchNewNewActivity.this, PosterNewNewActivity.class);
                            intent.putExtra("poster_id", "" + mainPosterBean.getData().get(position).getId());
                            startActivity(intent);
                        }
                    });
                    recy.setAdapter(mainPosterAdapter);
                }else {
                    mainPosterBeanData.addAll(mainPosterBean.getData());
                }
                mainPosterAdapter.setList(mainPosterBeanData);
                page++;
            } else {
                if (page==1){
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(this, mainPosterBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }else if (data instanceof GetMyUserBean && type.equals("4")) {
            GetMyUserBean getMyUserBean = (GetMyUserBean) data;
            if (getMyUserBean.getCode() == 1) {
                if (page==1){
                    recy.setVisibility(View.VISIBLE);
                    userListBeanData = getMyUserBean.getData();
                    userListAdapter = new UserListAdapter(this);
                    userListAdapter.setdeleteClick(new UserListAdapter.OnClick() {
                        @Override
                        public void item(int position) {
                            // Stored because the Bean reply does not say which row it answers, and
                            // the follow result has to be applied to this row.
                            b_position = position;
                            // /appapi/favorites/add with type 3 follows the user
                            Map<String, String> maps0 = new HashMap<>();
                            maps0.put("token", "YOUR_API_TOKEN");
                            maps0.put("type", "3");
                            // The tapped user's id goes under the uid key, and the signed-in
                            // user's uid goes under id.
                            maps0.put("uid", "" + userListBeanData.get(position).getUserId());
                            maps0.put("id", uid);
                            pressenter.sendMessage(SearchNewNewActivity.this, "/appapi/favorites/add", maps0, Bean.class);
                        }
                    });
                    recy.setAdapter(userListAdapter);
                }else {
                    userListBeanData.addAll(getMyUserBean.getData());
                }
                userListAdapter.setList(userListBeanData);
                page++;
            } else {
                if (page==1){
                    recy.setVisibility(View.GONE);
                }
                Toast.makeText(this, getMyUserBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }else if (data instanceof Bean) {
            Bean bean = (Bean) data;
            Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            if (bean.getCode() == 1) {
                userListBeanData.get(b_position).setIs_follow(1);
                userListAdapter.setList(userListBeanData);
            }
        }
        // Both spinners stop after every response, whatever its type or code, and in fail.
        recy.refreshComplete();
        recy.loadMoreComplete();
    }

    @Override
    public void fail(String message) {
        // Shows a fixed network-error text instead of the given message and leaves page as it was,
        // so the next load-more retries the same page.
        Toast.makeText(this, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
        recy.refreshComplete();
        recy.loadMoreComplete();
    }

    /**
     * Index into userListBeanData of the last user row tapped; it stays 0 until the first tap.
     */
    private int b_position;

}
