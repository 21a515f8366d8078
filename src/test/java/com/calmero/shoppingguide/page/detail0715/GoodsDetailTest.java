/*
 * Robolectric tests of the goods detail screen against TestApi. Goods 1001 has media, detail
 * pictures, comments and recommendations, 1002 has no detail pictures, and 9999 is unknown. open
 * goes through GoodsDetailRouter to get the very intent the app would start, then builds the
 * activity from it and idles until the data are bound. Rows are read either from the laid-out list
 * or, for rows off screen, by binding a fresh holder. The tests cover the media pager and browser,
 * the section tabs, the links to web pages, the comments overlay, the error state and the share
 * menu.
 */
package com.calmero.shoppingguide.page.detail0715;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.VideoView;

import com.calmero.shoppingguide.model.IntentGoodsDetailBean;
import com.calmero.shoppingguide.testing.TestApi;
import com.calmero.shoppingguide.page.video.GoodsResourceBroswerActivity;
import com.calmero.shoppingguide.page.web.WebViewActivity;
import com.calmero.shoppingguide.util.display.DisplayUtils;
import com.calmero.shoppingguide.util.intent.GoodsDetailRouter;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.IntentDataBean;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    private GoodsDetailActivity activity;
    private RecyclerView list;

    @Before
    public void startApi() throws Exception {
        TestApi.start();
    }

    private void open(String id) {
        // A plain activity serves only as the starting point, so its next started intent is
        // exactly what the router builds.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(id);
        GoodsDetailRouter.toGoodsDetail(from, bean);
        Intent intent = shadowOf(from).getNextStartedActivity();
        activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // Without idling the looper, the answer from TestApi is not yet bound to the views.
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.recycler_goods_detail);
    }

    /** The list's row at the position, bound on its own (rows below the screen are not laid out). */
    private View row(int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created for the row's own view type, so each position gets its matching
        // layout even though it is never attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void opensTheGoodsWithItsParts() {
        open("1001");
        assertEquals("纯棉短袖T恤", text(row(2), R.id.tv_goods_title));
        assertEquals("券后价 ¥39.9", text(row(2), R.id.tv_goods_price));
        assertEquals("天猫价 ¥69.9", text(row(2), R.id.tv_goods_original_price));
        assertEquals("30元券", text(row(2), R.id.tv_coupon_price));
        assertEquals("包邮  运费险", text(row(1), R.id.tv_goods_labels));
        assertEquals("棉语旗舰店", text(row(3), R.id.tv_shop_name));
        assertEquals("商品评价(3)", text(row(4), R.id.tv_comment_count));
        // Seven rows, as goods 1002 without detail pictures has below, plus three more for goods
        // 1001.
        assertEquals(3 + 7, list.getAdapter().getItemCount());
        assertEquals("小**鱼 3分钟前购买了", text(row(0), R.id.tv_others_buy));
        // Row 9 is the last row and holds the recommended goods; this goods has one
        // recommendation.
        ViewGroup recommended = row(9).findViewById(R.id.linear_recommend_goods);
        assertEquals(1, recommended.getChildCount());
        assertEquals("高腰牛仔裤", ((TextView) recommended.getChildAt(0)).getText().toString());
    }

    @Test
    public void mediaPictureTapOpensTheResourceBrowserThere() {
        open("1001");
        // The media pager sits in the first row, which is on screen, so it is read from the
        // laid-out list.
        ViewPager pager = list.getChildAt(0).findViewById(R.id.vp_goods_media);
        assertEquals(3, pager.getAdapter().getCount());
        // No smooth scroll is used, so after idling the second page is the current one.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt(1) is taken as page 1, and the browser is told to open at that index.
        pager.getChildAt(1).findViewById(R.id.imageView).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsResourceBroswerActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(1, browser.getIntExtra("index", -1));
    }

    @Test
    public void mediaVideoCoverAsksOnMobileDataAndOpensTheBrowserThatPlaysTheVideo() throws Exception {
        open("1001");
        View cover = ((ViewPager) list.getChildAt(0).findViewById(R.id.vp_goods_media)).getChildAt(0).findViewById(R.id.img_cover);
        cover.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // On the default network the cover asks first; cancelling closes the prompt and starts
        // nothing.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        cover.performClick();
        // Confirming opens the resource browser at index 0, the video's page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("index", -1));

        // Clears the last dialog so the next check can tell that no new prompt appeared.
        ShadowAlertDialog.reset();
        // Once the active network is wifi, the cover opens the browser without asking.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        cover.performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        GoodsResourceBroswerActivity browser = Robolectric.buildActivity(GoodsResourceBroswerActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The browser opens on the first of the three media items, and its first page is a
        // VideoView for goods 1001's video from TestApi.
        assertEquals("1/3", ((TextView) browser.findViewById(R.id.tv_indicore)).getText().toString());
        VideoView player = (VideoView) ((ViewPager) browser.findViewById(R.id.viewPager)).getChildAt(0);
        // TestApi.start returns the server's base address, used here only to build the expected
        // URI.
        assertEquals(TestApi.start() + "img/1001.mp4", shadowOf(player).getVideoURIString());
    }

    @Test
    public void tabsScrollToTheirSectionsOnceTheTitleBarShows() {
        open("1001");
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        View tab2 = activity.findViewById(R.id.linear_detail_indicator2);
        // The section tabs take no clicks while the title bar is hidden; scrolling by 400 px shows
        // it.
        assertFalse(tab2.isClickable());
        list.scrollBy(0, 400);
        assertTrue(tab2.isClickable());
        // The status bar plus the 48 dp title bar: a section's top must land here after its tab
        // scrolls to it.
        int belowTitle = DisplayUtils.getStatusBarHeight() + DisplayUtils.dp2px(48);
        int[][] tabs = {{R.id.linear_detail_indicator2, 4}, {R.id.linear_detail_indicator3, 5},
                {R.id.linear_detail_indicator1, 0}};
        for (int[] tab : tabs) {
            activity.findViewById(tab[0]).performClick();
            // 300 ms of looper time let the smooth scroll finish before positions are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // Tabs 2 and 3 put rows 4 and 5 just under the title bar; tab 1 brings row 0 back to
            // the very top.
            assertEquals(tab[1] == 0 ? 0 : belowTitle, layout.findViewByPosition(tab[1]).getTop());
        }
        list.scrollBy(0, 400);
        activity.findViewById(R.id.linear_detail_indicator4).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Tab 4 scrolls to the end, so row 9 with the recommendations is the last visible one, and
        // tab 4 takes the highlight colour.
        assertEquals(9, layout.findLastVisibleItemPosition());
        TextView tab4 = activity.findViewById(R.id.tv_detail_indicator4);
        assertEquals(activity.getResources().getColor(R.color.color_big_title), tab4.getCurrentTextColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_detail_indicator3).getVisibility());
    }

    @Test
    public void aGoodsWithoutDetailPicturesHidesTab3() {
        open("1002");
        // Seven rows and no tab 3, since there are no detail pictures to jump to.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_detail_indicator3).getVisibility());
        // An answer with no list at all, as the presenter hands it on.
        ((GoodsDetailsTbFragment) activity.getSupportFragmentManager().findFragmentById(R.id.goods_detail_content)).showDetailPics(null);
        // A null picture list keeps tab 3 hidden and does not fail.
        assertEquals(View.GONE, activity.findViewById(R.id.linear_detail_indicator3).getVisibility());
    }

    @Test
    public void couponAndPrivilegeLinksOpenTheWebPage() {
        open("1001");
        // The privilege link opens a WebViewActivity whose web view loads the privilege_url string
        // resource.
        row(2).findViewById(R.id.tv_goods_privilege).performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("权益特权", ((TextView) page.findViewById(R.id.tv_web_title)).getText().toString());
        assertEquals(activity.getString(R.string.privilege_url),
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        row(2).findViewById(R.id.linear_goods_coupon).performClick();
        // The coupon link passes its address in an IntentDataBean under the intentBean extra.
        IntentDataBean coupon = (IntentDataBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra("intentBean");
        assertEquals("https://www.example.com/coupon/1001", coupon.getUrl());
    }

    @Test
    public void commentIntroTapShowsTheCommentsAndBackHidesThemThenCloses() {
        open("1001");
        View comments = activity.findViewById(R.id.detail_fg_content);
        // Row 4 is the comments intro. Tapping it shows the comments overlay with the same 3
        // comments counted in its title.
        row(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, comments.getVisibility());
        RecyclerView commentList = comments.findViewById(R.id.recycler_goods_comments);
        assertEquals(3, commentList.getAdapter().getItemCount());
        assertEquals(View.GONE, comments.findViewById(R.id.load_status_view).getVisibility());
        // The first back only hides the overlay; the activity finishes on the second.
        activity.onBackPressed();
        assertEquals(View.GONE, comments.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownGoodsShowsTheErrorState() {
        open("9999");
        ViewGroup status = activity.findViewById(R.id.goods_detail_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(activity.getString(R.string.load_status_error), ((TextView) status.getChildAt(0)).getText().toString());
        // The list field stays null because findViewById found no list when open ran.
        assertEquals(null, list);
    }

    @Test
    public void moreButtonShowsTheShareMenu() {
        open("1001");
        activity.findViewById(R.id.relative_title_more).performClick();
        // The popup menu is the latest one Robolectric recorded from the click.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("分享", menu.getMenu().getItem(0).getTitle().toString());
    }
}
