/*
 * These Robolectric tests drive the home tab of IndexActivity as a user would. Each test launches
 * the app through the package's launch intent and runs the paused main looper. It then finds views
 * by id and checks their text, visibility and colours, and which activity a tap would start. The
 * helpers all use the controller and activity fields that launch() sets, so launch() must run
 * first in every test. Expected titles, prices, counts and ids are those the test API serves once
 * the @Before method has started it.
 */
package com.calmero.shoppingguide.page.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmero.shoppingguide.account.LoginStateManager;
import com.calmero.shoppingguide.model.IntentGoodsDetailBean;
import com.calmero.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.calmero.shoppingguide.page.personal.login.LoginActivity;
import com.calmero.shoppingguide.page.personal.msg.MessageActivity;
import com.calmero.shoppingguide.page.user0719.page.user.SignInNewActivity;
import com.calmero.shoppingguide.page.web.WebViewActivity;
import com.calmero.shoppingguide.testing.TestApi;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeTest {
    /**
     * The Robolectric application. Tests use it for the package manager lookup, colour resources
     * and the login call.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept apart from the activity so that tests can drive its lifecycle, such as pausing it to
     * stop timed work or pausing and resuming it to trigger a reload.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void startApi() throws Exception {
        TestApi.start();
    }

    /** Starts the app as Android does: the manifest's launcher activity. */
    private void launch() {
        // The launch intent carries the action and category that a real launch from the home
        // screen would carry, rather than a bare intent.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume and makes it visible, so
        // views are laid out before the first assertion.
        controller = Robolectric.buildActivity(IndexActivity.class, launcher).setup();
        activity = controller.get();
        // Runs the work posted during startup, such as callbacks with the first data, so the views
        // hold it before the test reads them.
        idle();
    }

    private void idle() {
        // In Robolectric's paused looper mode this runs only the tasks that are due now. Delayed
        // tasks need idleFor, which also moves the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The generic return lets callers assign the view without a cast. A wrong target type fails
     * with a ClassCastException at the call site.
     */
    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        // Idling after the tap lets any work the click handler posted run before the test checks
        // its effect.
        idle();
    }

    private Class<?> nextStarted() {
        // Each call takes the next intent off the activity's started queue, so successive calls
        // match successive taps. It returns null when nothing was started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : shadowOf(started).getIntentClass();
    }

    private RecyclerView goodsList() {
        // The search is limited to the pager's subtree, and findViewById returns the first match
        // in tree order, so this is the goods list of the first page that is attached.
        return ((View) view(R.id.index_home_view_pager)).findViewById(R.id.recycler_index_home_category_goods);
    }

    @Test
    public void launcherShowsTheHomeTabWithHintTabsAndFirstCategoryGoods() {
        launch();
        // On launch the search hint shows the first entry of the rotating hint list.
        assertEquals("纯棉短袖T恤", ((TextView) view(R.id.tv_index_home_search_recommend)).getText().toString());
        LinearLayout strip = (LinearLayout) ((CustomTabLayout) view(R.id.index_home_custom_tab)).getChildAt(0);
        // Child 0 of the tab layout is the strip holding one view per tab, here four category
        // tabs.
        assertEquals(4, strip.getChildCount());
        assertEquals("精选", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("居家", ((TextView) strip.getChildAt(3)).getText().toString());
        // 精选 holds all goods, four a page: the next page comes as the list's end shows, until the last.
        List<?> goods = ((BaseQuickAdapter<?, ?>) goodsList().getAdapter()).getData();
        assertEquals(4, goods.size());
        assertEquals("纯棉短袖T恤", ((NormGoodsBean) goods.get(0)).getTitle());
        // getChildAt(0) is the first laid-out row, which holds goods 0 as long as the list has no
        // header row.
        assertEquals("¥39.9", ((TextView) goodsList().getChildAt(0).findViewById(R.id.tv_goods_price)).getText().toString());
        // Each pass scrolls to the position just past the last goods, where the load-more footer
        // sits, and idles so the next page can arrive. The loop stops on the first pass that adds
        // nothing. For example, 4 goods make it scroll to 4, a page brings the count to 8, it
        // scrolls to 8, and no more arrive.
        int shown;
        do {
            shown = goods.size();
            goodsList().scrollToPosition(shown);
            idle();
        } while (goods.size() > shown);
        assertTrue(goods.size() > 4);
        // A count of distinct ids equal to the size shows that no goods were repeated across the
        // pages.
        assertEquals(goods.size(), goods.stream().map(item -> ((NormGoodsBean) item).getId()).distinct().count());
        // Adapter position goods.size() is the footer after the last goods. Once loading has ended
        // it shows the end-of-list text.
        assertEquals("没有更多商品了", ((TextView) goodsList().findViewHolderForAdapterPosition(goods.size()).itemView).getText().toString());
    }

    @Test
    public void theSearchHintsTurnWhileTheTabShowsAndATapOpensTheSearchPage() {
        launch();
        TextView hint = view(R.id.tv_index_home_search_recommend);
        // Moving the clock 3 seconds runs the delayed rotation task once, so the hint moves on to
        // the second entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("坚果礼盒", hint.getText().toString());
        controller.pause();
        // While paused, 6 more seconds would have rotated the hint at least once if the task still
        // ran. An unchanged text shows that pausing stops the rotation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("坚果礼盒", hint.getText().toString());
        click(R.id.linear_index_home_search_base);
        assertEquals(WebViewActivity.class, nextStarted());
    }

    @Test
    @Config(qualifiers = "w120dp")
    public void theRedHeadersStripShowsTheSelectedTitleWhiteInViewAndTheFixedLabelIsPageZerosTab() {
        launch();
        CustomTabLayout tabs = view(R.id.index_home_custom_tab);
        LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
        // Strip tab 0 is hidden. The fixed label outside the strip stands for page 0, as the
        // checks at the end of this test show.
        assertEquals(View.GONE, strip.getChildAt(0).getVisibility());
        int white = app.getColor(R.color.color_white);
        int white70 = app.getColor(R.color.color_white_70);
        // Selecting tab 3 and then tab 1 makes the strip scroll toward the end and then back.
        for (int selected : new int[] {3, 1}) {
            strip.getChildAt(selected).performClick();
            // 60 frames of 16 ms cover about 960 ms, which gives the smooth scroll time to finish.
            for (int frame = 0; frame < 60; frame++) {
                // The strip's smooth scroll runs a step a frame, as drawing would.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                // Robolectric does not draw, so computeScroll is called by hand to move the
                // scroller forward one step.
                tabs.computeScroll();
            }
            // The check starts at 1 because tab 0 is hidden. Only the selected tab is full white
            // and the others are 70% white.
            for (int i = 1; i < 4; i++) {
                assertEquals(i == selected ? white : white70, ((TextView) strip.getChildAt(i)).getCurrentTextColor());
            }
            View tab = strip.getChildAt(selected);
            // The selected tab lies wholly inside the visible window, from scrollX to scrollX plus
            // the width of the tab layout.
            assertTrue(tab.getLeft() >= tabs.getScrollX() && tab.getRight() <= tabs.getScrollX() + tabs.getWidth());
        }
        // While a strip tab is selected, the fixed label is dimmed like any tab that is not
        // selected.
        assertEquals(white70, ((TextView) view(R.id.tv_index_home_pick_fixation)).getCurrentTextColor());
        click(R.id.linear_index_home_pick_fixation_base);
        // One second lets the pager's page change and the colour updates that follow it finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, ((android.support.v4.view.ViewPager) view(R.id.index_home_view_pager)).getCurrentItem());
        assertEquals(white, ((TextView) view(R.id.tv_index_home_pick_fixation)).getCurrentTextColor());
        // Tab 1 was the last strip tab selected. Choosing the fixed label dims it again.
        assertEquals(white70, ((TextView) strip.getChildAt(1)).getCurrentTextColor());
    }

    @Test
    public void theCategoryGridSelectsAPageAndBackClosesItFirst() {
        launch();
        // The category panel, which the pick button opens over the pager.
        View pop = view(R.id.index_home_category_pop_base);
        click(R.id.linear_index_home_category_pick_open);
        assertEquals(View.VISIBLE, pop.getVisibility());
        GridView grid = view(R.id.index_home_grid_pop_category);
        assertEquals(4, grid.getAdapter().getCount());
        // The position and the row id are both 2, so the third category is chosen. A null view is
        // enough for the grid's item listener.
        grid.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, ((android.support.v4.view.ViewPager) view(R.id.index_home_view_pager)).getCurrentItem());
        // Choosing a category also closes the panel.
        assertEquals(View.GONE, pop.getVisibility());

        click(R.id.linear_index_home_category_pick_open);
        // While the panel is open, back is consumed (true) and only closes the panel. The activity
        // does not finish.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, pop.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loggedOutTheLoginTipShowsAndSignAndMessagesOpenLogin() {
        launch();
        // When logged out, both the login tip and the not-signed sign area show.
        assertEquals(View.VISIBLE, view(R.id.login_tip_view).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.linear_index_home_not_sign_base).getVisibility());
        // Each nextStarted() call takes one intent off the queue, so each assertion is paired with
        // the tap just before it.
        click(R.id.relative_index_home_sign_base);
        assertEquals(LoginActivity.class, nextStarted());
        click(R.id.linear_index_home_msg_base);
        assertEquals(LoginActivity.class, nextStarted());
        click(R.id.login_tip_view);
        assertEquals(LoginActivity.class, nextStarted());
    }

    @Test
    public void loggedInSignOpensTheSignPageAndMessagesTheMessages() {
        launch();
        // Logging in after launch hides the tip at once, without a lifecycle change.
        LoginStateManager.getInstance().login(app, "token-dave");
        assertEquals(View.GONE, view(R.id.login_tip_view).getVisibility());
        // dave signed today and has two unread messages: both show once the tab resumes.
        controller.pause().resume();
        idle();
        assertEquals(View.VISIBLE, view(R.id.linear_index_home_sign_base).getVisibility());
        assertEquals(View.GONE, view(R.id.linear_index_home_not_sign_base).getVisibility());
        // The dot on the messages entry shows that there are unread messages.
        assertEquals(View.VISIBLE, view(R.id.v_index_home_msg_point).getVisibility());
        click(R.id.relative_index_home_sign_base);
        assertEquals(SignInNewActivity.class, nextStarted());
        click(R.id.linear_index_home_msg_base);
        assertEquals(MessageActivity.class, nextStarted());
    }

    @Test
    public void theFloatAdShowsItsTapOpensItsPageAndItsCloseHidesIt() {
        launch();
        View floatAd = view(R.id.linear_float_base);
        // The float ad shows on launch.
        assertEquals(View.VISIBLE, floatAd.getVisibility());
        click(R.id.image_float_index_ad);
        assertEquals(WebViewActivity.class, nextStarted());
        click(R.id.linear_float_close);
        assertEquals(View.GONE, floatAd.getVisibility());
    }

    @Test
    public void aGoodsTapOpensItsDetail() {
        launch();
        // Child 1 is the second goods row. Its id travels to the detail page in the intentBean
        // extra.
        goodsList().getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class, shadowOf(started).getIntentClass());
        assertEquals("1002", ((IntentGoodsDetailBean) started.getSerializableExtra("intentBean")).getId());
    }
}
