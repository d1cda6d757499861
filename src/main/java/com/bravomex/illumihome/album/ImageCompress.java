/*
 * Turns an image behind a content Uri into a JPEG file: samplingRateCompress decodes it at reduced
 * size and hands the bitmap to qualityCompress, which encodes and writes it and then recycles the
 * bitmap.
 */
package com.bravomex.illumihome.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ImageCompress {
    public static void samplingRateCompress(Context context, Uri uriOri, File outFile) {
        try {
            InputStream is = context.getContentResolver().openInputStream(uriOri);
            BitmapFactory.Options sizeOptions = new BitmapFactory.Options();
            sizeOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, sizeOptions);
            // The sample size is always 2 whatever bounds were read, so a 4000x3000 image decodes
            // as 2000x1500, a quarter of the pixels.
            sizeOptions.inSampleSize = 2;
            sizeOptions.inJustDecodeBounds = false;
            // the bounds pass consumed the stream, so open it again for the real decode
            if (is != null) {
                is.close();
            }
            is = context.getContentResolver().openInputStream(uriOri);
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, sizeOptions);
            if (is != null) {
                is.close();
            }
            // Quality 95 is fixed here. Any failure on the way, including a null stream or bitmap,
            // is caught below, so the caller gets no signal.
            qualityCompress(bitmap, outFile, 95);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Returns false on any exception, including a null bitmap. The bitmap is recycled in every
     * case, so callers must not use it afterwards.
     */
    public static boolean qualityCompress(Bitmap bitmap, File outFile, int quality) {
        try {
            // The whole JPEG is built in memory first, then written to the file in one write.
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
            FileOutputStream fos = new FileOutputStream(outFile);
            try {
                fos.write(output.toByteArray());
                fos.flush();
            } finally {
                fos.close();
            }
            output.close();
        } catch (Exception e) {
            return false;
        } finally {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return true;
    }
}
