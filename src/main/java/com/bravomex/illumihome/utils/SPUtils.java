package com.bravomex.illumihome.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (token, userId, uuid, fcmToken, nationalKey, CommonColor, colorGuide) in one
 * SharedPreferences file.
 */
public class SPUtils {
    private static volatile SPUtils sInstance;
    private final SharedPreferences mSp;

    private SPUtils(Context context) {
        mSp = context.getSharedPreferences("illumihome", Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        if (sInstance == null) {
            synchronized (SPUtils.class) {
                if (sInstance == null) {
                    sInstance = new SPUtils(CommonUtils.appContext());
                }
            }
        }
        return sInstance;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String def) {
        return mSp.getString(key, def);
    }

    public long getLong(String key) {
        return mSp.getLong(key, 0L);
    }

    public int getInt(String key, int def) {
        return mSp.getInt(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return mSp.getBoolean(key, def);
    }

    public void put(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public void put(String key, long value) {
        mSp.edit().putLong(key, value).apply();
    }

    public void put(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }
}
