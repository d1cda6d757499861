/*
 * Stand-in for me.jessyan:autosize (AndroidAutoSize), which no Maven repository serves: only the
 * members this app calls. It adapts each activity's density so the screen spans the design size
 * in dp: width design_width_in_dp, height design_height_in_dp from the manifest's application
 * meta-data (360 x 640 when absent), or what a CustomAdapt activity asks for. CancelAdapt
 * activities keep the system density.
 */
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.internal.CancelAdapt;
import me.jessyan.autosize.internal.CustomAdapt;

public final class AutoSize {

    private AutoSize() {
    }

    public static void initCompatMultiProcess(Context context) {
        Application app = (Application) context.getApplicationContext();
        DisplayMetrics system = app.getResources().getDisplayMetrics();
        float density = system.density;
        float fontScale = system.scaledDensity / system.density;
        int width = system.widthPixels;
        int height = system.heightPixels;
        float designWidth = 360;
        float designHeight = 640;
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                designWidth = info.metaData.getInt("design_width_in_dp", 360);
                designHeight = info.metaData.getInt("design_height_in_dp", 640);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.fillInStackTrace();
        }
        final float defaultWidth = designWidth;
        final float defaultHeight = designHeight;
        // The screen size and density are read once at init and applied only when an activity is
        // created, so this stub does not follow rotation, unlike AndroidAutoSize, which updates
        // the screen size on configuration changes.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                float target = density;
                if (!(activity instanceof CancelAdapt)) {
                    boolean baseOnWidth = !(activity instanceof CustomAdapt) || ((CustomAdapt) activity).isBaseOnWidth();
                    float size = activity instanceof CustomAdapt ? ((CustomAdapt) activity).getSizeInDp() : 0;
                    if (size <= 0) {
                        size = baseOnWidth ? defaultWidth : defaultHeight;
                    }
                    target = (baseOnWidth ? width : height) / size;
                }
                apply(activity.getResources().getDisplayMetrics(), target, fontScale);
                apply(app.getResources().getDisplayMetrics(), target, fontScale);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void apply(DisplayMetrics metrics, float density, float fontScale) {
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = Math.round(density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
