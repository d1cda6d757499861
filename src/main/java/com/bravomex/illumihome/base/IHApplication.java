/*
 * Process-wide application object, reachable through a static instance set in onCreate. At startup
 * it loads or creates a persistent device id, opens the greenDAO database session, and sets up
 * screen scaling, the default loading overlay and the BLE manager. It also counts started
 * activities to tell whether the app is in front, maps the locale to a language tag, keeps
 * one-shot refresh flags that screens consume, and forwards memory pressure to Glide.
 */
package com.bravomex.illumihome.base;

import android.app.Activity;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bravomex.illumihome.ble.BleManager;
import com.bravomex.illumihome.db.DaoMaster;
import com.bravomex.illumihome.db.DaoSession;
import com.bravomex.illumihome.utils.SPUtils;
import com.bravomex.illumihome.utils.db.GDHelper;
import com.bravomex.widget.loading.LoadingAdapter;
import com.bravomex.widget.loading.LoadingHelper;

import java.util.Locale;
import java.util.UUID;

import me.jessyan.autosize.AutoSize;

public class IHApplication extends Application {
    /**
     * Null until onCreate runs.
     */
    private static IHApplication _instance;
    private DaoSession daoSession;
    private boolean freshLogin = false;
    /**
     * Index 0 is the single-device flag and index 1 the group flag; a value of 1 means a refresh
     * is pending. The array stays null until setFreshDevice is first called.
     */
    private int[] freshDevice;
    private String mUUID;
    // Activities between onStart and onStop: the app is in front while any is.
    private int startedActivities;

    public static IHApplication getInstance() {
        return _instance;
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        _instance = this;
        initUUID();
        initGreenDao();
        AutoSize.initCompatMultiProcess(this);
        // The default adapter is set here because the activity base's loading overlay wraps itself
        // with LoadingHelper.getDefault().
        LoadingHelper.initDefault(new LoadingAdapter());
        BleManager.getInstance().init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public boolean isAppInForeground() {
        return startedActivities > 0;
    }

    public boolean hasLogin() {
        return !TextUtils.isEmpty(SPUtils.getInstance().getString("token"));
    }

    /**
     * Chinese locales map to a script-qualified tag: HK, MO and TW give the traditional forms, and
     * any other region, for example SG, gives zh-Hans-CN. Other locales join language and country,
     * so en_US gives en-US, and a locale without a country gives a trailing hyphen such as fr-.
     */
    public String getLanguageTag() {
        Locale locale = getResources().getConfiguration().getLocales().get(0);
        String lang = locale.getLanguage().toLowerCase();
        String country = locale.getCountry().toUpperCase();
        if ("zh".equals(lang)) {
            switch (country) {
                case "HK":
                    return "zh-Hant-HK";
                case "MO":
                    return "zh-Hant-MO";
                case "TW":
                    return "zh-Hant-TW";
                default:
                    return "zh-Hans-CN";
            }
        }
        return lang + "-" + country;
    }

    /**
     * Failures are swallowed and leave daoSession null.
     */
    private void initGreenDao() {
        try {
            SQLiteDatabase db = new GDHelper(this, "illumihome.db").getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            this.daoSession = daoMaster.newSession();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Retries opening the database on each call while the session is null, so it can still return
     * null.
     */
    public DaoSession getDaoSession() {
        if (this.daoSession == null) {
            initGreenDao();
        }
        return this.daoSession;
    }

    public String getUUID() {
        if (TextUtils.isEmpty(this.mUUID)) {
            initUUID();
        }
        return this.mUUID;
    }

    /**
     * The id is a random UUID with the device model appended, saved under the uuid key so later
     * launches reuse it.
     */
    private void initUUID() {
        String stored = SPUtils.getInstance().getString("uuid");
        this.mUUID = stored;
        if (TextUtils.isEmpty(stored)) {
            this.mUUID = UUID.randomUUID().toString() + Build.MODEL;
            SPUtils.getInstance().put("uuid", this.mUUID);
        }
    }

    /**
     * Consumes the single-device flag: it returns true once after setFreshDevice, then false until
     * the flag is set again. freshGroup does the same with the group flag, independently.
     */
    public boolean freshSingle() {
        if (this.freshDevice == null || this.freshDevice[0] == 0) {
            return false;
        }
        this.freshDevice[0] = 0;
        return true;
    }

    public boolean freshGroup() {
        if (this.freshDevice == null || this.freshDevice[1] == 0) {
            return false;
        }
        this.freshDevice[1] = 0;
        return true;
    }

    /**
     * Raises both flags, so freshSingle and freshGroup each report true once.
     */
    public void setFreshDevice() {
        if (this.freshDevice == null) {
            this.freshDevice = new int[2];
        }
        this.freshDevice[0] = 1;
        this.freshDevice[1] = 1;
    }

    public boolean isFreshLogin() {
        return this.freshLogin;
    }

    public void setFreshLogin(boolean freshLogin) {
        this.freshLogin = freshLogin;
    }

    @Override // android.app.Application, android.content.ComponentCallbacks2
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Glide's memory cache is dropped when the UI is hidden, and Glide still trims for every
        // level.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    /**
     * Low memory empties the whole Glide memory cache, rather than trimming it by level.
     */
    @Override // android.app.Application, android.content.ComponentCallbacks
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }
}
