/*
 * Builds the album's folder list from the Android media store. folders() calls scan once for each
 * media table it wants, and both scans fill one insertion-ordered map keyed by bucket name. It
 * then puts an "All" folder in front that holds every bucket's files. A filter returning true
 * drops the row.
 */
package com.bravomex.camera.album;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the media store's pictures and videos into folders, one per bucket, leaving out what the
 * size, mime type and duration filters (each may be null) reject.
 */
public class AlbumQuery {
    private final Context context;
    private final Filter<Long> sizeFilter;
    private final Filter<String> mimeFilter;
    private final Filter<Long> durationFilter;

    public AlbumQuery(Context context, Filter<Long> sizeFilter, Filter<String> mimeFilter, Filter<Long> durationFilter) {
        // Keeps the application context, so the query holds no reference to an activity.
        this.context = context.getApplicationContext();
        this.sizeFilter = sizeFilter;
        this.mimeFilter = mimeFilter;
        this.durationFilter = durationFilter;
    }

    /**
     * Adds the files of one media table (pictures or videos), newest first, to their buckets.
     */
    public void scan(boolean video, Map<String, AlbumFolder> buckets) {
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The cursor getters below use positions in this array (0 path, 1 bucket, 2 mime, 3 size,
        // 4 duration), so reordering it breaks them.
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DURATION};
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // A null cursor adds nothing, and try-with-resources skips closing a null resource.
            while (cursor != null && cursor.moveToNext()) {
                long duration = video ? cursor.getLong(4) : 0;
                // A row is skipped as soon as any non-null filter rejects it. The duration filter
                // applies only to videos, because pictures carry 0.
                if ((sizeFilter != null && sizeFilter.filter(cursor.getLong(3)))
                        || (mimeFilter != null && mimeFilter.filter(cursor.getString(2)))
                        || (video && durationFilter != null && durationFilter.filter(duration))) {
                    continue;
                }
                String bucket = cursor.getString(1);
                // Both scans share the map, so a bucket holding pictures and videos becomes one
                // folder. For example, with function 2 a Camera bucket lists its pictures first
                // and then its videos.
                AlbumFolder folder = buckets.get(bucket);
                if (folder == null) {
                    folder = new AlbumFolder();
                    folder.setName(bucket);
                    buckets.put(bucket, folder);
                }
                folder.addFile(new AlbumFile(cursor.getString(0), video ? AlbumFile.TYPE_VIDEO : AlbumFile.TYPE_IMAGE, duration));
            }
        }
    }

    /**
     * Function 0 pictures, 1 videos, anything else both. The first folder holds every file.
     */
    public ArrayList<AlbumFolder> folders(int function) {
        Map<String, AlbumFolder> buckets = new LinkedHashMap<>();
        // Function 0 skips the video scan, 1 skips the picture scan, and any other value, such as
        // 2, runs both.
        if (function != 1) {
            scan(false, buckets);
        }
        if (function != 0) {
            scan(true, buckets);
        }
        // The "All" folder is first and checked. AlbumLoadTask reads folders.get(0) as this
        // folder. It holds the same AlbumFile objects as the buckets, in bucket order, so setting
        // checked on a file here also shows it in its bucket.
        AlbumFolder all = new AlbumFolder();
        all.setName("All");
        all.setChecked(true);
        for (AlbumFolder folder : buckets.values()) {
            all.getAlbumFiles().addAll(folder.getAlbumFiles());
        }
        ArrayList<AlbumFolder> folders = new ArrayList<>();
        folders.add(all);
        folders.addAll(buckets.values());
        return folders;
    }
}
