/*
 * A process-wide singleton that reads and writes single values in the private "illumihome"
 * preferences file. It fetches the file through the application context on each call instead of
 * holding a reference to it.
 */
package com.bravomex.illumihome.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (token, userId, uuid, fcmToken, nationalKey, CommonColor, colorGuide) in one
 * SharedPreferences file.
 */
public class SPUtils {
    private static final SPUtils sInstance = new SPUtils();

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return sInstance;
    }

    /** The file of the running application (the framework keeps one instance per name). */
    private SharedPreferences sp() {
        return CommonUtils.appContext().getSharedPreferences("illumihome", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key reads as an empty string, never null.
        return getString(key, "");
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public long getLong(String key) {
        // A missing key reads as 0.
        return sp().getLong(key, 0L);
    }

    public int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value, but the process ending before that write can lose
        // it.
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
