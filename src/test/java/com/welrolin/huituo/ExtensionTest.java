/*
 * Drives the promotion and sales-script screens under Robolectric against the backend that
 * TestSupport prepares, with a test account logged in before each test. Each UI test builds
 * activities from the intents the previous screen started and acts through clicks. It then waits
 * with TestSupport.await until a list count or toast changes, and checks results both on screen
 * and by posting straight to the endpoints. The helpers read item counts from adapters and make
 * row views by binding a fresh holder, so the assertions do not rely on layout having run.
 */
package com.welrolin.huituo;

import static com.welrolin.huituo.TestSupport.click;
import static com.welrolin.huituo.TestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welrolin.huituo.activity.AddextensionNewNewActivity;
import com.welrolin.huituo.activity.AddspeechcraftNewNewActivity;
import com.welrolin.huituo.activity.ExtensionNewNewActivity;
import com.welrolin.huituo.activity.ExtensionradioNewNewActivity;
import com.welrolin.huituo.activity.SpeechcraftNewNewActivity;
import com.welrolin.huituo.fragment.SpeechcraftNewFragment;
import com.welrolin.huituo.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Promotions and sales scripts against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExtensionTest {

    /**
     * Application context, used to build intents, write the uid preference and reach the
     * clipboard.
     */
    private Context ctx;

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.login("13800000001");
        ctx = RuntimeEnvironment.getApplication();
    }

    @Test
    public void publishListOpenLikeAndDeletePromotion() {
        // Type "2" is the video kind here: the add screen it leads to asks for a video address.
        ActivityController<ExtensionNewNewActivity> ctl = Robolectric.buildActivity(ExtensionNewNewActivity.class,
                new Intent(ctx, ExtensionNewNewActivity.class).putExtra("type", "2")).setup();
        Activity list = ctl.get();
        RecyclerView recy = list.findViewById(R.id.recy);
        TestSupport.await(() -> count(recy) >= 1);   // the seeded video
        // Counts are compared against this baseline, so the test holds whatever else the list
        // already contains.
        int before = count(recy);

        // The add button forwards the list's type, and the add screen is built from that exact
        // intent.
        click(list.findViewById(R.id.todaa));
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        assertEquals("2", addIntent.getStringExtra("type"));
        Activity add = Robolectric.buildActivity(AddextensionNewNewActivity.class, addIntent).setup().get();
        // Empty fields are refused one at a time, title first and then the video address, each
        // with its own toast; only the third click, with both filled, sends the request.
        add.findViewById(R.id.sure).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.ext_title)).setText("试听课程");
        add.findViewById(R.id.sure).performClick();
        assertEquals("请输入视频地址", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.ext_content)).setText("https://example.com/v/9.mp4");
        add.findViewById(R.id.sure).performClick();
        // Finishing marks a completed add; the list is refreshed only after that, so the new row
        // can appear.
        TestSupport.await(add::isFinishing);

        TestSupport.failedRefresh(((XRecyclerView) recy)::refresh);   // a failed pull reports and frees the spinner
        ((XRecyclerView) recy).refresh();   // back on the list: pull to reload
        // One row more than the baseline shows the reload happened, and the new title at row 0
        // shows newest-first order.
        TestSupport.await(() -> count(recy) == before + 1);
        assertEquals("试听课程", ((TextView) row(recy, 0).findViewById(R.id.ext_title)).getText().toString());

        row(recy, 0).performClick();
        // The clicked row opens the detail screen with the promotion's id, which is kept to check
        // the marks and the deletion on the server.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ExtensionradioNewNewActivity.class.getName(), open.getComponent().getClassName());
        String id = open.getStringExtra("extension_id");
        SpUtils.saveString(ctx, "uid", "2");   // another user likes and favourites it
        Activity detail = Robolectric.buildActivity(ExtensionradioNewNewActivity.class, open).setup().get();
        TextView url = detail.findViewById(R.id.ext_content);
        // The detail screen loads asynchronously, so the test waits for the address to show before
        // pressing like.
        TestSupport.await(() -> "https://example.com/v/9.mp4".equals(url.getText().toString()));
        detail.findViewById(R.id.like).performClick();
        TestSupport.await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.collect).performClick();
        // Marks are checked from the owner's side: user 1's lists of promotions that others
        // favourited and liked must now hold the id.
        TestSupport.await(() -> marked("/appapi/favorites/my_be_collect_article", id));
        assertTrue(marked("/appapi/fabulous/my_be_praised_article", id));

        row(recy, 0).findViewById(R.id.delete).performClick();
        TestSupport.await(() -> count(recy) == before);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After deletion the detail endpoint answers with code 0, the code this suite treats as a
        // refusal.
        assertEquals(0, post("/appapi/extension/extension_detail", "extension_id", id).get("code").getAsInt());
    }

    @Test
    public void addListCopyAndDeleteScript() {
        ActivityController<SpeechcraftNewNewActivity> ctl = Robolectric.buildActivity(SpeechcraftNewNewActivity.class).setup();
        // Nothing is touched until the pager shows four category tabs and the first page's
        // fragment exists.
        TestSupport.await(() -> tabs(ctl.get()) == 4 && page(ctl.get()) != null);
        ViewPager vp = ctl.get().findViewById(R.id.vp_speech);
        vp.setCurrentItem(3, false);   // 促成成交, then at once back, before its list has arrived
        vp.setCurrentItem(0, false);
        // After the quick switch away and back, the first page must still show its own list of at
        // least two scripts.
        TestSupport.await(() -> count(list(ctl.get())) >= 2);
        RecyclerView recy = list(ctl.get());
        int before = count(recy);

        page(ctl.get()).findViewById(R.id.add).performClick();
        Intent addIntent = shadowOf(ctl.get()).getNextStartedActivity();
        // The first tab's add button passes cat_id "1", and the add screen refuses empty content
        // with a toast.
        assertEquals("1", addIntent.getStringExtra("cat_id"));
        Activity add = Robolectric.buildActivity(AddspeechcraftNewNewActivity.class, addIntent).setup().get();
        add.findViewById(R.id.sure).performClick();
        assertEquals("请输入话术内容", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.content)).setText("您好，这是测试话术");
        add.findViewById(R.id.sure).performClick();
        TestSupport.await(add::isFinishing);

        ((XRecyclerView) recy).refresh();
        // The new script appears at row 0, one more than the baseline.
        TestSupport.await(() -> count(recy) == before + 1);
        row(recy, 0).findViewById(R.id.copy).performClick();
        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the row's text on the system clipboard, which Robolectric keeps so it can be
        // read back.
        assertEquals("您好，这是测试话术", cm.getPrimaryClip().getItemAt(0).getText().toString());
        row(recy, 0).findViewById(R.id.delete).performClick();
        TestSupport.await(() -> count(recy) == before);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scriptPageDropsLateReplyAndEndsFailedRefresh() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // This first page is removed at once, so its list reply arrives after it is gone; the
        // second page must still load at least two scripts.
        SpeechcraftNewFragment gone = new SpeechcraftNewFragment(1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, gone).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(gone).commitNow();   // left before its list came
        SpeechcraftNewFragment page = new SpeechcraftNewFragment(1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // commitNow has already run, so the page's view exists here.
        XRecyclerView recy = page.getView().findViewById(R.id.recy);
        TestSupport.await(() -> count(recy) >= 2);
        TestSupport.failedRefresh(recy::refresh);
        // A successful load installs a new adapter, so comparing against this one tells the next
        // reload apart from the old list.
        RecyclerView.Adapter<?> first = recy.getAdapter();
        recy.refresh();   // the failed refresh has ended, so this one reloads
        TestSupport.await(() -> recy.getAdapter() != first && count(recy) >= 2);
    }

    @Test
    public void endpointsRefuseBadRequests() {
        // Code 0 refuses each of these: an empty title, a malformed video address, unknown user
        // 999, and a list request for that user.
        assertEquals(0, code(post("/appapi/extension/add_extension", "uid", "1", "type", "1", "title", "", "content", "x")));
        assertEquals(0, code(post("/appapi/extension/add_extension", "uid", "1", "type", "2", "title", "t", "video_url", "abc")));
        assertEquals(0, code(post("/appapi/extension/add_extension", "uid", "999", "type", "1", "title", "t", "content", "x")));
        assertEquals(0, code(post("/appapi/extension/extensionlist", "uid", "999", "type", "1", "page", "1")));
        // One of user 2's type 1 promotions, so user 1 can try deleting a promotion it does not
        // own.
        String other = post("/appapi/extension/extensionlist", "uid", "2", "type", "1", "page", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("extension_id").getAsString();
        assertEquals(0, code(post("/appapi/extension/del_extension", "uid", "1", "extension_id", other)));
        assertEquals(0, code(post("/appapi/speechcraft/del", "uid", "1", "speechcraft_id", "1")));   // shared script
        // Adding to unknown category 99, or with blank content, is refused too.
        assertEquals(0, code(post("/appapi/speechcraft/add", "uid", "1", "cat_id", "99", "content", "x")));
        assertEquals(0, code(post("/appapi/speechcraft/add", "uid", "1", "cat_id", "1", "content", " ")));
    }

    /** The view of the first script page, once the pager has made it. */
    private static View page(FragmentActivity host) {
        // Idling the main looper for 20 ms lets the pager add its fragments; until it does, the
        // manager holds none and null is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return host.getSupportFragmentManager().getFragments().isEmpty() ? null
                : host.getSupportFragmentManager().getFragments().get(0).getView();
    }

    private static RecyclerView list(FragmentActivity host) {
        // Valid only once page(host) is non-null; otherwise findViewById throws, so callers wait
        // for that first.
        return page(host).findViewById(R.id.recy);
    }

    private static int tabs(Activity host) {
        return ((TabLayout) host.findViewById(R.id.tab_speech)).getTabCount();
    }


    private static int count(RecyclerView recy) {
        // Returns -1 while the list is hidden or has no adapter, so waits such as count >= 1
        // cannot pass early; a hidden list holding 5 items counts -1.
        return recy.getVisibility() == View.VISIBLE && recy.getAdapter() != null ? recy.getAdapter().getItemCount() : -1;
    }

    /** Row POSITION as the adapter binds it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static View row(RecyclerView recy, int position) {
        RecyclerView.Adapter adapter = recy.getAdapter();
        // A fresh, detached holder is created and bound instead of looking up a laid-out child, so
        // any position works without scrolling, and clicks reach the listeners the adapter sets
        // while binding.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recy, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Whether promotion ID of user 1 is in a list of those that others marked. */
    private static boolean marked(String path, String id) {
        // Matching the quoted pair "extension_id":"<id>" in the reply text keeps id 1 from
        // matching 12; only page 1 of type 2 is searched.
        return post(path, "uid", "1", "type", "2", "page", "1").toString().contains("\"extension_id\":\"" + id + "\"");
    }

    private static int code(JsonObject reply) {
        return reply.get("code").getAsInt();
    }

}
