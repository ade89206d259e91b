/*
 * Checks the liked and favourite lists on the like screen, the collection screen and the Messages
 * fragment, plus the endpoints behind them, under Robolectric. Each test seeds records by posting
 * to the fabulous and favorites endpoints, then builds the screen or hosts the fragment. It acts
 * through clicks and popup choices, then waits until the adapter's item count and the server's own
 * lists agree. Shared helpers create promotions, fetch one page of a list for the logged-in user,
 * and return row views after scrolling them into place. setUp resets the backend and the uid field
 * before each test.
 */
package com.welrolin.huituo;

import static com.welrolin.huituo.TestSupport.click;
import static com.welrolin.huituo.TestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welrolin.huituo.activity.ArticleNewNewActivity;
import com.welrolin.huituo.activity.CollectionNewNewActivity;
import com.welrolin.huituo.activity.ExtensionarticleNewActivity;
import com.welrolin.huituo.activity.LikeNewNewActivity;
import com.welrolin.huituo.activity.VideoNewActivity;
import com.welrolin.huituo.adapter.ExtensionAdapter;
import com.welrolin.huituo.fragment.MessageNewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import stubs.backend.Backend;

/** My likes, my favourites and the Messages tab against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LikesTest {

    /**
     * Kept so setUp can clear per-user like data.
     */
    private Backend backend;
    /**
     * Id returned by login; every request made on behalf of the logged-in user sends it.
     */
    private String uid;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        // Clears what backend.likes holds for users 1 and 2, so the counts below depend only on
        // what each test posts.
        backend.likes.removeUser("1");
        backend.likes.removeUser("2");
        uid = TestSupport.login("13800000001");
    }

    @Test
    public void likeScreenShowsPagesCancelsAndClears() {
        // Seeds 3 video likes (type 2), 7 article likes (type 1) and 4 of user 2's article
        // promotions liked with type 4; the screen opens on videos, so 3 rows come first.
        for (int v = 1; v <= 3; v++) post("/appapi/fabulous/add", "uid", uid, "id", "" + v, "type", "2");
        for (int a = 1; a <= 7; a++) post("/appapi/fabulous/add", "uid", uid, "id", "" + a, "type", "1");
        String[] promos = promotions("2", "1", 4);
        for (String e : promos) post("/appapi/fabulous/add", "uid", uid, "id", e, "type", "4");
        Activity like = Robolectric.buildActivity(LikeNewNewActivity.class).setup().get();
        RecyclerView recy = like.findViewById(R.id.recy);
        TestSupport.await(() -> count(recy) == 3);
        row(recy, 0).performClick();   // newest first: video 3 opens the video screen
        Intent opened = shadowOf(like).getNextStartedActivity();
        assertEquals(VideoNewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("video_id"));
        // Cancel removes the like both on screen and on the server, and both must show 2.
        row(recy, 0).findViewById(R.id.cancel).performClick();
        TestSupport.await(() -> count(recy) == 2 && list("/appapi/fabulous/listVideoQuery", 1).size() == 2);

        click(like.findViewById(R.id.article));
        // The article tab holds 7 articles plus 4 promotions, 11 in all, and shows a first page of
        // 10.
        TestSupport.await(() -> count(recy) == 10);
        // Row 0 is 推广3, the last promotion made, because the tab lists newest first and the
        // promotion likes were posted last.
        assertEquals("推广3", ((TextView) row(recy, 0).findViewById(R.id.title)).getText().toString());
        // Scrolling far down loads the next page, which brings the count to 11.
        recy.scrollBy(0, 100000);
        TestSupport.await(() -> count(recy) == 7 + promos.length);

        // Edit clears only the article likes: the server's article list empties while the 2 video
        // likes stay.
        click(like.findViewById(R.id.edit));
        TestSupport.await(() -> count(recy) == 0);
        assertEquals(0, list("/appapi/fabulous/listArticlesQuery", 1).size());
        assertEquals(2, list("/appapi/fabulous/listVideoQuery", 1).size());
    }

    @Test
    public void collectionScreenShowsPagesCancelsAndClears() {
        // Seeds 6 video favourites and 5 favourited video promotions (type 5), 11 on the video
        // tab, plus one article favourite, id 4, on the other tab.
        for (int v = 1; v <= 6; v++) post("/appapi/favorites/add", "uid", uid, "id", "" + v, "type", "2");
        String[] promos = promotions("2", "2", 5);
        for (String e : promos) post("/appapi/favorites/add", "uid", uid, "id", e, "type", "5");
        post("/appapi/favorites/add", "uid", uid, "id", "4", "type", "1");
        Activity coll = Robolectric.buildActivity(CollectionNewNewActivity.class).setup().get();
        RecyclerView recy = coll.findViewById(R.id.recy);
        int all = 6 + promos.length;
        // First page: min(10, 11) = 10 rows; the scroll then loads the 11th.
        TestSupport.await(() -> count(recy) == Math.min(10, all));
        recy.scrollBy(0, 100000);
        TestSupport.await(() -> count(recy) == all);
        row(recy, 0).findViewById(R.id.cancel).performClick();
        // After one cancel, 10 rows are left and the server's first page holds min(10, 10) = 10.
        TestSupport.await(() -> count(recy) == all - 1 && list("/appapi/favorites/listVideoQuery", 1).size() == Math.min(10, all - 1));

        click(coll.findViewById(R.id.article));
        TestSupport.await(() -> count(recy) == 1);
        row(recy, 0).performClick();
        Intent opened = shadowOf(coll).getNextStartedActivity();
        // The article row opens the article screen with its id and cover image address.
        assertEquals(ArticleNewNewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("4", opened.getStringExtra("article_id"));
        assertEquals("https://img.example.com/a4.png", opened.getStringExtra("coverImg"));
        // Clearing the article tab leaves the video favourites untouched.
        click(coll.findViewById(R.id.edit));
        TestSupport.await(() -> count(recy) == 0);
        assertEquals(0, list("/appapi/favorites/listArticlesQuery", 1).size());
        assertEquals(Math.min(10, all - 1), list("/appapi/favorites/listVideoQuery", 1).size());
    }

    @Test
    public void tabLeftBeforeItsListCameAndAFailedRefreshRecover() {
        // Both kinds get videos 1 and 2 and article 4, so a video tab shows 2 rows and an article
        // tab 1; a count of 2 after switching back proves the video list won over the late article
        // reply.
        for (String kind : new String[] {"fabulous", "favorites"}) {
            post("/appapi/" + kind + "/add", "uid", uid, "id", "1", "type", "2");
            post("/appapi/" + kind + "/add", "uid", uid, "id", "2", "type", "2");
            post("/appapi/" + kind + "/add", "uid", uid, "id", "4", "type", "1");
        }
        XRecyclerView recy = null;
        // The same switch runs on both screens; recy ends as the like screen's list, which is used
        // below.
        for (Class<? extends Activity> screen : Arrays.asList(CollectionNewNewActivity.class, LikeNewNewActivity.class)) {
            Activity a = Robolectric.buildActivity(screen).setup().get();
            XRecyclerView list = recy = a.findViewById(R.id.recy);
            TestSupport.await(() -> count(list) == 2);
            a.findViewById(R.id.article).performClick();
            TestSupport.backend();                          // re-enables clicks; the article list is still coming
            a.findViewById(R.id.video).performClick();
            RecyclerView.Adapter<?> before = list.getAdapter();
            // Waiting for a different adapter proves the video reload finished, rather than the
            // old adapter still counting 2.
            TestSupport.await(() -> list.getAdapter() != before && count(list) == 2);
        }

        XRecyclerView like = recy;
        TestSupport.failedRefresh(like::refresh);
        RecyclerView.Adapter<?> failed = like.getAdapter();
        like.refresh();                                     // the failed pull stopped its spinner
        // After the failed pull, a new refresh must replace the adapter and show the 2 videos
        // again.
        TestSupport.await(() -> like.getAdapter() != failed && count(like) == 2);
    }

    @Test
    public void messagesTabListsCancelsAndClears() throws Exception {
        // Seeds 2 favourite articles, 1 favourite video, 2 liked articles and 1 liked video, so
        // each list has its own count.
        post("/appapi/favorites/add", "uid", uid, "id", "1", "type", "1");
        post("/appapi/favorites/add", "uid", uid, "id", "2", "type", "1");
        post("/appapi/favorites/add", "uid", uid, "id", "5", "type", "2");
        post("/appapi/fabulous/add", "uid", uid, "id", "6", "type", "1");
        post("/appapi/fabulous/add", "uid", uid, "id", "7", "type", "1");
        post("/appapi/fabulous/add", "uid", uid, "id", "3", "type", "2");
        MessageNewFragment fragment = new MessageNewFragment();
        FragmentActivity host = host(fragment);
        RecyclerView recy = host.findViewById(R.id.recy);
        TestSupport.await(() -> count(recy) == 2);   // starts on the favourite articles

        // likedVideo switches to the favourite videos: 1 row.
        click(host.findViewById(R.id.likedVideo));
        TestSupport.await(() -> count(recy) == 1);
        click(host.findViewById(R.id.change));       // "清空收藏" on the favourite videos
        TestSupport.await(() -> count(recy) == 0);
        assertEquals(0, list("/appapi/favorites/listVideoQuery", 1).size());
        // Clearing the favourite videos leaves the 2 favourite articles on the server.
        assertEquals(2, list("/appapi/favorites/listArticlesQuery", 1).size());

        // image_like opens popWindow; choosing article_like switches to the liked articles, 2
        // rows, and relabels text_like.
        click(host.findViewById(R.id.image_like));
        popupChoice(fragment, "popWindow", R.id.article_like);
        TestSupport.await(() -> count(recy) == 2);
        assertEquals("点赞文章", ((TextView) host.findViewById(R.id.text_like)).getText().toString());
        row(recy, 0).findViewById(R.id.cancel).performClick();
        TestSupport.await(() -> count(recy) == 1 && list("/appapi/fabulous/listArticlesQuery", 1).size() == 1);
        click(host.findViewById(R.id.change));       // clears the liked articles and nothing else
        TestSupport.await(() -> count(recy) == 0 && list("/appapi/fabulous/listArticlesQuery", 1).size() == 0);
        // The other lists survive: 1 liked video and 2 favourite articles.
        assertEquals(1, list("/appapi/fabulous/listVideoQuery", 1).size());
        assertEquals(2, list("/appapi/favorites/listArticlesQuery", 1).size());
    }

    @Test
    public void messagesTabListsMyPromotionsOthersMarked() throws Exception {
        // User 1 makes one article and one video promotion; user 2 favourites and likes the
        // article and likes the video, and user 1 also likes its own video.
        String[] articles = promotions("1", "1", 1);
        String[] videos = promotions("1", "2", 1);
        post("/appapi/favorites/add", "uid", "2", "id", articles[0], "type", "4");
        post("/appapi/fabulous/add", "uid", "2", "id", articles[0], "type", "4");
        post("/appapi/fabulous/add", "uid", "2", "id", videos[0], "type", "5");
        post("/appapi/fabulous/add", "uid", uid, "id", videos[0], "type", "5");   // own like: not listed twice
        MessageNewFragment fragment = new MessageNewFragment();
        FragmentActivity host = host(fragment);
        RecyclerView recy = host.findViewById(R.id.recy);
        // User 1 has posted no favourites in this test, so the first list is empty.
        TestSupport.await(() -> count(recy) == 0 && recy.getAdapter() != null);

        click(host.findViewById(R.id.image_liked));
        // image_liked opens popWindows, which lists user 1's promotions that others marked;
        // article_collection shows the one favourited article.
        popupChoice(fragment, "popWindows", R.id.article_collection);
        TestSupport.await(() -> count(recy) == 1);
        assertEquals("被收藏文章", ((TextView) host.findViewById(R.id.text_liked)).getText().toString());
        row(recy, 0).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ExtensionarticleNewActivity.class.getName(), opened.getComponent().getClassName());
        // The row opens the promotion article screen with its extension id.
        assertEquals(articles[0], opened.getStringExtra("extension_id"));
        RecyclerView.Adapter<?> first = recy.getAdapter();
        ((XRecyclerView) recy).refresh();   // pulls this list again, not the list loaded before it
        // A new adapter with the same single row shows the refresh reloaded this list, and it must
        // still be an ExtensionAdapter.
        TestSupport.await(() -> recy.getAdapter() != first && count(recy) == 1);
        assertTrue(recy.getAdapter() instanceof ExtensionAdapter);

        RecyclerView.Adapter<?> collected = recy.getAdapter();
        click(host.findViewById(R.id.image_liked));
        popupChoice(fragment, "popWindows", R.id.video_like);
        // Video likes show 1 row: user 2's like, with user 1's like on its own video not added.
        TestSupport.await(() -> recy.getAdapter() != collected && count(recy) == 1);
        assertEquals("被点赞视频", ((TextView) host.findViewById(R.id.text_liked)).getText().toString());
        // The server agrees: user 1's type 2 list holds one entry and user 2's is empty.
        assertEquals(1, post("/appapi/fabulous/my_be_praised_article", "uid", uid, "type", "2", "page", "1")
                .getAsJsonArray("data").size());
        assertEquals(0, post("/appapi/fabulous/my_be_praised_article", "uid", "2", "type", "2", "page", "1")
                .getAsJsonArray("data").size());

        RecyclerView.Adapter<?> videoLikes = recy.getAdapter();
        click(host.findViewById(R.id.image_liked));
        popupChoice(fragment, "popWindows", R.id.article_like);
        // The liked-article choice shows user 2's like on the article.
        TestSupport.await(() -> recy.getAdapter() != videoLikes && count(recy) == 1);
        assertEquals("点赞文章", ((TextView) host.findViewById(R.id.text_liked)).getText().toString());
    }

    @Test
    public void endpointsRefuseBadRequests() {
        // Code 0 refuses these: unknown user 999, like type 7, and a favourite of unknown video
        // 999.
        assertEquals(0, code(post("/appapi/fabulous/add", "uid", "999", "id", "1", "type", "1")));
        assertEquals(0, code(post("/appapi/fabulous/add", "uid", uid, "id", "1", "type", "7")));
        assertEquals(0, code(post("/appapi/favorites/add", "uid", uid, "id", "999", "type", "2")));
        // The first favourite of video 1 returns 1 and a repeat returns 0; the lines after this
        // need that favourite to exist.
        assertEquals(1, code(post("/appapi/favorites/add", "uid", uid, "id", "1", "type", "2")));
        assertEquals(0, code(post("/appapi/favorites/add", "uid", uid, "id", "1", "type", "2")));
        // User 2 cannot cancel user 1's favourite, which is found by its favoriteId.
        assertEquals(0, code(post("/appapi/favorites/cancel", "uid", "2", "type", "2", "cid",
                list("/appapi/favorites/listVideoQuery", 1).get(0).getAsJsonObject().get("favoriteId").getAsString())));
        // Clearing with type 3, and listing others' marks for unknown user 999, are both refused.
        assertEquals(0, code(post("/appapi/fabulous/clear_del", "uid", uid, "type", "3")));
        assertEquals(0, code(post("/appapi/favorites/my_be_collect_article", "uid", "999", "type", "1", "page", "1")));
        // With only one video favourite, page 2 is empty.
        assertEquals(0, list("/appapi/favorites/listVideoQuery", 2).size());
    }

    /** Hosts the fragment in a bare activity. */
    private static FragmentActivity host(MessageNewFragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow makes the fragment's view exist before this returns, so callers can look up
        // R.id.recy at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private static void popupChoice(MessageNewFragment fragment, String field, int id) throws Exception {
        // Reads the fragment's private PopupWindow field by name, so renaming popWindow or
        // popWindows breaks these tests; the popup must already be showing from the click before.
        java.lang.reflect.Field f = MessageNewFragment.class.getDeclaredField(field);
        f.setAccessible(true);
        PopupWindow popup = (PopupWindow) f.get(fragment);
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(id).performClick();
    }

    private static int count(RecyclerView recy) {
        return recy.getVisibility() == View.VISIBLE && recy.getAdapter() != null ? recy.getAdapter().getItemCount() : -1;
    }

    private static View row(RecyclerView recy, int position) {
        // Returns the laid-out row, not a freshly bound one: scroll, idle 50 ms for layout, then
        // look up the holder, which is null and throws if the row is still not attached.
        recy.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return recy.findViewHolderForAdapterPosition(position).itemView;
    }

    /** N new promotions of the user, of one type ("1" article, "2" video); their ids. */
    private static String[] promotions(String user, String type, int n) {
        String[] ids = new String[n];
        for (int i = 0; i < n; i++) {
            // Sends title 推广i with both content and video_url, so one request suits both article
            // and video types; n = 4 gives titles 推广0 to 推广3, and the ids come from
            // data.extension_id.
            ids[i] = post("/appapi/extension/add_extension", "uid", user, "type", type, "title", "推广" + i, "content", "内容",
                    "video_url", "https://v.example.com/" + i + ".mp4").getAsJsonObject("data").get("extension_id").getAsString();
        }
        return ids;
    }

    private JsonArray list(String path, int page) {
        // Not static because it sends the logged-in uid; pages count from 1.
        return post(path, "uid", uid, "page", "" + page).getAsJsonArray("data");
    }

    private static int code(JsonObject reply) {
        return reply.get("code").getAsInt();
    }

}
