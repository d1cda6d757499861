package standin.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the phone's media side under Robolectric: the media library's songs (MediaStore
 * audio rows, authority "media"), each playable by MediaPlayer, its pictures and videos (the
 * album's rows), and the Visualizer's capture-size range, which a phone's audio-effect engine
 * reports natively (128..1024 bytes).
 * Songs: {@code StandInMedia.install().addSong("Title", "Artist", "/sdcard/Music/a.mp3", 180_000);}
 * Files: {@code StandInMedia.install().addFile("/sdcard/DCIM/a.mp4", "Camera", "video/mp4", size, 60_000);}
 * The range: {@code @Config(shadows = StandInMedia.CaptureRange.class)} on the test.
 */
public final class StandInMedia {

    private StandInMedia() {
    }

    /** Puts the media library in place for this test and returns it. */
    public static Library install() {
        return Robolectric.setupContentProvider(Library.class, MediaStore.AUTHORITY);
    }

    /** The media library: title, artist and path of each song, and the pictures and videos, in the order added. */
    public static class Library extends ContentProvider {
        private final List<Object[]> songs = new ArrayList<>();
        private final List<Object[]> pictures = new ArrayList<>();
        private final List<Object[]> videos = new ArrayList<>();

        /** A song in the library, playable for durationMs. */
        public Library addSong(String title, String artist, String path, int durationMs) {
            songs.add(new Object[]{title, artist, path});
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
                    new ShadowMediaPlayer.MediaInfo(durationMs, 0));
            return this;
        }

        /** A picture, or a video by its mime type, in the given bucket (folder). */
        public Library addFile(String path, String bucket, String mimeType, long size, long durationMs) {
            (mimeType.startsWith("video/") ? videos : pictures).add(new Object[]{path, bucket, mimeType, size, durationMs});
            return this;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            boolean video = uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            if (video || uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                MatrixCursor files = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA,
                        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE,
                        MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DURATION});
                for (Object[] file : video ? videos : pictures) {
                    files.addRow(file);
                }
                return files;
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA});
            for (Object[] song : songs) {
                cursor.addRow(song);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The capture-size range a phone's Visualizer reports. */
    @Implements(Visualizer.class)
    public static class CaptureRange extends ShadowVisualizer {
        @Implementation
        protected static int[] getCaptureSizeRange() {
            return new int[]{128, 1024};
        }
    }
}
