/*
 * Checks the widget package's resources under Robolectric. The tests build AttributeSets and
 * construct SeekView and VoiceAnimView from them, so a styleable read that throws fails the test.
 * They also compare R constants across packages and styleables.
 */
package com.bravomex.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.bravomex.widget.section.VoiceAnimView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource pipeline: the widget package's R over the app's table, and its styleables read from attributes. */
@RunWith(RobolectricTestRunner.class)
public class WidgetAttributesTest {

    @Test
    public void seekViewReadsItsAttributesAndDraws() {
        // Values are given as resource strings: a dimension in dp and colours as ARGB hex.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.trackSize, "6dp")
                .addAttribute(R.attr.seekTrackColor, "#FF333333")
                .addAttribute(R.attr.seekProgressColor, "#FFFFC107")
                .build();
        SeekView view = new SeekView(RuntimeEnvironment.getApplication(), attrs);
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 80);
        // Measures and lays out at exactly 600 by 80 before drawing, so onDraw runs with real
        // bounds; the test passes if nothing throws.
        view.draw(new Canvas(Bitmap.createBitmap(600, 80, Bitmap.Config.ARGB_8888)));
        // The widget package's attr id must equal the app's, meaning both R classes index the same
        // merged table.
        assertEquals(com.bravomex.illumihome.R.attr.trackSize, R.attr.trackSize);
    }

    @Test
    public void voiceWheelTakesItsTextLocationAndSizesApart() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.voice_textLocation, "0.8")
                .addAttribute(R.attr.voice_normalSize, "12sp")
                .addAttribute(R.attr.voice_selectedSize, "15sp")
                .build();
        // Only constructs the view; the test passes if the float and the two sp sizes are read
        // without an exception.
        new VoiceAnimView(RuntimeEnvironment.getApplication(), attrs);
    }

    @Test
    public void sensitivityBarReadsSpeedViewIndices() {
        // SensitivityBarView reads its own styleable through SpeedView's bar_* indices
        assertEquals(R.styleable.SpeedView_bar_text, R.styleable.SensitivityBarView_bar_text);
        assertEquals(R.styleable.SpeedView_bar_textSize, R.styleable.SensitivityBarView_bar_textSize);
        assertEquals(R.styleable.SpeedView_bar_textColor, R.styleable.SensitivityBarView_bar_textColor);
    }
}
