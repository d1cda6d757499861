/*
 * Lets the user pick album files from a grid, reading the column count, limits and already checked
 * list from the launching intent and the filters from static fields. onCreate builds the grid and
 * starts an AlbumLoadTask, whose onScanCallback shows the first folder's files and replaces the
 * checked list. With a limit of one a tap returns that file at once; otherwise a tap opens
 * PreviewActivity and the check boxes add or remove files within the total and video limits. done
 * hands the checked list to the static resultAction and finishes, and back cancels the load first.
 */
package com.bravomex.camera.album;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.camera.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AlbumActivity extends AppCompatActivity implements AlbumLoadTask.Callback {

    /**
     * Intent extra keys; a missing int extra reads as 0.
     */
    private static final String KEY_COLUMN_COUNT = "KEY_COLUMN_COUNT";
    private static final String KEY_LIMIT_COUNT  = "KEY_LIMIT_COUNT";
    private static final String KEY_VIDEO_LIMIT_COUNT = "KEY_VIDEO_LIMIT_COUNT";
    private static final String KEY_CHECKED_LIST = "KEY_CHECKED_LIST";
    private static final String KEY_FUNCTION     = "KEY_FUNCTION";

    public AlbumAdapter       mAdapter;
    public AlbumLoadTask      mLoadTask;
    public List<AlbumFolder>  mFolders;
    public ArrayList<AlbumFile> mCheckedFiles;

    public TextView mSelectedText;
    /**
     * Most files that may be checked at once; the value 1 also switches to single-pick mode, where
     * the adapter hides the check boxes.
     */
    public int mLimitCount;
    /**
     * Most videos among the checked files, counted afresh on each check.
     */
    public int mVideoLimitCount;

    /**
     * Static inputs must be set before launch, because onCreate reads them when it builds the
     * query. onDestroy clears only the size and duration filters, and only when the screen is
     * finishing: a screen recreated after a rotation builds its query from them again.
     */
    public static Filter<Long> sizeFilter;
    public static Filter<Long> durationFilter;
    public static Filter<String> mimeFilter;
    public static ResultCallback<ArrayList<AlbumFile>> resultAction;

    private class AlbumListener implements AlbumAdapter.OnAlbumItemListener {

        @Override
        public void onItemClick(int position) {
            AlbumFile file = mAdapter.mFiles.get(position);
            // A single pick is done at once; otherwise the tap previews the file.
            if (mLimitCount == 1) {
                mCheckedFiles.clear();
                mCheckedFiles.add(file);
                done();
            } else {
                startActivity(new Intent(AlbumActivity.this, PreviewActivity.class).putExtra("file", file));
            }
        }

        @Override
        public void onItemCheck(CompoundButton button, int position, boolean isChecked) {
            AlbumFile file = mAdapter.mFiles.get(position);
            // Binding a recycled cell sets its box again: no change, nothing to do.
            if (file.isChecked() == isChecked) {
                return;
            }
            if (isChecked) {
                int videos = 0;
                for (AlbumFile checked : mCheckedFiles) {
                    videos += checked.getMediaType() == AlbumFile.TYPE_VIDEO ? 1 : 0;
                }
                // Past the limit, or past the video limit, the box goes back off.
                if (mCheckedFiles.size() >= mLimitCount
                        || (file.getMediaType() == AlbumFile.TYPE_VIDEO && videos >= mVideoLimitCount)) {
                    // Unchecking the box fires this listener again with false; the file is still
                    // unchecked, so the early return above ends it. Example: limit 9, video limit
                    // 1, one video checked: checking a second video finds 1 >= 1 and the box
                    // springs back.
                    button.setChecked(false);
                    return;
                }
                mCheckedFiles.add(file);
            } else {
                mCheckedFiles.remove(file);
            }
            // The file's flag changes only after the list did, so flags and list agree.
            file.setChecked(isChecked);
            showCheckedCount();
        }
    }

    @Override
    public void onBackPressed() {
        // Stops the scan started in onCreate before the screen closes.
        if (mLoadTask != null) {
            mLoadTask.cancel(true);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        mSelectedText = findViewById(R.id.album_selected_tx);

        Bundle args = getIntent().getExtras();
        // Must be at least 1: it sets the grid span and divides the width below.
        int columnCount = args.getInt(KEY_COLUMN_COUNT);
        mLimitCount = args.getInt(KEY_LIMIT_COUNT);
        mVideoLimitCount = args.getInt(KEY_VIDEO_LIMIT_COUNT);

        RecyclerView recyclerView = findViewById(R.id.album_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, columnCount));

        // Item height: 4/3 of the column width
        Resources resources = getResources();
        int screenWidth = resources.getDisplayMetrics().widthPixels;
        // Example: 1080 px wide, 3 columns: (1080 - 30) / 3 = 350 px per column, then 350 * 4 / 3
        // = 466 px high after integer division.
        screenWidth = screenWidth - 30;
        screenWidth /= columnCount;
        screenWidth *= 4;
        screenWidth /= 3;

        recyclerView.addItemDecoration(new AlbumItemDecoration(columnCount, 10));
        // The adapter takes only the height; the width comes from the grid span.
        mAdapter = new AlbumAdapter(screenWidth, mLimitCount == 1);
        mAdapter.setOnAlbumItemListener(new AlbumListener());
        recyclerView.setAdapter(mAdapter);

        findViewById(R.id.album_back_btn).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.album_done_btn).setOnClickListener(v -> done());

        // Files chosen earlier by the caller; the load task receives them and returns the list to
        // use in onScanCallback.
        mCheckedFiles = getIntent().getParcelableArrayListExtra(KEY_CHECKED_LIST);
        int function = args.getInt(KEY_FUNCTION);
        AlbumQuery query = new AlbumQuery(this, sizeFilter, mimeFilter, durationFilter);
        mLoadTask = new AlbumLoadTask(function, mCheckedFiles, query, this);
        mLoadTask.execute();

    }

    @Override
    public void onScanCallback(ArrayList<AlbumFolder> folders, ArrayList<AlbumFile> checkedFiles) {
        // The first folder holds every file.
        mFolders = folders;
        mCheckedFiles = checkedFiles;
        // The adapter shows the folder's own list object, not a copy.
        mAdapter.mFiles = folders.get(0).getAlbumFiles();
        mAdapter.notifyDataSetChanged();
        showCheckedCount();
    }

    public void showCheckedCount() {
        // Shows checked count over limit, for example 2/9.
        mSelectedText.setText(String.format(Locale.getDefault(), "%d/%d", mCheckedFiles.size(), mLimitCount));
    }

    /**
     * Hands the checked files to the result callback and closes.
     */
    public void done() {
        // Without a callback or a list the screen still closes, delivering nothing.
        if (resultAction != null && mCheckedFiles != null) {
            resultAction.onResult(mCheckedFiles);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        if (isFinishing()) {
            sizeFilter = null;
            durationFilter = null;
        }
        super.onDestroy();
    }
}
