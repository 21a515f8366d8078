/*
 * Robolectric tests of the goods comments activity against TestApi, one goods id per case: 1001
 * has keyword tags, comments and questions, 1002 has no keywords, and 1003 and 9999 end in the
 * empty state. Each test opens the activity with the id under FragmentComments.tbIdKey and reads
 * the comments container. The tests check the tag header and its arrow, the end of the list,
 * pull-to-refresh and retry, and the questions tab with its detail page.
 */
package com.calmero.shoppingguide.page.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmero.shoppingguide.testing.TestApi;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app1453024.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsCommentsActivityTest {
  private GoodsDetailsCommentsActivity activity;

  @Before
  public void startApi() throws Exception {
    // No @After restarts the server here, so the tests that stop it restart it in finally.
    TestApi.start();
  }

  private View open(String goodsId) {
    Intent intent = new Intent().putExtra(FragmentComments.tbIdKey, goodsId);
    activity = Robolectric.buildActivity(GoodsDetailsCommentsActivity.class, intent).setup().get();
    idle();
    // The content frame holds only the current fragment's views, so the lookups below search just
    // the shown tab.
    return activity.findViewById(R.id.fl_comments_content);
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void click(View root, int id) {
    root.findViewById(id).performClick();
    idle();
  }

  /** Drags the list down by 200px, as a pull to refresh. */
  private static void pull(View root) {
    View layout = root.findViewById(R.id.swipeToLoadLayout);
    int[] ys = {100, 150, 300, 300};
    int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
    for (int i = 0; i < ys.length; i++) {
      layout.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, actions[i], 100, ys[i], 0));
    }
    idle();
  }

  private static String statusText(View root) {
    View status = root.findViewById(R.id.load_status_view);
    return status.getVisibility() == View.VISIBLE ? ((TextView) ((ViewGroup) status).getChildAt(0)).getText().toString() : null;
  }

  @Test
  public void showsTheTagsOnOneLineTheFullListOnTheArrowAndTheEndOfTheComments() {
    View root = open("1001");
    RecyclerView single = root.findViewById(R.id.rv_single_line_comments);
    RecyclerView full = root.findViewById(R.id.rv_comments);
    ImageView arrow = root.findViewById(R.id.btn_arrow);
    assertEquals(2, single.getChildCount());
    // Both tags share one top, and the second starts at or right of the first one's right edge, so
    // they lie on a single line.
    assertEquals(single.getChildAt(0).getTop(), single.getChildAt(1).getTop());
    assertTrue(single.getChildAt(1).getLeft() >= single.getChildAt(0).getRight());
    assertEquals(View.GONE, full.getVisibility());

    click(root, R.id.btn_arrow);
    assertEquals(View.GONE, single.getVisibility());
    assertEquals(View.VISIBLE, full.getVisibility());
    assertEquals("尺码标准", ((TextView) full.getChildAt(1)).getText().toString());
    // The arrow's icon is told apart by the drawable resource it was created from.
    assertEquals(R.drawable.view_arrow_black_up, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    click(root, R.id.btn_arrow);
    assertEquals(View.VISIBLE, single.getVisibility());
    assertEquals(View.GONE, full.getVisibility());
    assertEquals(R.drawable.view_arrow_black_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());

    RecyclerView list = root.findViewById(R.id.swipe_target);
    assertNull(statusText(root));
    assertEquals(3, ((BaseQuickAdapter) list.getAdapter()).getData().size());
    // Scrolling to the last adapter item brings the footer into view; the adapter counts the
    // footer beyond the 3 data items.
    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    idle();
    assertEquals("没有更多评论了", ((TextView) list.getChildAt(list.getChildCount() - 1)).getText().toString());
  }

  @Test
  public void noKeywordsShowNoHeaderAndNoCommentsTheEmptyState() {
    View root = open("1002");
    assertEquals(0, ((BaseQuickAdapter) ((RecyclerView) root.findViewById(R.id.swipe_target)).getAdapter()).getHeaderLayoutCount());
    // Without keywords no header is added, so the arrow is not in the view tree at all.
    assertNull(root.findViewById(R.id.btn_arrow));
    assertNull(statusText(root));
    for (String goodsId : new String[] {"1003", "9999"}) {
      // Each call replaces activity with a newly opened one.
      assertEquals("暂无数据", statusText(open(goodsId)));
    }
  }

  @Test
  public void pullAsksAgainAndRetryLoadsOnceTheServerRuns() throws Exception {
    View root = open("1001");
    TestApi.stop();
    try {
      pull(root);
      // The first load succeeded, so the error comes from the pull made after the server stopped.
      assertEquals("加载失败，点击重试", statusText(root));
      click(root, R.id.load_status_view);
      // A retry while the server is still down shows loading, fails again and goes back to the
      // error text.
      assertEquals("加载失败，点击重试", statusText(root));
    } finally {
      TestApi.start();
    }
    click(root, R.id.load_status_view);
    assertNull(statusText(root));
    RecyclerView list = root.findViewById(R.id.swipe_target);
    assertEquals(3, ((BaseQuickAdapter) list.getAdapter()).getData().size());
    // A pull after recovery loads again without leaving any status showing.
    pull(root);
    assertNull(statusText(root));
  }

  private View openQuestions(String goodsId) {
    open(goodsId);
    // The questions tab sits outside the content frame, so it is clicked from the activity's
    // content view.
    click(activity.findViewById(android.R.id.content), R.id.tv_tab_questions);
    return activity.findViewById(R.id.fl_comments_content);
  }

  @Test
  public void theTabShowsTheQuestionsAndATapOpensTheDetail() {
    View root = openQuestions("1001");
    assertNull(statusText(root));
    RecyclerView list = root.findViewById(R.id.swipe_target);
    assertEquals(2, list.getChildCount());
    assertEquals("170cm 穿多大码？", ((TextView) list.getChildAt(1).findViewById(R.id.tv_question)).getText().toString());
    Object questions = activity.getSupportFragmentManager().findFragmentById(R.id.fl_comments_content);

    click(list.getChildAt(1), R.id.tv_question);
    assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_comments_content) instanceof FragmentGoodsQuestionDetail);
    activity.onBackPressed();
    idle();
    // Back pops the detail and restores the very same questions fragment instance, which is
    // checked by identity.
    assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_comments_content) == questions);
  }

  @Test
  public void noQuestionsShowTheEmptyStateAndAFailedLoadTheRetry() throws Exception {
    for (String goodsId : new String[] {"1003", "9999"}) {
      assertEquals("暂无数据", statusText(openQuestions(goodsId)));
    }
    TestApi.stop();
    try {
      View root = openQuestions("1001");
      assertEquals("加载失败，点击重试", statusText(root));
      // The server is started inside try so the retry finds it running; finally restarts it as
      // well when an assertion fails first.
      TestApi.start();
      click(root, R.id.load_status_view);
      assertNull(statusText(root));
      assertEquals(2, ((RecyclerView) root.findViewById(R.id.swipe_target)).getChildCount());
    } finally {
      TestApi.start();
    }
  }
}
