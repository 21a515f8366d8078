/*
 * These Robolectric tests cover the 9.9 tab of IndexActivity and the NineGatherGoodsListActivity
 * that its entries open. They check the entries, category tabs and goods that load from the test
 * API, the error and empty states, and paging to the end with refresh. Both @Before and @After
 * start the API, so a test that stops it still leaves it running for the next one. status()
 * returns null when content is showing and the status text otherwise, so one check covers both
 * cases.
 */
package com.calmero.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calmero.shoppingguide.page.goods.GoodsAdapter;
import com.calmero.shoppingguide.page.index.IndexActivity;
import com.calmero.shoppingguide.testing.TestApi;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class IndexNineTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startApi() throws Exception {
        TestApi.start();
    }

    @After
    public void restartApi() throws Exception {
        TestApi.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app from its launcher and taps the 9.9 tab. */
    private IndexActivity openNineTab() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() resumes the activity, and the idle after it lets the home tab's startup work
        // finish before the tab switch.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, launcher).setup().get();
        idle();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(1).performClick();
        // Child 1 of the tab bar is the 9.9 tab. Idling lets its first load fill the entries, tabs
        // and goods.
        idle();
        return activity;
    }

    private NineGatherGoodsListActivity openList(String title, String tag) {
        // The title and tag extras use the same keys that the navigation entry sends. The list
        // shows the title and loads the goods for the tag.
        Intent intent = new Intent(app, NineGatherGoodsListActivity.class).putExtra("intent_title", title).putExtra("intent_tag", tag);
        NineGatherGoodsListActivity list = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
        idle();
        return list;
    }

    private static List<String> texts(ViewGroup group, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A textId of 0 means each child is itself the TextView, as with the strip's tab
            // views. Otherwise the text is found inside each row.
            texts.add(((TextView) (textId == 0 ? child : child.findViewById(textId))).getText().toString());
        }
        return texts;
    }

    private static List<String> goods(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        // Ids are collected in adapter order, so the assertions also check the order the server
        // sent.
        for (NormGoodsBean goods : ((GoodsAdapter) list.getAdapter()).getData()) {
            ids.add(goods.getId());
        }
        return ids;
    }

    private static String status(Activity activity) {
        View status = activity.findViewById(R.id.load_status_view);
        // The first child of the status view holds its message. A view that is not visible counts
        // as no status and returns null.
        return status.getVisibility() == View.VISIBLE ? ((TextView) ((ViewGroup) status).getChildAt(0)).getText().toString() : null;
    }

    @Test
    public void theNineTabShowsTheEntriesAndTheCategoryTabsWithTheFirstCategorysGoods() {
        IndexActivity activity = openNineTab();
        assertNull(status(activity));
        RecyclerView navigation = activity.findViewById(R.id.recycler_nine_new_top_navigation);
        assertEquals(Arrays.asList("9.9精选", "19.9封顶", "今日爆款"), texts(navigation, R.id.tv_nine_navigation_title));
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        assertEquals(Arrays.asList("全部", "美食", "数码"), texts(strip, 0));
        View pager = activity.findViewById(R.id.viewpager);
        // The pager's first page is the 全部 category. Its goods show in the order the API returns
        // them.
        assertEquals(Arrays.asList("1009", "1010", "1004", "1006"), goods(pager.findViewById(R.id.recycler_index_home_category_goods)));

        strip.getChildAt(2).performClick();
        idle();
        // Tapping strip child 2 moves the pager to page 2.
        assertEquals(2, ((android.support.v4.view.ViewPager) pager).getCurrentItem());

        // The first navigation entry opens the list and passes its title and tag as extras.
        navigation.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class, shadowOf(started).getIntentClass());
        assertEquals("9.9精选", started.getStringExtra("intent_title"));
        assertEquals("nine-pick", started.getStringExtra("intent_tag"));
    }

    @Test
    public void withTheServerDownTheTabShowsTheErrorAndARefreshLoadsIt() throws Exception {
        // Stopping the API before the tab opens makes its first load fail and show the error
        // status.
        TestApi.stop();
        IndexActivity activity = openNineTab();
        assertEquals(activity.getString(R.string.load_status_error), status(activity));

        TestApi.start();
        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipeToLoadLayout);
        // Setting refreshing in code stands in for a pull. Once the API is back, idling lets the
        // reload replace the error with content.
        swipe.setRefreshing(true);
        idle();
        assertNull(status(activity));
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler_nine_new_top_navigation)).getChildCount());
        RecyclerView page = activity.findViewById(R.id.recycler_index_home_category_goods);
        assertEquals(4, goods(page).size());
        // A later refresh loads the shown category's goods again.
        ((GoodsAdapter) page.getAdapter()).setNewData(new ArrayList<>());
        swipe.setRefreshing(true);
        idle();
        assertEquals(4, goods(page).size());
    }

    /** A short screen: the list's end shows only once it is scrolled to. */
    @Test
    @Config(qualifiers = "h300dp")
    public void theListShowsItsTitleAndTheTagsGoodsAPageAtATimeUntilTheEndAndRefreshStartsAgain() {
        NineGatherGoodsListActivity list = openList("9.9精选", "nine-pick");
        assertEquals("9.9精选", ((TextView) list.findViewById(R.id.tv_goods_list_title)).getText().toString());
        assertNull(status(list));
        RecyclerView recycler = list.findViewById(R.id.swipe_target);
        assertEquals(Arrays.asList("1009", "1010", "1004", "1006"), goods(recycler));

        // Position 4 is the footer after the first page. Reaching it loads the next page, which
        // adds one goods, 1001.
        recycler.scrollToPosition(4);
        idle();
        assertEquals(Arrays.asList("1009", "1010", "1004", "1006", "1001"), goods(recycler));
        // Position 5 is now the footer, and it shows the end text because no goods remain.
        recycler.scrollToPosition(5);
        idle();
        TextView end = (TextView) recycler.findViewHolderForAdapterPosition(5).itemView;
        assertEquals(list.getString(R.string.load_end_no_more_goods), end.getText().toString());

        // Back to the top (the float button, shown once the first goods scrolled away), then a pull: the first page again.
        View floatButton = list.findViewById(R.id.relative_float_btn);
        assertEquals(View.VISIBLE, floatButton.getVisibility());
        // Tapping to-top scrolls back, and the float button hides again once the first goods are
        // in view.
        list.findViewById(R.id.linear_float_btn_to_top).performClick();
        idle();
        assertEquals(View.GONE, floatButton.getVisibility());
        SwipeToLoadLayout swipe = list.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        idle();
        assertEquals(4, goods(recycler).size());
        // The refresh has finished, so the layout has left the refreshing state.
        assertTrue(!swipe.isRefreshing());
    }

    @Test
    public void anUnknownTagShowsTheEmptyStateAndBackClosesTheList() {
        // A tag with no goods shows the empty status rather than an empty list.
        NineGatherGoodsListActivity list = openList("没有", "nine-none");
        assertEquals(list.getString(R.string.load_status_empty), status(list));
        list.findViewById(R.id.linear_left_back).performClick();
        assertTrue(list.isFinishing());
    }
}
