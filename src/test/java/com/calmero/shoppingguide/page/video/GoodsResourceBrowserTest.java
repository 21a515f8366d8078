/*
 * Robolectric tests for GoodsResourceBroswerActivity and VideoPlayFullActivity, plus
 * UrlUtil.fixUrl. Each browser test builds the activity from the intent that createIntent makes
 * for a list of resources and a start index. It then drains the main looper and inspects the real
 * view tree: the pager's fragments, the "n/m" counter, the save button, the tab indicator and any
 * VideoView. The helpers find, text and assertLineUnder read that tree without using any private
 * member of the activity.
 */
package com.calmero.shoppingguide.page.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.utinity.UrlUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsResourceBrowserTest {

  private final Context context = RuntimeEnvironment.getApplication();

  /**
   * Builds, creates, starts and resumes the activity through setup(). It then idles the main
   * looper, so callbacks the activity posted during start-up have run before any assertion.
   */
  private GoodsResourceBroswerActivity open(int index, LocalGoodsResourceBean... beans) {
    GoodsResourceBroswerActivity activity = Robolectric.buildActivity(GoodsResourceBroswerActivity.class,
        GoodsResourceBroswerActivity.createIntent(context, new ArrayList<>(Arrays.asList(beans)), index)).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /**
   * A resource of type 3 with a cover and a video URL; the first test shows it becoming the
   * VideoPlayerFragment2 page.
   */
  private static LocalGoodsResourceBean video() {
    return new LocalGoodsResourceBean(3, "http://127.0.0.1:1/cover.png", "http://127.0.0.1:1/v.mp4");
  }

  /**
   * Depth-first, parent before children, so the matches come out in layout order; assertLineUnder
   * relies on that order when it takes title number tab. The loop's instanceof test ends it at
   * once for a view that is not a group.
   */
  private static <T> List<T> find(View view, Class<T> type, List<T> found) {
    if (type.isInstance(view)) {
      found.add(type.cast(view));
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      find(((ViewGroup) view).getChildAt(i), type, found);
    }
    return found;
  }

  /** Asserts that the indicator's line lies under the title of tab. */
  private static void assertLineUnder(MagicIndicator indicator, int tab) {
    // A one-element array, because the anonymous Canvas below can only write to an effectively
    // final holder.
    final RectF[] line = new RectF[1];
    // Draws the LinePagerIndicator onto a Canvas that draws nothing and only records the rectangle
    // given to drawRoundRect. It keeps its own copy of that rectangle.
    find(indicator, LinePagerIndicator.class, new ArrayList<>()).get(0).draw(new Canvas() {
      @Override
      public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
        line[0] = new RectF(rect);
      }
    });
    View title = find(indicator, SimplePagerTitleView.class, new ArrayList<>()).get(tab);
    // If drawRoundRect was never called, line[0] is still null and the test fails here with a
    // NullPointerException.
    assertTrue(line[0].width() > 0);
    // The line has to lie inside the title's left and right edges; only the horizontal position is
    // checked.
    assertTrue(line[0].left >= title.getLeft() && line[0].right <= title.getRight());
  }

  private static void click(View view) {
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static String text(GoodsResourceBroswerActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void browserPagesCounterAndTabsFollowTheResource() {
    // Start index 1 opens on the first picture. The third URL is scheme-relative.
    GoodsResourceBroswerActivity activity = open(1, video(),
        new LocalGoodsResourceBean(1, "http://127.0.0.1:1/a.png"), new LocalGoodsResourceBean(1, "//127.0.0.1:1/b.png"));
    ViewPager pager = activity.findViewById(R.id.viewPager);
    Class<?>[] pages = {VideoPlayerFragment2.class, ImageDetailFragment1.class, ImageDetailFragment1.class};
    for (int i = 0; i < pages.length; i++) {
      // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives each page's
      // fragment, so this checks which fragment class backs each position.
      assertEquals(pages[i], activity.getSupportFragmentManager()
          .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i).getClass());
    }
    MagicIndicator indicator = activity.findViewById(R.id.magic_indicator);
    assertEquals(1, pager.getCurrentItem());
    // The counter is 1-based: position 1 of 3 resources reads "2/3".
    assertEquals("2/3", text(activity, R.id.tv_indicore));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_save_img).getVisibility());
    assertLineUnder(indicator, 1);

    // No smooth scroll, so the page change, counter and indicator are already updated when the
    // next line runs.
    pager.setCurrentItem(0, false);
    assertEquals("1/3", text(activity, R.id.tv_indicore));
    // The video page's VideoView has to carry the resource's video URL, which the shadow records.
    assertEquals("http://127.0.0.1:1/v.mp4", shadowOf(find(pager, VideoView.class, new ArrayList<>()).get(0)).getVideoURIString());
    // The save button is shown on picture pages and hidden on the video page.
    assertEquals(View.GONE, activity.findViewById(R.id.tv_save_img).getVisibility());
    assertLineUnder(indicator, 0);

    // A tab tap moves the pager to its page.
    find(indicator, SimplePagerTitleView.class, new ArrayList<>()).get(1).performClick();
    assertEquals(1, pager.getCurrentItem());
    assertEquals("2/3", text(activity, R.id.tv_indicore));
  }

  @Test
  public void picturesOnlyHaveNoTabs() {
    GoodsResourceBroswerActivity activity = open(0, new LocalGoodsResourceBean(1, "http://127.0.0.1:1/a.png"));
    // With only pictures, the indicator gets no child views at all, yet the counter still shows.
    assertEquals(0, ((MagicIndicator) activity.findViewById(R.id.magic_indicator)).getChildCount());
    assertEquals("1/1", text(activity, R.id.tv_indicore));
  }

  @Test
  public void savePictureNeedsStorageAndWritesJpeg() throws Exception {
    // A real 4×4 PNG on disk, so the save path has an image it can decode, reached through a file:
    // URI.
    File png = File.createTempFile("pic", ".png");
    ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
    GoodsResourceBroswerActivity activity = open(1, video(), new LocalGoodsResourceBean(1, Uri.fromFile(png).toString()));
    View save = activity.findViewById(R.id.tv_save_img);

    save.performClick();
    // Without storage permissions nothing is saved and only this toast appears.
    assertEquals("请授权存储权限", ShadowToast.getTextOfLatestToast());

    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    save.performClick();
    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    File[] saved = null;
    // Saving finishes off the main thread, so the test polls up to 100 times with 50 ms gaps,
    // about 5 s. Each round idles the main looper and lists files named "dtk<digits>_1.jpg" in the
    // public Pictures folder.
    for (int i = 0; i < 100 && (saved == null || saved.length == 0); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
      saved = dir.listFiles((d, name) -> name.matches("dtk\\d+_1\\.jpg"));
    }
    assertEquals(1, saved.length);
    byte[] jpeg = Files.readAllBytes(saved[0].toPath());
    // 0xFF 0xD8 is the JPEG start-of-image marker, so the PNG source was re-encoded as JPEG.
    assertEquals((byte) 0xFF, jpeg[0]);
    assertEquals((byte) 0xD8, jpeg[1]);
    // The saved file's path must also be handed to the media scanner.
    assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
  }

  @Test
  public void fullScreenVideoPlaysItsUrlAndNothingWithoutOne() {
    String url = "http://127.0.0.1:1/v.mp4";
    VideoPlayFullActivity activity = Robolectric.buildActivity(VideoPlayFullActivity.class,
        VideoPlayFullActivity.createIntent(context, url)).setup().get();
    List<VideoView> players = find(activity.getWindow().getDecorView(), VideoView.class, new ArrayList<>());
    assertEquals(url, shadowOf(players.get(0)).getVideoURIString());

    // One intent has no URL extra at all, and one is made by createIntent with null.
    for (Intent intent : Arrays.asList(new Intent(context, VideoPlayFullActivity.class),
        VideoPlayFullActivity.createIntent(context, null))) {
      activity = Robolectric.buildActivity(VideoPlayFullActivity.class, intent).setup().get();
      List<VideoView> none = find(activity.getWindow().getDecorView(), VideoView.class, new ArrayList<>());
      // Without a URL, either no VideoView exists or none has a URI set; the back button is still
      // laid out.
      assertTrue(none.isEmpty() || shadowOf(none.get(0)).getVideoURIString() == null);
      assertNotNull(activity.findViewById(R.id.img_back));
    }
  }

  @Test
  public void fixUrlGivesSchemeRelativeUrlsHttp() {
    // Only the scheme-relative form gains "http:". A full URL, the empty string and null all come
    // back unchanged.
    assertEquals("http://img.example.com/a.jpg", UrlUtil.fixUrl("//img.example.com/a.jpg"));
    assertEquals("https://img.example.com/a.jpg", UrlUtil.fixUrl("https://img.example.com/a.jpg"));
    assertEquals("", UrlUtil.fixUrl(""));
    assertNull(UrlUtil.fixUrl(null));
  }
}
