/*
 * Round-trip test for QrBitmapUtil.createQrCode: each bitmap it makes is decoded with ZXing, and
 * the decoded text must equal the text encoded.
 */
package com.calmero.shoppingguide.util.picload;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrBitmapUtilTest {

  /**
   * Copies the bitmap's ARGB pixels into an RGBLuminanceSource and binarizes them with
   * HybridBinarizer. QRCodeReader throws if it finds no readable code, which fails the test.
   */
  private static String decode(Bitmap bitmap) throws Exception {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
    return new QRCodeReader().decode(binary).getText();
  }

  @Test
  public void qrBitmapReadsBackAsItsTextIncludingChinese() throws Exception {
    assertEquals("https://example.com/item/1", decode(QrBitmapUtil.createQrCode("https://example.com/item/1")));
    // Chinese text and a space have to survive the round trip unchanged, not just ASCII.
    assertEquals("测试商品 19.9", decode(QrBitmapUtil.createQrCode("测试商品 19.9")));
  }
}
