/*
 * Builds Glide RequestOptions: a plain centre crop with a grey box, a centre crop with rounded
 * corners, and a blur that uses BlurringView's box blur. Each call returns a new options object,
 * so a caller can add to it without affecting other requests.
 */
package com.bravomex.illumihome.utils.image;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bravomex.illumihome.utils.CommonUtils;
import com.bravomex.widget.BlurringView;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide options shared by the app's image lists and blurred backdrops.
 */
public class ImageRequestOptions {

    /**
     * Centre-cropped, with a light grey box while loading or when the image fails.
     */
    public static RequestOptions defaultRequestOptions() {
        return new RequestOptions().centerCrop()
                .placeholder(new ColorDrawable(0xFFEEEEEE)).error(new ColorDrawable(0xFFEEEEEE));
    }

    /**
     * Centre-cropped with 6dp round corners.
     */
    public static RequestOptions roundedCropTransform() {
        // The order matters: corners are cut on the already cropped bitmap; cropping afterwards
        // would trim them off. dp2px turns 6 dp into pixels on each call.
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(CommonUtils.dp2px(6)));
    }

    public static RequestOptions blurTransform() {
        return RequestOptions.bitmapTransform(new BlurTransformation());
    }

    /**
     * A quarter-size copy blurred with a 6 px radius; the view scales it back up.
     */
    private static class BlurTransformation extends BitmapTransformation {
        /**
         * The ID feeds the disk cache key and the hash code; changing the scale or radius below
         * needs a new ID, or Glide keeps serving blurs cached under the old one.
         */
        private static final String ID = "com.bravomex.illumihome.utils.image.BlurTransformation.1";

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // E.g. 1000x600 becomes 250x150; max(1, …) keeps a side under 4 pixels from becoming
            // 0, which Bitmap creation rejects.
            Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, toTransform.getWidth() / 4),
                    Math.max(1, toTransform.getHeight() / 4), true);
            return BlurringView.blur(small, 6);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public boolean equals(Object o) {
            // The transformation has no parameters, so all instances are equal, which lets Glide
            // match its cached results across requests.
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }
    }
}
