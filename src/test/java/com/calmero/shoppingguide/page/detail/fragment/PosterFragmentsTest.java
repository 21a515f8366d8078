/*
 * Robolectric tests of the four goods poster fragments, each hosted in a bare FragmentActivity
 * with the same goods bean and a given picture count. assertPoster checks the text, the tag image,
 * the coupon block and the QR area that all four share. assertQr drives each poster's own QR and
 * QR-error methods. The last test covers a zero coupon, no QR and too few pictures for every
 * poster at once.
 */
package com.calmero.shoppingguide.page.detail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmero.shoppingguide.page.detail.bean.GoodsShareBean;
import com.calmero.shoppingguide.util.display.DisplayUtils;
import com.dataoke.shoppingguide.app1453024.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PosterFragmentsTest {

  private static final String QR = "https://example.com/item/1";
  private static final int[] PICS = {R.id.poster_pic_1, R.id.poster_pic_2, R.id.poster_pic_3, R.id.poster_pic_4};
  private View root;

  /**
   * Parses lenient JSON, which Gson accepts with single quotes and bare names; the coupon amount
   * is the only field that varies.
   */
  private static GoodsShareBean bean(String coupon) {
    Calendar end = Calendar.getInstance();
    // clear zeroes every field first, so the end time carries no seconds or milliseconds from the
    // current clock. goods_end_time is then given in seconds.
    end.clear();
    end.set(2030, Calendar.JUNE, 12, 12, 0);
    return new Gson().fromJson("{title:'测试商品',price:'19.9',original_price:'39.9',quan_price:'" + coupon
        + "',is_tmall:1,goods_price_text:'券后',goods_price_type:'原价',goods_end_time:"
        + end.getTimeInMillis() / 1000 + "}", GoodsShareBean.class);
  }

  /** URLs of a closed local port: Glide starts the loads, which fail without a server. */
  private static ArrayList<String> pics(int count) {
    ArrayList<String> pics = new ArrayList<>();
    for (int i = 0; i < count; i++) {
      pics.add("http://127.0.0.1:9/pic" + i + ".png");
    }
    return pics;
  }

  private <F extends Fragment> F show(F fragment) {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // commitNow runs the transaction at once, so the fragment's view exists when root is read.
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    root = fragment.getView();
    return fragment;
  }

  private String text(int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  private int visibility(int id) {
    return root.findViewById(id).getVisibility();
  }

  private int resId(int imageViewId) {
    return shadowOf(((ImageView) root.findViewById(imageViewId)).getDrawable()).getCreatedFromResId();
  }

  private void assertPoster(int pics, String pricePre, String origin, String coupon, String date) {
    assertEquals("测试商品", text(R.id.tv_goods_name));
    Spanned title = (Spanned) ((TextView) root.findViewById(R.id.tv_goods_name)).getText();
    LeadingMarginSpan indent = title.getSpans(0, title.length(), LeadingMarginSpan.class)[0];
    assertEquals(DisplayUtils.dp2px(23), indent.getLeadingMargin(true));
    assertEquals(0, indent.getLeadingMargin(false));
    assertEquals("19.9", text(R.id.tv_price));
    assertEquals(pricePre, text(R.id.tv_price_pre));
    assertEquals(origin, text(R.id.tv_price_origin));
    assertEquals(coupon, text(R.id.tv_coupon));
    // The coupon block, tip and QR are visible here because the bean has coupon 20 and the posters
    // are built with the QR flag true.
    assertEquals(View.VISIBLE, visibility(R.id.layout_coupon));
    assertEquals(R.drawable.view_ic_tmall_tag_long, resId(R.id.img_goods_channel));
    assertEquals(date, text(R.id.tv_limit_date));
    assertEquals(View.VISIBLE, visibility(R.id.tv_tip1));
    assertEquals(View.VISIBLE, visibility(R.id.img_qr_share));
    for (int i = 0; i < pics; i++) {
      // A non-null tag on a picture view counts as a started image request; only the first pics
      // views are checked.
      assertNotNull("Glide request on picture " + (i + 1), root.findViewById(PICS[i]).getTag());
    }
  }

  private void assertQr(Runnable showQr, Runnable showError) {
    showQr.run();
    ImageView qr = root.findViewById(R.id.img_qr_share);
    // Showing the QR must yield a 400 px wide bitmap; the error call then swaps in the error
    // drawable.
    assertEquals(400, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
    showError.run();
    assertEquals(R.drawable.view_error_qr, resId(R.id.img_qr_share));
  }

  @Test
  public void posterOneShowsGoodsAndQr() {
    PosterOneFragment poster = show(PosterOneFragment.newInstance(bean("20"), pics(1), true));
    assertPoster(1, "券后¥", "¥39.9", "20元券", "6月12日前有效");
    assertQr(() -> poster.showQrCode(QR, true), poster::showErrorQrCode);
  }

  @Test
  public void posterTwoShowsGoodsAndQrWithItsBlankTexts() {
    PosterTwoFragment poster = show(PosterTwoFragment.newInstance(bean("20"), pics(2), true));
    // Poster two expects no prefix and no coupon text, the bare original price and a digits-only
    // date.
    assertPoster(2, "", "39.9", "", "612");
    assertQr(() -> poster.showQrCode(QR, true), poster::showQrError);
  }

  @Test
  public void posterThreeShowsGoodsAndQr() {
    PosterThreeFragment poster = show(PosterThreeFragment.newInstance(bean("20"), pics(3), true));
    assertPoster(3, "券后¥", "¥39.9", "20元券", "6月12日前有效");
    assertQr(() -> poster.showQrCode(QR, true), poster::showErrorQrCode);
  }

  @Test
  public void posterFourShowsGoodsAndQr() {
    PosterFourFragment poster = show(PosterFourFragment.newInstance(bean("20"), pics(4), true));
    assertPoster(4, "券后¥", "¥39.9", "20元券", "6月12日前有效");
    // Poster four names its QR methods setQrCode and showErrorQr.
    assertQr(() -> poster.setQrCode(QR, true), poster::showErrorQr);
  }

  @Test
  public void noCouponHidesCouponBlockAndNoQrHidesTipWhileTooFewPicturesLoadNone() {
    // Each poster gets one picture fewer than it shows, from none for poster one to three for
    // poster four.
    Fragment[] posters = {
        PosterOneFragment.newInstance(bean("0"), pics(0), false),
        PosterTwoFragment.newInstance(bean("0"), pics(1), false),
        PosterThreeFragment.newInstance(bean("0"), pics(2), false),
        PosterFourFragment.newInstance(bean("0"), pics(3), false)};
    for (Fragment poster : posters) {
      show(poster);
      // The hidden parts are INVISIBLE, not GONE, so they keep their space in the layout.
      assertEquals(View.INVISIBLE, visibility(R.id.layout_coupon));
      assertEquals(View.INVISIBLE, visibility(R.id.tv_tip1));
      assertEquals(View.INVISIBLE, visibility(R.id.img_qr_share));
      // With coupon 0 the prefix begins with the bean's goods_price_type instead of its
      // goods_price_text.
      assertTrue(text(R.id.tv_price_pre).startsWith("原价"));
      // Only the first picture view is checked: no request is started when there are too few
      // pictures.
      assertNull(root.findViewById(R.id.poster_pic_1).getTag());
    }
  }
}
