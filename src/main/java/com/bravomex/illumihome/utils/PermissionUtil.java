/*
 * Runtime-permission checks for the album, Bluetooth, and songs plus microphone, each choosing the
 * permission names for the running Android version and passing them to one shared check. That
 * check requests only the permissions not yet granted. A false return means a request is under
 * way, so the caller should act in the launcher's result callback rather than go on at once.
 */
package com.bravomex.illumihome.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Each check returns true when the permissions are held; otherwise it asks for the missing ones
 * through the launcher and returns false.
 */
public class PermissionUtil {

    public static boolean checkAlbumPermission(Context context, ActivityResultLauncher<String[]> launcher) {
        // From Android 13 (TIRAMISU) reading images needs READ_MEDIA_IMAGES; earlier versions use
        // READ_EXTERNAL_STORAGE.
        return check(context, launcher, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean checkBluetoothPermission(Context context, ActivityResultLauncher<String[]> launcher) {
        // Android 12 (S) and later need separate scan and connect permissions; fine location is
        // requested on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return check(context, launcher, Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return check(context, launcher, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Reading the songs and listening through the microphone.
     */
    public static boolean checkMediaPermission(Context context, ActivityResultLauncher<String[]> launcher) {
        return check(context, launcher, Manifest.permission.RECORD_AUDIO, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static boolean check(Context context, ActivityResultLauncher<String[]> launcher, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // Only the missing ones are requested; e.g. with RECORD_AUDIO granted and READ_MEDIA_AUDIO
        // not, the launcher gets a one-element array.
        launcher.launch(missing.toArray(new String[0]));
        return false;
    }
}
