/*
 * Draws a colored ring with an opening at the top, where an outlined marker circle holding a
 * tinted icon sits. onMeasure makes the view square and derives the ring radius, the gap angle
 * from the marker size, the total sweep and the sweep per color. setColors and setColorArray
 * replace the colors and choose between one arc painted with a sweep gradient (solid) and one arc
 * per color. The gaps between segments are cleared with a DST_OUT paint on the software layer set
 * in the constructor. The color setters compute segmentSweep from totalSweep, which is zero until
 * the first onMeasure; onMeasure then recomputes it.
 */
package com.bravomex.widget.section;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.bravomex.widget.R;

public class SectionCircleView extends View {

    /**
     * Centered on the origin because onDraw translates the canvas to the ring center before
     * drawing arcs.
     */
    public final RectF arcRect;
    public final float strokeWidth;
    /**
     * Half the ring's thickness; used for the tick extents and the radius of the filled head
     * circle.
     */
    public final float halfStrokeWidth;
    /**
     * Radius of the marker circle at the top, which also sets how wide the opening in the ring is.
     */
    public final float centerRadius;
    public final Paint segmentPaint;
    public final Paint sweepPaint;
    public final Paint tickPaint;
    public final float tickStrokeWidth;
    /**
     * Degrees the ring covers: 360 minus four gap angles.
     */
    public float totalSweep;
    public float segmentSweep;
    public int[] colors;
    /**
     * true selects the single gradient arc; false selects one arc per entry of colors.
     */
    public boolean solid = true;
    /**
     * Degrees, rounded, that half the marker circle spans as seen from the ring center.
     */
    public float gapAngle;
    public int centerY;
    public int centerX;
    public float ringRadius;
    /**
     * Distance from the view edge to the ring's center line, 12 tick widths, e.g. density 2 gives
     * 36 px.
     */
    public final float margin;
    public final Paint dotPaint;
    public final Drawable icon;

    public SectionCircleView(Context context) {
        this(context, null);
    }

    public SectionCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Drawing goes to a software layer, where the DST_OUT tick paint clears pixels of arcs
        // already drawn.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        float density = getResources().getDisplayMetrics().density;
        strokeWidth = 6.0f * density;
        halfStrokeWidth = strokeWidth / 2;
        centerRadius = 9.0f * density;
        int strokeWidthInt = Math.round(strokeWidth);
        tickStrokeWidth = density * 1.5f;
        margin = tickStrokeWidth * 12.0f;
        icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_flash, null);
        if (icon != null) {
            // Bounds are centered on the origin; onDraw moves the origin to the marker center
            // before drawing the icon.
            icon.setBounds(-strokeWidthInt, -strokeWidthInt, strokeWidthInt, strokeWidthInt);
        }
        arcRect = new RectF();
        segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        segmentPaint.setColor(Color.WHITE);
        segmentPaint.setStyle(Paint.Style.STROKE);
        segmentPaint.setStrokeWidth(strokeWidth);
        sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sweepPaint.setColor(Color.WHITE);
        sweepPaint.setStyle(Paint.Style.STROKE);
        sweepPaint.setStrokeWidth(strokeWidth);
        sweepPaint.setStrokeCap(Paint.Cap.ROUND);
        colors = new int[]{Color.WHITE, Color.WHITE};
        // Centered at 0,0 to match the translated canvas in onDraw; two equal colors give a
        // uniform ring.
        sweepPaint.setShader(new SweepGradient(0, 0, colors, null));

        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(Color.WHITE);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(tickStrokeWidth);
        // DST_OUT removes existing pixels wherever this paint lands, which cuts the gaps.
        tickPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(Color.BLUE);
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStrokeWidth(halfStrokeWidth);
    }

    public void setColors(int color) {
        // One color is doubled because SweepGradient needs at least two colors.
        colors = new int[]{color, color};
        solid = true;
        segmentSweep = totalSweep / colors.length;
        sweepPaint.setShader(new SweepGradient(0, 0, colors, null));
        invalidate();
    }

    public void setColorArray(@NonNull int[] colors, boolean solid) {
        this.colors = colors;
        this.solid = solid;
        // The array is stored as given, so later changes to it show on the next draw.
        segmentSweep = totalSweep / this.colors.length;
        sweepPaint.setShader(new SweepGradient(0, 0, this.colors, null));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colors != null && colors.length != 0) {
            canvas.save();
            {
                canvas.translate(centerX, centerY);
                // −90 puts angle 0 at the top; adding gapAngle starts the ring that many degrees
                // clockwise past the top.
                canvas.rotate(gapAngle - 90);
                if (!solid) {
                    for (int index = 0; index < colors.length; index++) {
                        segmentPaint.setColor(colors[index]);
                        // Each arc runs from angle 0 to segmentSweep; the rotation at the end of
                        // the loop moves angle 0 to the next segment's start.
                        canvas.drawArc(arcRect, 0, segmentSweep, false, segmentPaint);
                        // Erase the gap between colors.
                        if (index != 0) {
                            // A radial line across the ring at angle 0, the boundary with the
                            // previous segment.
                            canvas.drawLine(
                                    ringRadius - halfStrokeWidth,
                                    0,
                                    ringRadius + halfStrokeWidth,
                                    0,
                                    tickPaint
                            );
                        }
                        canvas.rotate(segmentSweep);
                    }
                    // Draw head circle.
                    segmentPaint.setStyle(Paint.Style.FILL);
                    // After the loop the canvas has rotated through totalSweep, so this point is
                    // the end of the last segment, filled in the last color.
                    canvas.drawCircle(ringRadius, 0, halfStrokeWidth, segmentPaint);
                    segmentPaint.setStyle(Paint.Style.STROKE);
                } else {
                    // The gradient arc has round caps at both ends.
                    canvas.drawArc(arcRect, 0, totalSweep, false, sweepPaint);
                    // Erase the gap.
                    float gapSweep = strokeWidth / 4f;
                    tickPaint.setStrokeWidth(halfStrokeWidth);
                    canvas.drawLine(ringRadius - halfStrokeWidth, -gapSweep, ringRadius + halfStrokeWidth, -gapSweep, tickPaint);
                    // Restores the thin width used for the ticks in the per-color path.
                    tickPaint.setStrokeWidth(tickStrokeWidth);
                }
            }
            canvas.restore();
            // After restore, the origin moves to the top of the ring, which is the marker center.
            canvas.translate(centerX, centerY - ringRadius);
            // The marker and icon take the first color.
            dotPaint.setColor(colors[0]);
            canvas.drawCircle(0, 0, centerRadius, dotPaint);
            if (icon != null) {
                icon.setTint(colors[0]);
                icon.draw(canvas);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = getDefaultSize(metrics.widthPixels, widthMeasureSpec);
        // Both centers are half the width because the view is made square.
        centerY = width >> 1;
        centerX = width >> 1;
        ringRadius = centerX - margin;
        arcRect.set(-ringRadius, -ringRadius, ringRadius, ringRadius);
        // Example: ringRadius 500 and centerRadius 18 give asin(0.036) ≈ 2.06°, rounded to 2, so
        // totalSweep is 352.
        gapAngle = Math.round(Math.toDegrees(Math.asin(centerRadius / ringRadius)));
        // The ring starts one gap angle clockwise of the top and ends three gap angles before it.
        totalSweep = 360 - gapAngle * 4;
        segmentSweep = totalSweep / colors.length;
        setMeasuredDimension(width, width);
    }

}
