/*
 * getRoot inflates the screen, checks its views and builds the binding. init then titles the bar,
 * restores each switch from its stored value and saves every later change at once. The back arrow
 * in the title bar closes the screen.
 */
package com.bravomex.illumihome.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.databinding.ActivityMessageSettingBinding;
import com.bravomex.illumihome.databinding.DefaultTitleLayoutBinding;
import com.bravomex.illumihome.utils.SPUtils;

/**
 * Two switches that turn forum and activity messages on or off. They are stored as "forumMsg" and
 * "activityMsg" with SPUtils.
 */
public class MessageSettingActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public ActivityMessageSettingBinding binding;

    @Override
    public View getRoot() {
        View view = getLayoutInflater().inflate(R.layout.activity_message_setting, null, false);
        // Id of the view being looked up, reported if it is missing
        int id = R.id.notify_switch;
        // notify_switch is held as activitySwitch and sound_switch as forumSwitch. A missing view
        // leaves id naming it in the exception.
        SwitchCompat activitySwitch = view.findViewById(R.id.notify_switch);
        if (activitySwitch != null) {
            id = R.id.sound_switch;
            SwitchCompat forumSwitch = view.findViewById(R.id.sound_switch);
            if (forumSwitch != null) {
                id = R.id.title_layout;
                View titleView = view.findViewById(R.id.title_layout);
                if (titleView != null) {
                    // The title bar is an included layout, so its views get a binding of their
                    // own.
                    DefaultTitleLayoutBinding titleBinding = DefaultTitleLayoutBinding.bind(titleView);
                    LinearLayout root = (LinearLayout) view;
                    binding = new ActivityMessageSettingBinding(root, activitySwitch, forumSwitch, titleBinding);
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void init() {
        binding.titleLayout.titleTitle.setText(R.string.msg);
        // The listener is attached before setChecked, so when the stored value differs from the
        // switch's initial state, restoring it fires the listener and writes the same value back.
        binding.soundSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> SPUtils.getInstance()
                .put("forumMsg", isChecked));
        // A key that was never saved reads as false, so the switch starts off.
        binding.soundSwitch.setChecked(SPUtils.getInstance().getBoolean("forumMsg", false));

        binding.notifySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> SPUtils.getInstance()
                .put("activityMsg", isChecked));
        binding.notifySwitch.setChecked(SPUtils.getInstance().getBoolean("activityMsg", false));

        binding.titleLayout.titleBack.setOnClickListener(v -> finish());
    }
}
