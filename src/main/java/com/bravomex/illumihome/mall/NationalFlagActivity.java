/*
 * Lets the user pick the site whose deals MallFragment shows. It receives the site list as a
 * Parcelable extra and displays it with MallNationalAdapter. A tap moves the checked mark and
 * stores the chosen id under "nationalKey", which MallFragment reads in onResume to reload.
 */
package com.bravomex.illumihome.mall;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.databinding.ActivityNationalFlagBinding;
import com.bravomex.illumihome.utils.SPUtils;

import java.util.ArrayList;

/**
 * 选择国旗
 */

public class NationalFlagActivity extends BaseActivity {

    private ActivityNationalFlagBinding binding;
    private ArrayList<MallNationalBean> mList;
    private MallNationalAdapter mAdapter;

    public static void startMallNationalActivity(Context context, ArrayList<MallNationalBean> list) {
        Intent intent = new Intent(context, NationalFlagActivity.class);
        // Stores the list under "national", the key that init reads back.
        intent.putParcelableArrayListExtra("national", list);
        context.startActivity(intent);
    }

    @Override
    protected View getRoot() {
        binding = ActivityNationalFlagBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        binding.titleLayout.titleTitle.setText(R.string.national_area);
        mList = getIntent().getParcelableArrayListExtra("national");
        // Closes the screen when no site list was passed.
        if (mList == null || mList.isEmpty()) {
            finish();
        }
        binding.mallNationalList.setHasFixedSize(true);
        binding.mallNationalList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MallNationalAdapter(mList);
        binding.mallNationalList.setAdapter(mAdapter);
        mAdapter.setOnListItemClickListener(index -> {
            // Tapping the already-checked site does nothing. Otherwise every check is cleared, the
            // new id is saved at once with no confirm step, and only the chosen row is checked
            // before a full redraw.
            if (!mList.get(index).isChecked()) {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setChecked(false);
                }
                SPUtils.getInstance().put("nationalKey", mList.get(index).getId());
                mList.get(index).setChecked(true);
                mAdapter.notifyDataSetChanged();
            }
        });
        binding.titleLayout.titleBack.setOnClickListener(v -> finish());
    }
}
