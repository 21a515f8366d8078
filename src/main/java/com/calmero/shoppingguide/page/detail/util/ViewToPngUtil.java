/*
 * Renders a View into an ARGB_8888 bitmap and writes bitmaps as PNG files under an image folder on
 * external storage. saveViewAsPng chains the two steps: it draws the view at its current size,
 * names the file from the current time and passes it to saveBitmap. saveBitmap also asks the media
 * scanner to index the new file. convertViewToBitmapSized renders at a size the caller chooses
 * instead.
 */
package com.calmero.shoppingguide.page.detail.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.calmero.shoppingguide.widget.toast.ToastUtils;
import com.dtk.lib_base.log.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ViewToPngUtil {

    /**
     * 将View转为Bitmap并以带时间戳的文件名保存到本地
     */
    public static void saveViewAsPng(View view, Context context, int quality, ImageView posterImage) {
        Bitmap bitmap = convertViewToBitmap(view);
        if (bitmap != null) {
            // The name has one-second resolution, so two saves in the same second share a name,
            // and saveBitmap then replaces the earlier file with the later one.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
            Date today = new Date();
            String fileName = "screenshot_" + dateFormat.format(today) + ".png";
            saveBitmap(context, bitmap, quality, fileName);
        } else {
            LogUtil.d("ViewToPngUtil---createAndSave-->保存失败");

        }
    }

    /**
     * View转Bitmap(原始大小)
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        //设置绘图质量
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);

        int w = view.getWidth();
        int h = view.getHeight();
        LogUtil.d("ViewToPngUtil-convertViewToBitmap-w->" + w);
        LogUtil.d("ViewToPngUtil-convertViewToBitmap-h->" + h);
        Bitmap bitmap = null;
        // A zero width or height, as for a view not yet laid out, yields null instead of a bitmap,
        // because createBitmap rejects empty sizes.
        if (w != 0 && h != 0) bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            Canvas c = new Canvas(bitmap);
            c.drawColor(Color.TRANSPARENT);
            view.layout(0, 0, w, h);
            view.draw(c);
        }
        view.destroyDrawingCache();

        return bitmap;
    }

    /**
     * View转Bitmap(指定大小)
     */
    public static Bitmap convertViewToBitmapSized(View view, int w, int h) {
        view.setDrawingCacheEnabled(true);
        //设置绘图质量
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);

        LogUtil.d("ViewToPngUtil-convertViewToBitmap-w->" + w);
        LogUtil.d("ViewToPngUtil-convertViewToBitmap-h->" + h);

        int w1 = view.getWidth();
        int h1 = view.getHeight();

        LogUtil.d("ViewToPngUtil-convertViewToBitmap-w1->" + w1);
        LogUtil.d("ViewToPngUtil-convertViewToBitmap-h1->" + h1);
        // Unlike the unsized version this has no zero check, so a non-positive w or h makes
        // createBitmap throw. The view is laid out at w by h, which may differ from its current w1
        // by h1, and it keeps those bounds until its parent lays it out again.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);

        c.drawColor(Color.TRANSPARENT);
        view.layout(0, 0, w, h);
        view.draw(c);
        view.destroyDrawingCache();

        return bitmap;
    }

    /**
     * 保存Bitmap到本地
     */
    public static void saveBitmap(Context context, Bitmap bitmap, int quality, String fileName) {
        LogUtil.d("ViewToPngUtil---saveBitmap-->开始保存");

        if (bitmap != null) {
            // The folder is created when absent. If the file still cannot be opened, for example
            // without storage permission, FileOutputStream throws FileNotFoundException, and the
            // first catch logs it and shows a toast.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/image";
            File parent = new File(path);
            if (!parent.exists()) {
                parent.mkdirs();
            }
            File file = new File(path, fileName);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out;
            try {
                out = new FileOutputStream(file);

                // PNG is lossless, so Android ignores the quality argument for this format.
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
                out.flush();
                out.close();
                // The scan broadcast makes the media scanner index the new file so it appears in
                // gallery apps.
                Intent intentBroadcast = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intentBroadcast.setData(Uri.fromFile(file));
                context.sendBroadcast(intentBroadcast);
                ToastUtils.showShort("");
                LogUtil.d("ViewToPngUtil---saveBitmap-->保存成功");
            } catch (FileNotFoundException e) {
                LogUtil.d("ViewToPngUtil---createAndSave-->保存失败");
                ToastUtils.showShort("");
                e.printStackTrace();
            } catch (IOException e) {
                LogUtil.d("ViewToPngUtil---createAndSave-->保存失败");
                ToastUtils.showShort("");
                e.printStackTrace();
            }
        } else {
            ToastUtils.showShort("");
            LogUtil.d("ViewToPngUtil---createAndSave-->null");
        }
    }


}
