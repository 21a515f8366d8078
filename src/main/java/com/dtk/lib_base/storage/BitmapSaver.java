/*
 * Writes a bitmap as a JPEG into the shared pictures folder, then asks the media scanner to index
 * it so that galleries list it. A failed write is logged and skips the scan.
 */
package com.dtk.lib_base.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.dtk.lib_base.log.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves pictures where the gallery finds them.
 */
public class BitmapSaver {

    /** Writes the bitmap as a JPEG named name into the pictures folder and tells the media scanner. */
    public static void save(Context context, Bitmap bitmap, int quality, String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // A file of the same name in that folder is overwritten.
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // quality is the JPEG quality from 0 to 100, as Bitmap.compress takes it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            LogUtil.error("BitmapSaver: " + file + ": " + e);
            return;
        }
        // No completion callback is passed, so the scan runs on its own and this method returns
        // before it ends.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
    }
}
