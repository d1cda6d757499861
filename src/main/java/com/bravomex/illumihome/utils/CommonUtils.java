/*
 * Static helpers for screen metrics, version name, device country, location state, light colour
 * values, clipboard and email. appContext gives helpers that take no Context the running
 * application. Each helper with a fallback returns 0, "", false or nothing instead of throwing.
 */
package com.bravomex.illumihome.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.location.LocationManagerCompat;

import com.bravomex.illumihome.base.IHApplication;

import java.util.Locale;

public class CommonUtils {

    /**
     * Largest colour temperature value the light takes, the same 12-bit scale as brightness.
     */
    private static final int WHITE_TEMP_MAX = 4095;

    /**
     * The running application, for helpers called without a Context.
     */
    static Context appContext() {
        return IHApplication.getInstance();
    }

    /**
     * Rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives 27.5 and then 28.
     */
    public static int dp2px(float dp) {
        return Math.round(dp * appContext().getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the system dimen by name and returns 0 when the platform has none.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getVersionName(Context context) {
        try {
            // Returns "" when the package cannot be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Country of the SIM, else of the network, else of the locale, upper case ("US").
     */
    public static String getDeviceCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Fallback order is SIM, then network, then locale. An empty result moves to the next
        // step, e.g. SIM "" and network "de" give "DE".
        String country = tm == null ? null : tm.getSimCountryIso();
        if (TextUtils.isEmpty(country) && tm != null) {
            country = tm.getNetworkCountryIso();
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        // Locale.US keeps upper-casing independent of the user's language. A locale without a
        // country yields "".
        return country.toUpperCase(Locale.US);
    }

    public static boolean isLocServiceEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Returns false when no LocationManager is available.
        return lm != null && LocationManagerCompat.isLocationEnabled(lm);
    }

    /**
     * Colour temperature picked on the wheel (0 cold .. 1 warm) as the light's value 0..4095.
     */
    public static int getWhiteTemp(float temp) {
        // Clamps first, then scales and rounds, e.g. 0.5 gives 2047.5 and then 2048, -0.2 gives 0
        // and 1.3 gives 4095.
        return Math.round(Math.max(0f, Math.min(1f, temp)) * WHITE_TEMP_MAX);
    }

    /**
     * RGB part of a colour as six upper-case hex digits: 0xFF12AB00 gives "12AB00".
     */
    public static String rgbToHex(int color) {
        // Masking drops the alpha byte, so negative ARGB ints still give exactly six digits.
        return String.format("%06X", color & 0xFFFFFF);
    }

    public static boolean copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns false when no clipboard service is available.
        if (cm == null) {
            return false;
        }
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        return true;
    }

    public static void sendEmail(Context context, String address) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // When no app handles mailto, the exception is caught and nothing opens.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.fillInStackTrace();
        }
    }
}
