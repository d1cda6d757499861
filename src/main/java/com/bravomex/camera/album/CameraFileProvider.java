/*
 * A FileProvider subclass that adds only a constant set to zero.
 */
package com.bravomex.camera.album;

import androidx.core.content.FileProvider;

public class CameraFileProvider extends FileProvider {
    public static final int sFlagNone;

    static {
        sFlagNone = 0;
    }
}
