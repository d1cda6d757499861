package com.bravomex.illumihome.utils.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bravomex.widget.BlurringView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BlurUtils {

    /**
     * Saves what the window shows in the band {top, height} (top from the content view's top) as
     * a JPEG in the cache and returns its path, for a dialog's backdrop. With blur false the
     * snapshot is saved as it is (the dialogs blur it when they load it).
     */
    public static String getBackDrawable(Activity activity, int[] band, boolean blur) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int[] content = new int[2];
        activity.findViewById(android.R.id.content).getLocationInWindow(content);
        int width = Math.max(1, decor.getWidth());
        int height = Math.max(1, Math.min(band[1], decor.getHeight() - content[1] - band[0]));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(0, -(content[1] + band[0]));
        decor.draw(canvas);
        if (blur) {
            bitmap = BlurringView.blur(bitmap, 12);
        }
        File file = new File(activity.getCacheDir(), "backdrop.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
