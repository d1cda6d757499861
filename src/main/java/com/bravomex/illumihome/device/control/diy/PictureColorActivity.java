/*
 * Lets the user choose up to max colours taken from an image and returns them to the caller.
 * startPictureColorActivity passes the image Uri and max as extras. init previews the image with
 * Glide and calls paletteColor, which decodes the bitmap on an io thread, turns each Palette
 * swatch into an unchecked entry and refills the shared mList. Taps toggle entries, up to the max
 * limit. The album button picks another image through the GetContent launcher, and that image's
 * colours replace the list. Done returns the checked colours as an integer list under "colors"
 * with RESULT_OK.
 */
package com.bravomex.illumihome.device.control.diy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.databinding.ActivityPictureColorBinding;
import com.bravomex.illumihome.device.control.model.PicColorInfo;
import com.bravomex.illumihome.widget.Toaster;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureColorActivity extends BaseActivity {

    private ActivityPictureColorBinding binding;

    /**
     * The "max" and "path" keys are read back in init; the caller gets the colours in its activity
     * result under requestCode.
     */
    public static void startPictureColorActivity(Activity activity, Uri path, int max, int requestCode) {
        Intent intent = new Intent(activity, PictureColorActivity.class);
        intent.putExtra("max", max);
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected View getRoot() {
        binding = ActivityPictureColorBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private int max;
    private List<PicColorInfo> mList;

    private PicColorAdapter mAdapter;

    @Override
    protected void init() {
        Uri path = getIntent().getParcelableExtra("path");
        // Falls back to 7 when the caller passed no limit.
        max = getIntent().getIntExtra("max", 7);
        // Without an image there is nothing to analyse, so the activity closes, and the return
        // keeps the rest of init from running.
        if (path == null) {
            Toaster.showToast(getString(R.string.unknown_fail));
            finish();
            return;
        }
        Glide.with(getApplicationContext()).load(path).into(binding.paletteImage);
        binding.picColorList.setHasFixedSize(true);
        binding.picColorList.setLayoutManager(new GridLayoutManager(this, 5));
        mList = new ArrayList<>();
        mAdapter = new PicColorAdapter(mList);
        binding.picColorList.setAdapter(mAdapter);
        mAdapter.setOnListItemClickListener(pos -> {
            // The range check also rejects the -1 that the adapter can report while a layout is
            // pending.
            if (pos >= 0 && pos < mList.size()) {
                boolean isChecked = mList.get(pos).isChecked();
                // The limit applies only to checking. With max 3 and three entries checked,
                // tapping a fourth shows the toast, while tapping a checked one drops the count to
                // 2.
                if (!isChecked) {
                    int count = 0;
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).isChecked()) {
                            count++;
                        }
                    }
                    if (count >= max) {
                        Toaster.showToast(getString(R.string.max_pic_color, max));
                        return;
                    }
                }
                mList.get(pos).setChecked(!isChecked);
                mAdapter.notifyDataSetChanged();
            }
        });
        binding.picColorAlbumBtn.setOnClickListener(v -> mImageResultLauncher.launch("image/*"));
        binding.picColorBackBtn.setOnClickListener(v -> finish());
        binding.picColorDoneBtn.setOnClickListener(v -> {
            // Colours are collected in list order, not in tap order; with rows 1 and 4 checked,
            // "colors" holds row 1's colour first.
            ArrayList<Integer> colorList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isChecked()) {
                    colorList.add(mList.get(i).getColor());
                }
            }
            Intent intent = new Intent();
            intent.putIntegerArrayListExtra("colors", colorList);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        // AndroidX requires a launcher to be registered before the activity is started; the field
        // is used only by the album button's click handler.
        mImageResultLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            // The picker returns null when the user cancels
            if (uri == null) {
                return;
            }
            // A new image replaces the preview, and its colours replace mList, so earlier
            // selections are lost.
            Glide.with(getApplicationContext()).load(uri).into(binding.paletteImage);
            paletteColor(uri);
        });
        paletteColor(path);
    }

    private ActivityResultLauncher<String> mImageResultLauncher;

    private void paletteColor(Uri uri) {
        addDisposable(Observable.just(uri)
                .map(path -> {
                    Bitmap bitmap;
                    // try-with-resources closes the stream after decoding; any exception thrown in
                    // this block reaches the error callback below.
                    try (InputStream in = getContentResolver().openInputStream(path)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    Palette palette = Palette.from(bitmap).generate();
                    List<Palette.Swatch> swatches = palette.getSwatches();
                    List<PicColorInfo> vibrantList = new ArrayList<>();
                    if (!swatches.isEmpty()) {
                        for (int i = 0; i < swatches.size(); i++) {
                            // Each swatch becomes one unchecked entry, so a fresh image starts
                            // with nothing selected.
                            PicColorInfo info = new PicColorInfo(swatches.get(i).getRgb(), false);
                            vibrantList.add(info);
                        }
                    }
                    return vibrantList;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The list is refilled in place because the adapter holds this same list.
                    mList.clear();
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }, error -> {
                    // On failure the colours from the previous image stay in the list.
                    Toaster.showToast(getString(R.string.analysis_picture_failed));
                }));
    }
}
