/*
 * Shows the jpg and mp4 files from the media directory as swipeable pages, with a position counter
 * above them. init creates an empty list that is shared with MediaFileAdapter and hooks up the
 * ViewPager2. initGallery then fills that same list off the main thread, sorted newest first. The
 * page callback uses curIndex, the page selected before, to send payload updates to the video page
 * being left and to the one being entered, so the adapter can resume or restart playback. The
 * activity closes itself when the directory is missing or no file matches.
 */
package com.bravomex.illumihome.device.control.control;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.databinding.ActivityGalleryBinding;
import com.bravomex.illumihome.utils.MediaUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GalleryActivity extends BaseActivity {
    private ActivityGalleryBinding binding;

    private MediaFileAdapter mAdapter;

    /**
     * This is the same list instance the adapter holds, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<File> files;
    /**
     * Holds the previously selected page; onPageSelected reads it before overwriting it with the
     * new position.
     */
    private int curIndex;

    @Override
    protected View getRoot() {
        binding = ActivityGalleryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        files = new ArrayList<>();
        mAdapter = new MediaFileAdapter(files);
        binding.viewpager.setAdapter(mAdapter);
        binding.viewpager.registerOnPageChangeCallback(onPageChangeCallback);

        binding.backGallery.setOnClickListener(view -> finish());
        initGallery();
    }

    @Override
    protected void onDestroy() {
        if (onPageChangeCallback != null) {
            // Detaches the callback from the pager before the activity is torn down.
            binding.viewpager.unregisterOnPageChangeCallback(onPageChangeCallback);
        }
        super.onDestroy();
    }

    private final ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Leaving a video page sends the new position as payload. For example, moving from 2
            // to 3 sends payload 3 to item 2, which does not match 2, so the adapter only resumes
            // that VideoView.
            if (files.get(curIndex).getName().endsWith("mp4")) {
                mAdapter.notifyItemChanged(curIndex, position);
            }
            // The counter is 1-based: position 2 of 5 files shows "3/5".
            binding.fileCount.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, files.size()));
            // Entering a video page sends a payload equal to its own position, which makes the
            // adapter reload the file and start playback.
            if (files.get(position).getName().endsWith("mp4")) {
                mAdapter.notifyItemChanged(position, position);
            }
            curIndex = position;
        }
    };

    private void initGallery() {
         // Listing, filtering and sorting run on the io scheduler, and the result or error is
         // delivered on the main thread.
         addDisposable(Observable.just(MediaUtils.getMediasPath(this))
                         .map(file -> {
                             if (file.exists() && file.isDirectory()) {
                                 File[] files = file.listFiles();
                                 // A missing directory or an empty listing throws, so the error
                                 // branch closes the activity.
                                 if (files == null || files.length == 0) throw new Exception();
                                 else return files;
                             } else throw new Exception();
                         })
                        .flatMap(files -> Observable.fromArray(files))
                         .filter(file -> {
                             String name = file.getName();
                             // Names are matched on the jpg or mp4 suffix without the dot, then
                             // sorted by lastModified descending, newest first.
                             return name.endsWith("jpg") || name.endsWith("mp4");
                         }).toSortedList((f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()))

                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> {
                                    // Refilled in place so the adapter's list reference stays
                                    // valid.
                                    files.clear();
                                    files.addAll(list);
                                    mAdapter.notifyDataSetChanged();

                                    curIndex = 0;

                                    // Filtering can leave nothing even when the directory has
                                    // files; in that case the gallery closes.
                                    if (files.isEmpty()) {
                                        finish();
                                        return;
                                    }
                                    binding.fileCount.setVisibility(View.VISIBLE);
                                    binding.fileCount.setText(String.format(Locale.getDefault(), "%d/%d", 1, files.size()));
                                    // For a video on the first page, payload 0 equals position 0,
                                    // so it is loaded and started.
                                    if (!files.isEmpty() && curIndex < files.size() && files.get(curIndex).getName().endsWith("mp4")) {
                                        mAdapter.notifyItemChanged(curIndex, curIndex);
                                    }
                                },e->{
                            // Any failure, including the thrown empty-directory cases, closes the
                            // gallery.
                            finish();
                        })
        );
    }
}
