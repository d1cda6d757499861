package com.bravomex.illumihome.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps media: avatars and camera captures in its external files (Pictures, DCIM),
 * compressed feedback images and recordings in its cache.
 */
public class MediaUtils {

    /**
     * A new file for a cropped avatar.
     */
    public static File getImageFile(Context context) {
        return new File(dir(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), context), "avatar_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * The compressed copy of an image of that name.
     */
    public static File getImageTempFile(String name) {
        Context context = CommonUtils.appContext();
        return new File(dir(new File(context.getCacheDir(), "images"), context), name);
    }

    /**
     * A new file for a microphone recording.
     */
    public static File getAudiosFile(Context context) {
        return new File(dir(new File(context.getCacheDir(), "audios"), context), System.currentTimeMillis() + ".amr");
    }

    /**
     * The folder of the photos and videos taken in the app.
     */
    public static File getMediasPath(Context context) {
        return dir(context.getExternalFilesDir(Environment.DIRECTORY_DCIM), context);
    }

    /**
     * dir created if missing; the app's files folder when there is no external storage.
     */
    private static File dir(File dir, Context context) {
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir;
    }
}
