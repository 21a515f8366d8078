/*
 * Robolectric tests for HalfFareNewActivity. They cover the rounds shown as tabs, each round's
 * goods list, the float button, pull to refresh, the error state and retry, a load that finishes
 * after the page is destroyed, and the share dialog. TestApi starts before each test and again
 * after it, and tests call TestApi.stop to make loads fail. open builds the activity and drains
 * the main looper. The other helpers find a round's page through the "page_index" argument of
 * HalfFareNewGoodsListFragment, so they only work once that page has been created.
 */
package com.calmero.shoppingguide.page.mrbj;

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
import com.calmero.shoppingguide.page.goods.GoodsAdapter;
import com.calmero.shoppingguide.testing.TestApi;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HalfFareNewActivityTest {
  /**
   * Goods titles of the round at index 1, in list order. That round is the one selected on
   * opening, and the refresh tests reload it.
   */
  private static final List<String> NOON = Arrays.asList("纯棉短袖T恤", "坚果礼盒 1kg", "记忆棉枕头", "高腰牛仔裤", "不锈钢保温杯");
  private String base;
  private HalfFareNewActivity activity;
  private ActivityController<HalfFareNewActivity> controller;

  @Before
  public void startApi() throws Exception {
    // The string returned here is the prefix the share test expects on the copied link (base +
    // "s/half").
    base = TestApi.start();
    // Answers reach the views through the main looper, after onCreate, as on a device.
    RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> scheduler);
  }

  @After
  public void restartApi() throws Exception {
    // Clears the error handler one test installs, so it does not reach later tests. TestApi is
    // started again after tests that stopped it.
    RxJavaPlugins.setErrorHandler(null);
    TestApi.start();
  }

  private void open() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), HalfFareNewActivity.class)
        .putExtra("intent_title", "每日半价");
    controller = Robolectric.buildActivity(HalfFareNewActivity.class, intent).setup();
    activity = controller.get();
    // Lets the rounds and first goods requests deliver to the views before the test reads them.
    idle();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private ViewGroup strip() {
    // The first child of the tab view holds one TextView per round, in round order.
    return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab_half_fare)).getChildAt(0);
  }

  private List<String> tabs() {
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < strip().getChildCount(); i++) {
      titles.add(((TextView) strip().getChildAt(i)).getText().toString());
    }
    return titles;
  }

  private View page(int index) {
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      // Assumes every HalfFareNewGoodsListFragment has arguments. Throws AssertionError when the
      // page for index has not been created yet.
      if (fragment instanceof HalfFareNewGoodsListFragment && fragment.getArguments().getInt("page_index") == index) {
        return fragment.getView();
      }
    }
    throw new AssertionError("no page " + index);
  }

  private RecyclerView list(int index) {
    return page(index).findViewById(R.id.swipe_target);
  }

  private List<String> goods(int index) {
    List<String> titles = new ArrayList<>();
    for (NormGoodsBean goods : ((GoodsAdapter) list(index).getAdapter()).getData()) {
      titles.add(goods.getTitle());
    }
    return titles;
  }

  private static String status(View root) {
    View status = root.findViewById(R.id.load_status_view);
    // Returns null while the status view is hidden; otherwise it returns the text of its first
    // child.
    return status.getVisibility() == View.VISIBLE ? ((TextView) ((ViewGroup) status).getChildAt(0)).getText().toString() : null;
  }

  /** Drags the list down by 200px, as a pull to refresh. */
  private static void pull(View root) {
    View layout = root.findViewById(R.id.swipeToLoadLayout);
    // Touch sequence: down at y=100, moves to 150 and 300, then up at 300, a 200px drag at x=100.
    // The events are 10 ms apart.
    int[] ys = {100, 150, 300, 300};
    int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
    for (int i = 0; i < ys.length; i++) {
      // MotionEvent.obtain(downTime, eventTime, action, x, y, metaState); every event shares
      // downTime 0.
      layout.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, actions[i], 100, ys[i], 0));
    }
    idle();
  }

  @Test
  public void showsTheRoundsAsTabsOpensOnTheCurrentRoundAndEachTabShowsItsRoundsGoods() {
    open();
    assertEquals("每日半价", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    assertNull(status(activity.getWindow().getDecorView()));
    // Four rounds. The second one, 12:00 抢购中, is selected on opening, and its goods load first.
    assertEquals(Arrays.asList("08:00 已开抢", "12:00 抢购中", "16:00 即将开始", "20:00 即将开始"), tabs());
    assertTrue(strip().getChildAt(1).isSelected());
    assertEquals(NOON, goods(1));

    // The list's second child is the second goods, id 1003. The detail intent carries it and a
    // route made of title, page name and tab title joined by "/".
    list(1).getChildAt(1).performClick();
    Intent detail = shadowOf(activity).getNextStartedActivity();
    assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
    IntentGoodsDetailBean bean = (IntentGoodsDetailBean) detail.getSerializableExtra("intentBean");
    assertEquals("1003", bean.getId());
    assertEquals("每日半价/每日半价栏目页/12:00 抢购中", bean.getEventRoute());

    // Tapping the first tab loads round 0's goods into page 0.
    strip().getChildAt(0).performClick();
    idle();
    assertEquals(Arrays.asList("手工牛肉干", "不锈钢保温杯"), goods(0));

    ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(3);
    idle();
    assertEquals(activity.getString(R.string.load_status_empty), status(page(3)));

    activity.findViewById(R.id.linear_left_back).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void theFloatButtonShowsOnceTheFirstGoodsScrolledAwayAndTakesTheListBackToTheTop() {
    open();
    View button = activity.findViewById(R.id.relative_float_btn);
    assertEquals(View.GONE, button.getVisibility());
    // Scrolling to position 4 of the five goods shows the button, which reads 4 of 5.
    list(1).scrollToPosition(4);
    idle();
    assertEquals(View.VISIBLE, button.getVisibility());
    assertEquals("4", ((TextView) activity.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
    assertEquals("5", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());

    activity.findViewById(R.id.linear_float_btn_to_top).performClick();
    idle();
    assertEquals(View.GONE, button.getVisibility());
  }

  @Test
  public void pullRefreshesTheRoundAndAFailedLoadShowsTheErrorUntilRetried() throws Exception {
    open();
    ((GoodsAdapter) list(1).getAdapter()).setNewData(new ArrayList<>());
    pull(page(1));
    assertEquals(NOON, goods(1));

    // With TestApi stopped, the pull's reload fails and the page shows the error status.
    TestApi.stop();
    pull(page(1));
    assertEquals(activity.getString(R.string.load_status_error), status(page(1)));

    // Restarts TestApi. Tapping the status view retries, hides the status and loads NOON again.
    startApi();
    page(1).findViewById(R.id.load_status_view).performClick();
    idle();
    assertNull(status(page(1)));
    assertEquals(NOON, goods(1));
  }

  @Test
  public void aLoadThatFailsAfterThePageClosedShowsNothingAndThePageKeepsNoViews() throws Exception {
    open();
    TestApi.stop();
    TestScheduler answers = new TestScheduler();
    // Answers are held in the TestScheduler until triggerActions, so the failing load is delivered
    // only after destroy.
    RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> answers);
    // On a device an error thrown here ends the app; RxJava hands it to this handler.
    List<Throwable> crashes = new ArrayList<>();
    RxJavaPlugins.setErrorHandler(crashes::add);
    pull(page(1));
    // Destroys the activity while the pulled load is still pending.
    controller.pause().stop().destroy();
    answers.triggerActions();
    assertEquals(Collections.emptyList(), crashes);
    // After destroy, the static float-button reference is null, so the closed page holds on to no
    // view.
    assertNull(HalfFareNewActivity.getFloatBtnLayout());
  }

  @Test
  public void withTheServerDownThePageShowsTheErrorAndRetryLoadsTheRounds() throws Exception {
    // Stopped before open, so the rounds request fails. The whole page shows the error status and
    // no tabs are created.
    TestApi.stop();
    open();
    assertEquals(activity.getString(R.string.load_status_error), status(activity.getWindow().getDecorView()));
    assertTrue(tabs().isEmpty());

    startApi();
    // Retrying from the page-level status view loads all four rounds and the current round's
    // goods.
    activity.findViewById(R.id.load_status_view).performClick();
    idle();
    assertNull(status(activity.getWindow().getDecorView()));
    assertEquals(4, tabs().size());
    assertEquals(NOON, goods(1));
  }

  @Test
  public void shareCopiesThePagesLinkAndHandsWeChatToAndroid() throws Exception {
    open();
    activity.findViewById(R.id.image_share).performClick();
    idle();
    // The share dialog is looked up by its fragment tag.
    DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CommonShareDialogFragment");
    GridView grid = dialog.getDialog().findViewById(R.id.grid_pop_share);
    // performItemClick(view, position, id) with no view. Item 4 copies the page link to the
    // clipboard.
    grid.performItemClick(null, 4, 4);
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(base + "s/half", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

    // Item 0 starts a chooser that does not appear within a single idle.
    grid.performItemClick(null, 0, 0);
    Intent chooser = null;
    // Polls up to 100 times, 50 ms apart (about 5 s of real time), draining the main looper each
    // round until an activity is started.
    for (int i = 0; i < 100 && chooser == null; i++) {
      Thread.sleep(50);
      idle();
      chooser = shadowOf(activity).getNextStartedActivity();
    }
    assertNotNull(chooser);
    // The chooser carries the share intent in EXTRA_INTENT, as Intent.createChooser builds it.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("每日半价 好物半价抢", send.getStringExtra(Intent.EXTRA_SUBJECT));
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(base + "s/half"));
  }
}
