/*
 * Robolectric tests that open the brand activity against the local TestApi server and check its
 * tab strip, the brand lists on each page, pull-to-refresh, the error and retry states and the
 * share dialog, all through the real views. The helpers read state the way a user sees it: tab
 * titles from the strip's TextViews, brands from a page's list adapter, and the status text only
 * while the status view is visible. Every step that sets off a load is followed by idle(), since
 * the answers arrive through the main looper.
 */
package com.calmero.shoppingguide.page.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.calmero.shoppingguide.model.IntentGoodsDetailBean;
import com.calmero.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.calmero.shoppingguide.testing.TestApi;
import com.calmero.shoppingguide.widget.popshare.bean.PopShareBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.BrandBean;

import io.reactivex.android.plugins.RxAndroidPlugins;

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

@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {
  /**
   * Base address of the running TestApi, as start returns it; the expected copied share link is
   * built from it.
   */
  private String base;
  private BrandActivity activity;

  @Before
  public void startApi() throws Exception {
    base = TestApi.start();
    // Answers reach the views through the main looper, after onCreate, as on a device.
    RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> scheduler);
  }

  @After
  public void restartApi() throws Exception {
    TestApi.start();
  }

  private void open() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class)
        .putExtra("intent_title", "品牌特卖");
    activity = Robolectric.buildActivity(BrandActivity.class, intent).setup().get();
    // setup runs the activity through create to resume, but the list data only arrive once the
    // looper idles.
    idle();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private List<String> tabs() {
    // The tab layout's only child is the strip of tab TextViews, one per category, in order.
    ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < strip.getChildCount(); i++) {
      titles.add(((TextView) strip.getChildAt(i)).getText().toString());
    }
    return titles;
  }

  private View page(int index) {
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      // Pages are found by their page_index argument. A page the pager has not created yet throws
      // instead of returning null.
      if (fragment instanceof BrandCategoryListFragment && fragment.getArguments().getInt("page_index") == index) {
        return fragment.getView();
      }
    }
    throw new AssertionError("no page " + index);
  }

  @SuppressWarnings("unchecked")
  private BaseQuickAdapter<BrandBean, ?> brandAdapter(int index) {
    return (BaseQuickAdapter<BrandBean, ?>) ((RecyclerView) page(index).findViewById(R.id.swipe_target)).getAdapter();
  }

  private List<String> brands(int index) {
    List<String> names = new ArrayList<>();
    for (BrandBean brand : brandAdapter(index).getData()) {
      // One entry per brand: the name, a space and the number of goods, so a brand with two goods
      // ends in " 2".
      names.add(brand.getName() + " " + brand.getGoods().size());
    }
    return names;
  }

  private static String status(View root) {
    View status = root.findViewById(R.id.load_status_view);
    // Returns null when the status view is gone or invisible, and otherwise the text of its single
    // TextView child.
    return status.getVisibility() == View.VISIBLE ? ((TextView) ((ViewGroup) status).getChildAt(0)).getText().toString() : null;
  }

  /** Drags the list down by 200px, as a pull to refresh. */
  private static void pull(View root) {
    View layout = root.findViewById(R.id.swipeToLoadLayout);
    int[] ys = {100, 150, 300, 300};
    int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
    for (int i = 0; i < ys.length; i++) {
      // Each event comes 10 ms after the last, at x 100. The drag goes from y 100 to 300, and the
      // repeated 300 is where the finger lifts.
      layout.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, actions[i], 100, ys[i], 0));
    }
    idle();
  }

  @Test
  public void showsATabACategoryTheShownCategorysBrandsOpensTheirGoodsAndBackCloses() {
    open();
    assertEquals("品牌特卖", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    assertNull(status(activity.getWindow().getDecorView()));
    assertEquals(Arrays.asList("服饰鞋包", "食品居家"), tabs());
    assertEquals(Arrays.asList("棉语服饰 2", "蓝岸牛仔 1"), brands(0));

    RecyclerView list = page(0).findViewById(R.id.swipe_target);
    ((RecyclerView) list.getChildAt(0).findViewById(R.id.recycler_brand_goods)).getChildAt(1).performClick();
    Intent detail = shadowOf(activity).getNextStartedActivity();
    assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
    IntentGoodsDetailBean goods = (IntentGoodsDetailBean) detail.getSerializableExtra("intentBean");
    assertEquals("1002", goods.getId());
    assertEquals("品牌特卖/1", goods.getEventRoute());

    ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
    idle();
    assertEquals(Arrays.asList("山野小食 2", "暖居生活 2"), brands(1));
    ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
    // Changing the pager selects the matching tab through the tab layout's page listener.
    assertTrue(strip.getChildAt(1).isSelected());

    activity.findViewById(R.id.linear_left_back).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void pullRefreshesTheListAndAFailedLoadShowsTheErrorUntilRetried() throws Exception {
    open();
    // Emptying the list first means the later check shows that the pull fetched the brands again,
    // not that they stayed.
    brandAdapter(0).setNewData(new ArrayList<>());
    pull(page(0));
    assertEquals(Arrays.asList("棉语服饰 2", "蓝岸牛仔 1"), brands(0));

    TestApi.stop();
    // With the server stopped the same pull fails, and the page's own status view, not the
    // activity's, shows the error.
    pull(page(0));
    assertEquals(activity.getString(R.string.load_status_error), status(page(0)));

    startApi();
    // The status view's click shows loading and calls its retry listener, which loads again from
    // the restarted server.
    page(0).findViewById(R.id.load_status_view).performClick();
    idle();
    assertNull(status(page(0)));
    assertEquals(Arrays.asList("棉语服饰 2", "蓝岸牛仔 1"), brands(0));
  }

  @Test
  public void withTheServerDownThePageShowsTheErrorAndRetryLoadsIt() throws Exception {
    TestApi.stop();
    open();
    // A failed first load leaves the activity with no categories, so the strip has no tabs.
    assertEquals(activity.getString(R.string.load_status_error), status(activity.getWindow().getDecorView()));
    assertTrue(tabs().isEmpty());

    startApi();
    activity.findViewById(R.id.load_status_view).performClick();
    idle();
    assertNull(status(activity.getWindow().getDecorView()));
    assertEquals(Arrays.asList("服饰鞋包", "食品居家"), tabs());
    assertEquals(Arrays.asList("棉语服饰 2", "蓝岸牛仔 1"), brands(0));
  }

  @Test
  public void shareOffersFiveTargetsCopiesTheLinkAndHandsWeChatToAndroid() throws Exception {
    open();
    activity.findViewById(R.id.image_share).performClick();
    idle();
    DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CommonShareDialogFragment");
    GridView grid = dialog.getDialog().findViewById(R.id.grid_pop_share);
    List<String> targets = new ArrayList<>();
    for (int i = 0; i < grid.getAdapter().getCount(); i++) {
      targets.add(((PopShareBean) grid.getAdapter().getItem(i)).getItemName());
    }
    assertEquals(Arrays.asList("微信好友", "朋友圈", "QQ", "微博", "复制文案"), targets);

    // Position 4 is the copy item and position 0 the first share target, in the order asserted
    // above.
    grid.performItemClick(null, 4, 4);
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(base + "s/brand", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

    grid.performItemClick(null, 0, 0);
    Intent chooser = null;
    // Polls for up to about 5 s (100 tries of 50 ms), idling the looper each time, since the click
    // itself does not necessarily start the chooser.
    for (int i = 0; i < 100 && chooser == null; i++) {
      Thread.sleep(50);
      idle();
      chooser = shadowOf(activity).getNextStartedActivity();
    }
    assertNotNull(chooser);
    // The chooser wraps the real send intent in EXTRA_INTENT. Its subject is the share title and
    // its text ends with the link.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("品牌特卖 大牌好货天天低价", send.getStringExtra(Intent.EXTRA_SUBJECT));
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(base + "s/brand"));
  }
}
