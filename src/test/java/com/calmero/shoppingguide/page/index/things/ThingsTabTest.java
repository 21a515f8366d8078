/*
 * Robolectric tests that launch the app from its launcher intent, tap the bar entry labelled 好物,
 * and check what that tab shows: its sub-tab titles, the goods on each page, the float button, the
 * category grid opened by the arrow, and the intro activity shown on the first opening.
 * openThingsTab sets the activity field that every other helper reads, so each test must call it
 * first. Lookups are scoped to frame_things_tab. Clicks drain the main looper, so work the click
 * posts has run before the next assertion.
 */
package com.calmero.shoppingguide.page.index.things;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmero.shoppingguide.page.index.IndexActivity;
import com.calmero.shoppingguide.testing.TestApi;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThingsTabTest {
    /**
     * Used to resolve the package's launch intent, so the activity is started the same way a
     * launcher would start it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private IndexActivity activity;

    @Before
    public void startApi() throws Exception {
        // Runs before every test, so the titles and goods asserted below are what a freshly
        // started TestApi serves.
        TestApi.start();
    }

    /** Starts the launcher as Android does and taps its things tab. */
    private void openThingsTab() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start, resume and visible, so the tab bar is
        // laid out and can be clicked.
        activity = Robolectric.buildActivity(IndexActivity.class, launcher).setup().get();
        ViewGroup bar = activity.findViewById(R.id.linear_index_tab_bar);
        // Every child of the bar is cast to TextView, so a child of any other type would throw. If
        // no label matches, nothing is tapped and the later lookups under frame_things_tab have
        // nothing to find.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if ("好物".equals(((TextView) bar.getChildAt(i)).getText().toString())) {
                click(bar.getChildAt(i));
            }
        }
    }

    /** A view of the things tab (the hidden home tab has views of the same ids). */
    private <T extends View> T view(int id) {
        // Scoped to frame_things_tab because activity.findViewById alone could return the hidden
        // home tab's view with the same id.
        return activity.findViewById(R.id.frame_things_tab).findViewById(id);
    }

    private static void click(View view) {
        view.performClick();
        // Drains the main looper so layout and loads posted by the click have finished before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Descends through single-child wrappers and stops at the first group that does not have
     * exactly one child. It returns that group's first child, which the tests treat as the row of
     * title views. A group with no children gives null.
     */
    private ViewGroup titles() {
        ViewGroup view = view(R.id.sub_indicator);
        while (view.getChildCount() == 1) {
            view = (ViewGroup) view.getChildAt(0);
        }
        return (ViewGroup) view.getChildAt(0);
    }

    private RecyclerView page(int index) {
        Fragment pick = null;
        // If more than one ThingsTabFragment is present, the last one wins. If none is, pick stays
        // null and the next line throws.
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ThingsTabFragment) {
                pick = tab.getChildFragmentManager().findFragmentById(R.id.frame_things_tab);
            }
        }
        // Pager pages are found by the "android:switcher:<pagerId>:<position>" tag that
        // FragmentPagerAdapter gives them. Only pages the pager has already created can be found;
        // any other index ends in a NullPointerException.
        return pick.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.sub_viewpager + ":" + index)
                .getView().findViewById(R.id.recycler_index_home_category_goods);
    }

    private String firstGoods(int page) {
        // Assumes the adapter's first data item is a NormGoodsBean and that the page has at least
        // one item.
        return ((NormGoodsBean) ((BaseQuickAdapter<?, ?>) page(page).getAdapter()).getData().get(0)).getTitle();
    }

    private int currentPage() {
        return ((ViewPager) view(R.id.sub_viewpager)).getCurrentItem();
    }

    @Test
    public void theThingsTabShowsTheChildrenAsTabsTheFirstChildsGoodsAndATapSwitchesThePage() {
        openThingsTab();
        ViewGroup titles = titles();
        // The first page holds 14 goods, and its first one is the title checked next.
        assertEquals(5, titles.getChildCount());
        assertEquals("数码", text(titles.getChildAt(0)));
        assertEquals("出行", text(titles.getChildAt(4)));
        assertEquals(14, page(0).getAdapter().getItemCount());
        assertEquals("无线蓝牙耳机", firstGoods(0));
        // Scrolled past its first screen the list shows the float button; back-to-top returns.
        View floatBtn = view(R.id.relative_float_btn);
        assertEquals(View.GONE, floatBtn.getVisibility());
        page(0).scrollBy(0, 5000);
        assertEquals(View.VISIBLE, floatBtn.getVisibility());
        click(view(R.id.linear_float_btn_to_top));
        assertEquals(View.GONE, floatBtn.getVisibility());

        // Tapping the third title moves the pager to index 2. That creates page 2, which
        // firstGoods(2) needs.
        click(titles.getChildAt(2));
        assertEquals(2, currentPage());
        assertEquals("坚果礼盒 1kg", firstGoods(2));
    }

    @Test
    public void theArrowOpensTheGridWhoseTapSelectsAPageAndWithoutChildrenATellsSo() {
        openThingsTab();
        View pop = view(R.id.user_pop_choice_things_category);
        click(view(R.id.img_arrrow_choise));
        assertEquals(View.VISIBLE, pop.getVisibility());
        RecyclerView grid = view(R.id.recycleView);
        // Four columns. Adapter position 3 is the fourth category, and tapping it selects pager
        // page 3 and hides the popup.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("家居", text(grid.findViewHolderForAdapterPosition(3).itemView));
        click(grid.findViewHolderForAdapterPosition(3).itemView);
        assertEquals(3, currentPage());
        assertEquals(View.GONE, pop.getVisibility());
        assertEquals("记忆棉枕头", firstGoods(3));

        // The picker is hosted alone with an empty category list, so the arrow has nothing to
        // show. The popup stays GONE and a custom toast explains why.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ThingPickFragment.newInstance("2", new ArrayList<>())).commitNow();
        click(host.findViewById(R.id.img_arrrow_choise));
        assertEquals(View.GONE, host.findViewById(R.id.user_pop_choice_things_category).getVisibility());
        // The toast uses a custom view, so its text is read from tv_toast_custom rather than the
        // toast's message.
        assertEquals("暂无筛选数据", text(ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_custom)));
    }

    private static int shownImage(Activity intro) {
        // getCreatedFromResId returns the resource id the drawable was loaded from, so images are
        // compared by their mipmap ids.
        return shadowOf(((ImageView) intro.findViewById(R.id.img_intross)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theFirstOpeningShowsTheIntrosImagesInTurnOrUntilSkippedAndNeverAgain() {
        openThingsTab();
        // The first opening of the tab starts ThingsIntroActivity; that intent is captured here.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThingsIntroActivity.class, shadowOf(started).getIntentClass());
        // Built from the captured intent, so it receives the same extras the app sent.
        Activity intro = Robolectric.buildActivity(ThingsIntroActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.bg_intro_thing1, shownImage(intro));
        // Each tap advances one image: thing1, then thing2, then thing3. A tap on the third image
        // finishes the activity.
        click(intro.findViewById(R.id.img_intross));
        assertEquals(R.mipmap.bg_intro_thing2, shownImage(intro));
        click(intro.findViewById(R.id.img_intross));
        assertEquals(R.mipmap.bg_intro_thing3, shownImage(intro));
        assertTrue(!intro.isFinishing());
        click(intro.findViewById(R.id.img_intross));
        assertTrue(intro.isFinishing());

        // A second intro from the same intent is finished at once by tv_pass_intro, without
        // stepping through the images.
        Activity skipped = Robolectric.buildActivity(ThingsIntroActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(skipped.findViewById(R.id.tv_pass_intro));
        assertTrue(skipped.isFinishing());

        // A new IndexActivity starts no intro, so the first opening is remembered beyond the
        // activity instance that showed it.
        openThingsTab();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
