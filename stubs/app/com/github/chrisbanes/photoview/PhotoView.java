/*
 * Stand-in for com.github.chrisbanes.photoview.PhotoView (the zoomable image view library, not served
 * here). The album preview's layout names it and loads a picture into it; this one shows the picture as
 * a plain ImageView, without zooming.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
