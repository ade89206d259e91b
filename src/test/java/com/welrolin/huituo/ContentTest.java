/*
 * Robolectric tests that drive real views against the stub backend. Each test logs in a seed user,
 * builds an activity, and waits with TestSupport.await for asynchronous replies. It then checks
 * adapter counts, texts, toasts or started intents. Several tests read backend state back with
 * post to confirm what a click stored. Private helpers at the end wait for rows to be laid out,
 * read their texts and simulate finger drags.
 */
package com.welrolin.huituo;

import static com.welrolin.huituo.TestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welrolin.huituo.activity.ArticleNewNewActivity;
import com.welrolin.huituo.activity.EditNewNewActivity;
import com.welrolin.huituo.activity.FollowNewNewActivity;
import com.welrolin.huituo.activity.IndustryNewNewActivity;
import com.welrolin.huituo.activity.PosterNewNewActivity;
import com.welrolin.huituo.activity.SearchNewNewActivity;
import com.welrolin.huituo.activity.VideoNewActivity;
import com.welrolin.huituo.adapter.MainPosterAdapter;
import com.welrolin.huituo.fragment.ShopHomeNewFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubs.backend.Backend;

/** Industry tabs, their lists, industry editing, search and the content detail pages. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /**
     * Fetched again in each setUp.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        // Clears the records of users 1 and 2 before each test, so expectations such as no
        // followed industries or a first like reported as new do not depend on test order.
        backend.content.removeUser("1");
        backend.content.removeUser("2");
        backend.likes.removeUser("2");
    }

    @Test
    public void tabListPullsToRefreshAndLoadsMore() {
        TestSupport.login("13800000001");
        // Type "1" opens the article industry screen, titled 获客文章.
        Activity industry = Robolectric.buildActivity(IndustryNewNewActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        assertEquals("获客文章", ((TextView) industry.findViewById(R.id.title)).getText().toString());
        TabLayout tabs = industry.findViewById(R.id.tab_homefg);
        // There is one tab before the user follows any industry.
        TestSupport.await(() -> tabs.getTabCount() == 1);
        RecyclerView recy = industry.findViewById(R.id.recy);
        View refresh = industry.findViewById(R.id.refreshLayout);
        // Page 1 holds five items and the load-more page adds two, for seven in all.
        TestSupport.await(() -> count(recy) == 5);
        // Scrolls past the end, so the pull-up happens at the bottom of the list.
        recy.scrollBy(0, 100000);
        drag(refresh, 300, 50);            // pull up at the end
        TestSupport.await(() -> count(recy) == 7);
        recy.scrollToPosition(0);
        // A pull-down only refreshes at the top, so the test waits until the list cannot scroll
        // up.
        TestSupport.await(() -> !recy.canScrollVertically(-1));
        drag(refresh, 50, 300);            // pull down at the top
        // The refresh replaces the list with page 1 again: five items.
        TestSupport.await(() -> count(recy) == 5);

        // Row 1 is article "2". Its id and cover url go to the detail screen as extras.
        row(recy, 1).performClick();
        Intent opened = shadowOf(industry).getNextStartedActivity();
        assertEquals(ArticleNewNewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("article_id"));
        assertEquals("https://img.example.com/a2.png", opened.getStringExtra("coverImg"));

        industry.findViewById(R.id.shai).performClick();   // 去填写 in the banner
        opened = shadowOf(industry).getNextStartedActivity();
        // The intent the banner started is fed to a real FollowNewNewActivity to check the page it
        // loads.
        Activity follow = Robolectric.buildActivity(FollowNewNewActivity.class, opened).setup().get();
        WebView web = follow.findViewById(R.id.web);
        assertEquals("https://www.wenjuan.com/s/UZBZJvjnnE/", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void tabPageDropsLateReplyAndEndsFailedRefresh() {
        TestSupport.login("13800000001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShopHomeNewFragment gone = new ShopHomeNewFragment(0, "1");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, gone).commitNow();
        // Removing the first fragment before its list arrives checks that its late reply does not
        // disturb the host or the next tab.
        host.getSupportFragmentManager().beginTransaction().remove(gone).commitNow();   // left before its list came
        ShopHomeNewFragment tab = new ShopHomeNewFragment(0, "1");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView recy = tab.getView().findViewById(R.id.recy);
        SmartRefreshLayout refresh = tab.getView().findViewById(R.id.refreshLayout);
        TestSupport.await(() -> count(recy) == 5);
        // autoRefresh returns true only when a new refresh starts, so the next assert fails if the
        // failed refresh is still running.
        TestSupport.failedRefresh(refresh::autoRefresh);
        RecyclerView.Adapter<?> first = recy.getAdapter();
        assertTrue(refresh.autoRefresh());   // the failed refresh has ended
        // A successful refresh installs a new adapter, told apart from the old one by identity,
        // again with five items.
        TestSupport.await(() -> recy.getAdapter() != first && count(recy) == 5);
    }

    @Test
    public void detailPagesShowItemAndLikeAndFavourite() {
        // login returns the uid that the backend list queries below are made with.
        String uid = TestSupport.login("13800000002");
        Activity article = Robolectric.buildActivity(ArticleNewNewActivity.class, new Intent()
                .putExtra("article_id", "2").putExtra("coverImg", "https://img.example.com/a2.png")).setup().get();
        TextView title = article.findViewById(R.id.title);
        TestSupport.await(() -> title.getText().toString().equals("餐饮老客复购三招"));
        assertEquals("会员日、储值卡和新品试吃。", ((TextView) article.findViewById(R.id.content)).getText().toString());
        assertEquals("https://img.example.com/a2.png", article.findViewById(R.id.cover).getContentDescription());
        article.findViewById(R.id.like).performClick();
        TestSupport.await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        article.findViewById(R.id.collect).performClick();
        TestSupport.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second like reports 已点赞 instead of adding another like.
        article.findViewById(R.id.like).performClick();
        TestSupport.await(() -> "已点赞".equals(ShadowToast.getTextOfLatestToast()));
        // The like and the favourite are confirmed in the backend: the first row of the user's
        // lists must be article 2.
        assertEquals("2", firstRow("/appapi/fabulous/listArticlesQuery", uid).get("articleId").getAsString());
        assertEquals("2", firstRow("/appapi/favorites/listArticlesQuery", uid).get("articleId").getAsString());

        Activity video = Robolectric.buildActivity(VideoNewActivity.class, new Intent()
                .putExtra("video_id", "3").putExtra("coverImg", "https://img.example.com/v3.png")).setup().get();
        VideoView player = video.findViewById(R.id.video);
        // The video screen sets the reply's video url on its VideoView.
        TestSupport.await(() -> "https://video.example.com/v3.mp4".equals(shadowOf(player).getVideoURIString()));
        assertEquals("教育试听课直播", ((TextView) video.findViewById(R.id.title)).getText().toString());
        video.findViewById(R.id.like).performClick();
        TestSupport.await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        video.findViewById(R.id.collect).performClick();
        TestSupport.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", firstRow("/appapi/fabulous/listVideoQuery", uid).get("videoId").getAsString());
        assertEquals("3", firstRow("/appapi/favorites/listVideoQuery", uid).get("videoId").getAsString());

        Activity poster = Robolectric.buildActivity(PosterNewNewActivity.class,
                new Intent().putExtra("poster_id", "5")).setup().get();
        TextView posterTitle = poster.findViewById(R.id.title);
        TestSupport.await(() -> posterTitle.getText().toString().equals("汽车保养海报"));
        // The poster's cover url is exposed as a content description, checked the same way as the
        // article's.
        assertEquals("https://img.example.com/p5.png", poster.findViewById(R.id.cover).getContentDescription());
    }

    @Test
    public void followUnfollowAddAndReorderIndustriesTabsFollow() throws Exception {
        TestSupport.login("13800000002");
        FragmentActivity industry = Robolectric.buildActivity(IndustryNewNewActivity.class,
                new Intent().putExtra("type", "2")).setup().get();
        TabLayout tabs = industry.findViewById(R.id.tab_homefg);
        ViewPager pager = industry.findViewById(R.id.vp_homefg);
        TestSupport.await(() -> tabs.getTabCount() == 1);
        industry.findViewById(R.id.add).performClick();
        Intent edit = shadowOf(industry).getNextStartedActivity();
        // The industry type goes to the editor as industryType.
        assertEquals("2", edit.getStringExtra("industryType"));
        Activity editor = Robolectric.buildActivity(EditNewNewActivity.class, edit).setup().get();
        RecyclerView followed = editor.findViewById(R.id.edit);
        RecyclerView more = editor.findViewById(R.id.more);
        // The editor starts with four industries to follow and none followed.
        TestSupport.await(() -> count(more) == 4 && count(followed) == 0);
        name(more, 0).performClick();                       // 餐饮
        TestSupport.await(() -> count(more) == 3 && count(followed) == 1);
        // Once 餐饮 has left the more list, position 1 there is 装修, shown with a ＋ prefix.
        assertEquals("＋装修", name(more, 1).getText().toString());
        name(more, 1).performClick();                       // 装修
        TestSupport.await(() -> count(more) == 2 && count(followed) == 2);

        // Coming back from the editor, even with RESULT_CANCELED, reloads the tabs: the first tab
        // plus the two followed industries, with 餐饮 at index 1.
        shadowOf(industry).receiveResult(edit, Activity.RESULT_CANCELED, null);
        TestSupport.await(() -> tabs.getTabCount() == 3 && "餐饮".equals(tabTitle(tabs, 1)));
        pager.setCurrentItem(1);
        // Selecting tab 1 shows the 餐饮 list, whose first title comes from that industry.
        TestSupport.await(() -> "餐饮短视频拍法".equals(firstTitle(industry)));

        // drag 餐饮 behind 装修
        Field field = EditNewNewActivity.class.getDeclaredField("helper");
        field.setAccessible(true);
        Field callbackField = ItemTouchHelper.class.getDeclaredField("mCallback");
        callbackField.setAccessible(true);
        // Reads the ItemTouchHelper's callback through reflection, so a drag can be driven without
        // touch events.
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) callbackField.get(field.get(editor));
        RecyclerView.ViewHolder dragged = holder(followed, 0);
        callback.onSelectedChanged(dragged, ItemTouchHelper.ACTION_STATE_DRAG);
        callback.onMove(followed, dragged, holder(followed, 1));
        // The calls run in the order of a real drag: select, move, then clearView, which ends the
        // drag.
        callback.clearView(followed, dragged);
        // 装修 is now first in the followed list.
        TestSupport.await(() -> count(followed) == 2 && "装修".equals(name(followed, 0).getText().toString()));
        shadowOf(industry).receiveResult(edit, Activity.RESULT_CANCELED, null);
        // The tabs follow the new order: 装修 is at index 1 and its list is shown.
        TestSupport.await(() -> "装修".equals(tabTitle(tabs, 1)) && "装修工地实拍".equals(firstTitle(industry)));

        // After the move, 餐饮 sits at position 1.
        holder(followed, 1).itemView.findViewById(R.id.delete).performClick();   // unfollow 餐饮
        // Unfollowing moves the industry back to more: one followed, three to follow.
        TestSupport.await(() -> count(followed) == 1 && count(more) == 3);
        shadowOf(industry).receiveResult(edit, Activity.RESULT_CANCELED, null);
        TestSupport.await(() -> tabs.getTabCount() == 2 && "装修".equals(tabTitle(tabs, 1)));
        dragged = holder(followed, 0);                      // long-pressed and let go unmoved: nothing to send
        callback.onSelectedChanged(dragged, ItemTouchHelper.ACTION_STATE_DRAG);
        // No assertion follows; this part only has to run without throwing.
        callback.clearView(followed, dragged);
    }

    @Test
    public void searchEachTabByKeywordAndFollowAUser() {
        TestSupport.login("13800000001");
        Activity search = Robolectric.buildActivity(SearchNewNewActivity.class).setup().get();
        RecyclerView recy = search.findViewById(R.id.recy);
        // Search opens with five results before any keyword is typed.
        TestSupport.await(() -> count(recy) == 5);
        // Scrolling to the end loads page 2, which adds two items.
        recy.scrollBy(0, 100000);                           // scroll to the end loads page 2
        TestSupport.await(() -> count(recy) == 7);
        EditText box = search.findViewById(R.id.search);
        // Typing alone runs a new search; there is no submit step.
        box.setText("装修");
        TestSupport.await(() -> count(recy) == 2 && title(recy, 0).equals("装修公司电话话术"));
        // The video and poster tabs search again with the same keyword.
        search.findViewById(R.id.video).performClick();
        TestSupport.await(() -> count(recy) == 2 && title(recy, 1).equals("装修前后对比"));
        search.findViewById(R.id.poster).performClick();
        TestSupport.await(() -> count(recy) == 1 && title(recy, 0).equals("装修节海报"));
        row(recy, 0).performClick();
        // Clicking the poster row passes poster id 4 to the screen it opens.
        assertEquals("4", shadowOf(search).getNextStartedActivity().getStringExtra("poster_id"));

        search.findViewById(R.id.user).performClick();
        // The user tab with this keyword finds nobody: the list is hidden and a toast says so.
        TestSupport.await(() -> recy.getVisibility() == View.GONE);
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
        box.setText("王");
        TestSupport.await(() -> count(recy) == 1 && recy.getVisibility() == View.VISIBLE);
        // Each user row has a follow view whose text reflects that user's follow state.
        TextView follow = row(recy, 0).findViewById(R.id.follow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        TestSupport.await(() -> "已关注".equals(((TextView) row(recy, 0).findViewById(R.id.follow)).getText().toString()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // is_follow 1 confirms that the backend recorded user 1 following this user.
        JsonObject users = post("/appapi/users/my_user_list", "uid", "1", "page", "1", "keyword", "王");
        assertEquals(1, users.getAsJsonArray("data").get(0).getAsJsonObject().get("is_follow").getAsInt());
    }

    @Test
    public void searchTabLeftBeforeItsListCameAndAFailedRefreshRecover() {
        TestSupport.login("13800000001");
        Activity search = Robolectric.buildActivity(SearchNewNewActivity.class).setup().get();
        XRecyclerView recy = search.findViewById(R.id.recy);
        TestSupport.await(() -> count(recy) == 5);
        search.findViewById(R.id.video).performClick();
        TestSupport.backend();                              // re-enables clicks; the video list is still coming
        search.findViewById(R.id.poster).performClick();
        // The poster tab's own reply must win: a poster adapter with five rows, not the video list
        // answered later.
        TestSupport.await(() -> recy.getAdapter() instanceof MainPosterAdapter && count(recy) == 5);

        TestSupport.failedRefresh(recy::refresh);
        RecyclerView.Adapter<?> failed = recy.getAdapter();
        recy.refresh();                                     // the failed pull stopped its spinner
        TestSupport.await(() -> recy.getAdapter() != failed && count(recy) == 5);
    }

    @Test
    public void badRequestsAreRefused() {
        // A second identical request reports 已关注 instead of adding a duplicate.
        assertEquals("已关注", followTwice());
        assertEquals("不能关注自己", post("/appapi/favorites/add", "type", "3", "uid", "1", "id", "1").get("message").getAsString());
        assertEquals("用户不存在", post("/appapi/favorites/add", "type", "3", "uid", "99", "id", "1").get("message").getAsString());
        // Each call below expects code 0 for a refused or empty request. The video list of
        // industry 4 is the one expected to return code 1.
        assertEquals(0, code("/appapi/information/add_industry_follow", "type", "1", "user_id", "1", "industry_id", "99"));
        assertEquals(0, code("/appapi/information/industry_list", "type", "7", "user_id", "1"));
        assertEquals(0, code("/appapi/information/list_industry_follow", "type", "1", "user_id", "99"));
        assertEquals(0, code("/appapi/information/del_industry_follow", "type", "1", "user_id", "1", "industry_id", "1"));
        assertEquals(0, code("/appapi/information/modify_industry_follow", "type", "1", "user_id", "1", "industry_id", "1", "sort", "0"));
        assertEquals(0, code("/appapi/information/article_list", "page", "3"));
        assertEquals(1, code("/appapi/video/video_list", "page", "1", "industry_id", "4"));
        assertEquals(0, code("/appapi/poster/poster_list", "page", "1", "keyword", "没有这个"));
        assertEquals(0, code("/appapi/video/video_detail", "video_id", "99"));

        TestSupport.login("13800000001");
        Activity article = Robolectric.buildActivity(ArticleNewNewActivity.class,
                new Intent().putExtra("article_id", "99")).setup().get();
        TestSupport.await(() -> "内容不存在".equals(ShadowToast.getTextOfLatestToast()));
        // When the content does not exist, the title stays empty after the toast.
        assertEquals("", ((TextView) article.findViewById(R.id.title)).getText().toString());
    }

    private String followTwice() {
        post("/appapi/favorites/add", "type", "3", "uid", "3", "id", "2");
        return post("/appapi/favorites/add", "type", "3", "uid", "3", "id", "2").get("message").getAsString();
    }

    private static int count(RecyclerView recy) {
        // Returns -1 while there is no adapter, so a wait for a count cannot pass before the first
        // list arrives.
        return recy.getAdapter() == null ? -1 : recy.getAdapter().getItemCount();
    }

    /** The laid-out view holder at POSITION, waiting for the layout. */
    private static RecyclerView.ViewHolder holder(RecyclerView recy, int position) {
        // findViewHolderForAdapterPosition returns null until the row is laid out, hence the wait.
        TestSupport.await(() -> recy.findViewHolderForAdapterPosition(position) != null);
        return recy.findViewHolderForAdapterPosition(position);
    }

    private static View row(RecyclerView recy, int position) {
        return holder(recy, position).itemView;
    }

    private static TextView name(RecyclerView recy, int position) {
        return row(recy, position).findViewById(R.id.name);
    }

    private static String title(RecyclerView recy, int position) {
        return ((TextView) row(recy, position).findViewById(R.id.title)).getText().toString();
    }

    private static String tabTitle(TabLayout tabs, int index) {
        // Null while the tab does not exist yet, so comparisons in a wait simply stay false.
        return tabs.getTabCount() > index ? String.valueOf(tabs.getTabAt(index).getText()) : null;
    }

    /** First title in the list of the tab page the pager shows, or null while it is not loaded. */
    private static String firstTitle(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // isMenuVisible picks the page the pager shows; other pages the pager keeps around
            // have it false.
            if (f instanceof ShopHomeNewFragment && f.isMenuVisible() && f.getView() != null) {
                RecyclerView recy = f.getView().findViewById(R.id.recy);
                RecyclerView.ViewHolder h = recy.findViewHolderForAdapterPosition(0);
                return h == null ? null : ((TextView) h.itemView.findViewById(R.id.title)).getText().toString();
            }
        }
        return null;
    }

    /** A finger drag on V from y FROM to y TO. */
    private static void drag(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        // Down, move and up at x 50, ten milliseconds apart, form one gesture. For example,
        // drag(refresh, 300, 50) moves the finger up 250 px, which is a pull-up.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, to, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, to, 0));
    }

    private static JsonObject firstRow(String path, String uid) {
        JsonObject reply = post(path, "uid", uid, "page", "1");
        // Fails with a clear message if the reply has no data, rather than failing later on the
        // array read.
        assertNotNull(reply.get("data"));
        return reply.getAsJsonArray("data").get(0).getAsJsonObject();
    }

    private static int code(String path, String... kv) {
        // kv alternates field names and values, the form post expects.
        return post(path, kv).get("code").getAsInt();
    }

}
