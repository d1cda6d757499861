/*
 * Constants shared by the widgets in this package: SensitivityBarView scales DEFAULT_THUMB_RADIUS
 * and DEFAULT_LINE_SIZE by display density and builds its arc from DEFAULT_SWEEP_ANGLE, while
 * touch positions become values up to SENSITIVITY_MAX there and up to BRIGHTNESS_MAX in SeekView.
 */
package com.bravomex.widget;

public class Utils {

    public static final int[] DEFAULT_COLORS = new int[] {
            0xFFFF0000,
            0xFFFFA500,
            0xFFFFFF00,
            0xFF00FF00,
            0xFF00FFFF,
            0xFF0000FF,
            0xFFFF00FF,
            0xFFFFFFFF
    };

    public static final int[] COLORS = new int[] {
            0xFFFF0000,
            0xFFFF00FF,
            0xFF0000FF,
            0xFF00FFFF,
            0xFF00FF00,
            0xFFFFFF00,
            0xFFFF0000
    };

    public static final int[] TEMP_COLORS = new int[] {
            0xFFFFDA96,
            0xFFFFFFFF,
            0xFFFFFFFF,
            0xFFC7DDFF
    };

    /**
     * Degrees of arc; centred on 90 degrees in SensitivityBarView, 80 gives ends at 50 and 130.
     */
    public static final float DEFAULT_SWEEP_ANGLE = 80f;

    public static final float DEFAULT_THUMB_RADIUS = 12;
    /**
     * default circle radius of center
     */
    public static final float DEFAULT_INNER_THUMB_RADIUS = 10;

    /**
     * default line size of bar
     */
    public static final int DEFAULT_LINE_SIZE = 4;

    public static final int SENSITIVITY_MAX = 4095;

    /**
     * the maximum of brightness
     */
    public static final int BRIGHTNESS_MAX = 4095;

    /**
     * the maximum of saturation
     */
    public static final int SATURATION_MAX = 4095;
}
