/*
 * Turns a millisecond count into a minutes:seconds label for the music screens, and reads the
 * device's audio entries that are flagged as music from the media store into a list of
 * SongInfoBean objects, in title order.
 */
package com.bravomex.illumihome.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.bravomex.illumihome.device.control.model.SongInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MusicUtils {

    /**
     * Milliseconds as "mm:ss", e.g. 83000 gives "01:23".
     */
    public static String formatTime(int ms) {
        // Integer division drops leftover milliseconds, so 83999 also gives "01:23"; minutes do
        // not wrap at an hour, so 3600000 gives "60:00".
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The songs on the device, by title.
     */
    public static List<SongInfoBean> getMusicData(Context context) {
        List<SongInfoBean> list = new ArrayList<>();
        String[] columns = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA};
        // try-with-resources closes the cursor; indexes 0, 1 and 2 below follow the order of the
        // columns array.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE)) {
            // ContentResolver.query can return null, and then the list comes back empty.
            while (cursor != null && cursor.moveToNext()) {
                list.add(new SongInfoBean(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return list;
    }
}
