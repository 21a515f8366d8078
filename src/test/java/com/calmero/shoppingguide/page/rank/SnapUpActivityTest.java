/*
 * Robolectric tests for SnapUpActivity, a goods ranking. They check the top three in the header,
 * the later ranks as rows, the footer and the empty state, scrolling to a given goods id, the
 * reload when the countdown ends, the error state and retry, and exposure logging. open builds the
 * activity from intent extras and stores the list that the other helpers and assertions read.
 * idle(ms) advances the main looper's clock, which drives delayed scrolls and the countdown.
 */
package com.calmero.shoppingguide.page.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmero.shoppingguide.model.IntentGoodsDetailBean;
import com.calmero.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.calmero.shoppingguide.testing.TestApi;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app1453024.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SnapUpActivityTest {
    /**
     * The three header blocks, in rank order 1, 2, 3.
     */
    private static final int[] TOP_IDS = {R.id.relative_rank_1_base, R.id.relative_rank_2_base, R.id.relative_rank_3_base};
    private SnapUpActivity activity;
    private RecyclerView list;

    @Before
    public void startApi() throws Exception {
        TestApi.start();
    }

    /** Opens the ranking of category cid, as an intent does; goodsId (or null) is the goods to scroll to. */
    private View open(int cid, String goodsId) {
        // PAGE_NAME is always "数码", whatever cid is. GOODS_ID may be null, meaning no scroll
        // target.
        Intent intent = new Intent().putExtra(SnapUpActivity.PAGE_ID, cid).putExtra(SnapUpActivity.PAGE_NAME, "数码")
                .putExtra(SnapUpActivity.GOODS_ID, goodsId);
        activity = Robolectric.buildActivity(SnapUpActivity.class, intent).setup().get();
        // Runs tasks already due without moving the clock, so the first load reaches the list.
        idle(0);
        View root = activity.findViewById(R.id.snap_up_content);
        list = root.findViewById(R.id.swipe_target);
        return root;
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task that falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(View base, int id) {
        return ((TextView) base.findViewById(id)).getText().toString();
    }

    /** "rank title price" of a goods block. */
    private static String goods(View base) {
        // For example "1 无线蓝牙耳机 ¥99.0".
        return text(base, R.id.tv_snap_up_rank) + " " + text(base, R.id.tv_snap_up_title) + " " + text(base, R.id.tv_snap_up_price);
    }

    private static String statusText(View root) {
        View status = root.findViewById(R.id.load_status_view);
        // Returns null while the status view is hidden; otherwise it returns the text of its first
        // child.
        return status.getVisibility() == View.VISIBLE ? ((TextView) ((ViewGroup) status).getChildAt(0)).getText().toString() : null;
    }

    /**
     * Taps the view and returns the goods id in the detail intent's intentBean, after checking the
     * detail activity was started.
     */
    private String clickOpensDetailOf(View view) {
        view.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), started.getComponent().getClassName());
        return ((IntentGoodsDetailBean) started.getSerializableExtra("intentBean")).getId();
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void eightGoodsShowTheTopThreeThenRanksFourToEightThenTheEndAndTapsOpenTheDetail() {
        View root = open(4, null);
        assertNull(statusText(root));
        View header = list.getChildAt(0);
        List<String> shown = new ArrayList<>();
        for (int id : TOP_IDS) {
            shown.add(goods(header.findViewById(id)));
        }
        // Children 1 to 5 are the rows for ranks 4 to 8; child 0 is the header holding the top
        // three.
        for (int i = 1; i <= 5; i++) {
            shown.add(goods(list.getChildAt(i).findViewById(R.id.linear_snap_up_item_base)));
        }
        assertEquals("[1 无线蓝牙耳机 ¥99.0, 2 快充充电宝 10000mAh ¥69.0, 3 三合一数据线 ¥19.9, 4 桌面手机支架 ¥15.9, "
                + "5 静音无线鼠标 ¥49.0, 6 机械键盘 87键 ¥159.0, 7 智能运动手环 ¥129.0, 8 便携蓝牙音箱 ¥89.0]", shown.toString());
        assertEquals("没有更多商品了", ((TextView) list.getChildAt(6)).getText().toString());
        // 7 = header + 5 rows + footer.
        assertEquals(7, list.getChildCount());
        assertEquals(View.VISIBLE, header.findViewById(R.id.img_snap_up_banner).getVisibility());

        assertEquals("1008", clickOpensDetailOf(header.findViewById(R.id.relative_rank_2_base)));
        // List child 2 is the rank 5 row, goods 1011.
        assertEquals("1011", clickOpensDetailOf(list.getChildAt(2)));
    }

    @Test
    public void twoGoodsShowOnlyTheHeaderAndNoGoodsTheEmptyState() {
        View root = open(1, null);
        View header = list.getChildAt(0);
        assertEquals("1 纯棉短袖T恤 ¥39.9", goods(header.findViewById(R.id.relative_rank_1_base)));
        assertEquals("2 高腰牛仔裤 ¥79.0", goods(header.findViewById(R.id.relative_rank_2_base)));
        // With two goods, the third header block is INVISIBLE, not GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, header.findViewById(R.id.relative_rank_3_base).getVisibility());
        // The adapter data holds one item for the whole header plus one per later rank. Here 2
        // goods give 1 item; 8 goods give 1 + 5 = 6.
        assertEquals(1, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        assertEquals("没有更多商品了", ((TextView) list.getChildAt(1)).getText().toString());

        // cid 5 has no goods, so the page shows the empty status.
        assertEquals("暂无数据", statusText(open(5, null)));
    }

    @Test
    public void aGoodsIdIsScrolledToOnceAndTheRoundsEndReloadsTheRanking() {
        open(4, "1012");
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // Gives the delayed scroll to goods 1012 time to run.
        idle(100);
        // Rank 6 is the list's fourth item.
        assertEquals(3, layout.findFirstVisibleItemPosition());
        // Back to the top, so child 0 is the header that holds the countdown.
        list.scrollToPosition(0);
        idle(0);

        String countdown = text(list.getChildAt(0), R.id.tv_snap_up_countdown);
        // The countdown reads h:m:s after its first space. For example, "… 01:02:03" gives 3600 +
        // 120 + 3 = 3723 seconds left.
        String[] hms = countdown.substring(countdown.indexOf(' ') + 1).split(":");
        long left = Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]);
        Object ranking = ((BaseQuickAdapter) list.getAdapter()).getData();
        // One second before the end, the data list is the same object, so nothing has reloaded.
        idle((left - 1) * 1000);
        assertSame(ranking, ((BaseQuickAdapter) list.getAdapter()).getData());
        // Two more seconds cross the end. The ranking reloads into a new data list, and the list
        // then returns to the top.
        idle(2000);
        assertNotSame(ranking, ((BaseQuickAdapter) list.getAdapter()).getData());
        idle(200);
        assertEquals(0, layout.findFirstVisibleItemPosition());
    }

    private static List<String> exposureLogs() {
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShoppingGuide")) {
            // Only ShoppingGuide log messages that start with "exposure" are counted.
            if (item.msg.startsWith("exposure")) {
                logs.add(item.msg);
            }
        }
        return logs;
    }

    @Test
    public void anErrorOffersARetryAndTheWholeRankingReportsItsExposureAPageAtATime() throws Exception {
        // TestApi starts again in finally, so it is running even when the error assertion fails.
        TestApi.stop();
        View root;
        try {
            root = open(-2, null);
            assertEquals("加载失败，点击重试", statusText(root));
        } finally {
            TestApi.start();
        }
        root.findViewById(R.id.load_status_view).performClick();
        idle(0);
        assertNull(statusText(root));
        // 13 goods: the header and ten rows.
        assertEquals(11, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        // A 10px scroll logs no exposure. Scrolling to the end and back 10px logs exactly one
        // message.
        list.scrollBy(0, 10);
        assertEquals(0, exposureLogs().size());
        list.scrollBy(0, 100000);
        list.scrollBy(0, -10);
        List<String> logs = exposureLogs();
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).contains("rank/数码/-2#10 疯抢榜/数码]"));
        // Counts the '#' separators in the message: 11, as many as adapter items. split drops
        // trailing empty strings, so a '#' at the very end would not be counted.
        assertEquals(11, logs.get(0).split("#").length - 1);
    }
}
