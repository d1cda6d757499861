package com.bravomex.illumihome.utils;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.bravomex.illumihome.album.AlbumFileProvider;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtils {

    /**
     * Cache file of a server list, e.g. "scene" + model + soft, under the app's files/json.
     */
    public static File getJsonFile(String name) {
        File dir = new File(CommonUtils.appContext().getFilesDir(), "json");
        dir.mkdirs();
        return new File(dir, name + ".json");
    }

    /**
     * The whole file as UTF-8 text, or null when it cannot be read.
     */
    public static String getDataFromFile(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean saveDataToFile(File file, String data) {
        try {
            Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * Square crop of src written as a JPEG to out, through the system crop activity. A file out is
     * handed over as an AlbumFileProvider uri the crop activity may write.
     */
    public static Intent getCropImageIntent(Context context, Uri src, Uri out) {
        if (ContentResolver.SCHEME_FILE.equals(out.getScheme())) {
            out = FileProvider.getUriForFile(context, AlbumFileProvider.getProviderName(), new File(out.getPath()));
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(src, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        // the grant flags reach the output uri through the clip data
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, out));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }
}
