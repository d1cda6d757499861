/*
 * Lets the user tick weekdays on which a timer repeats and returns the choice to the caller.
 * Checkbox changes are mirrored into an int flag array, which initState first fills from the
 * incoming "repeat" extra. On save, getRepeat turns the flags into a comma-separated id string and
 * a space-joined list of day names. These go back as "repeatId" and "repeatName" with RESULT_OK.
 */
package com.bravomex.illumihome.device.control.timing;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.databinding.ActivityTimingRepeatBinding;

import java.util.Objects;

public class TimingRepeatActivity extends BaseActivity {

    /**
     * The repeat string is the same comma-separated format that getRepeat produces, so a previous
     * choice round-trips.
     */
    public static void startTimingRepeatActivity(Activity activity, String repeat, int requestId) {
        Intent intent = new Intent(activity, TimingRepeatActivity.class);
        intent.putExtra("repeat", repeat);
        activity.startActivityForResult(intent, requestId);
    }

    private ActivityTimingRepeatBinding binding;
    /**
     * One 0/1 flag per slot: index 0 is Sunday through 6 for Saturday. Index 7 has no checkbox, so
     * it keeps its parsed or default value and is still written out.
     */
    private final int[] state = new int[]{0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Day name resource per slot, matching state's indexes; 0 marks the eighth slot as having no
     * name.
     */
    private final int[] title = new int[]{
            R.string.sunday,
            R.string.monday,
            R.string.tuesday,
            R.string.wednesday,
            R.string.thursday,
            R.string.friday,
            R.string.saturday,
            0
    };

    /**
     * Maps each checkbox id to its slot and stores 1 for checked, 0 for unchecked; other ids
     * change nothing.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {
        int id = buttonView.getId();
        if (id == R.id.sunday) {
            state[0] = isChecked ? 1 : 0;
        } else if (id == R.id.monday) {
            state[1] = isChecked ? 1 : 0;
        } else if (id == R.id.tuesday) {
            state[2] = isChecked ? 1 : 0;
        } else if (id == R.id.wednesday) {
            state[3] = isChecked ? 1 : 0;
        } else if (id == R.id.thursday) {
            state[4] = isChecked ? 1 : 0;
        } else if (id == R.id.friday) {
            state[5] = isChecked ? 1 : 0;
        } else if (id == R.id.saturday) {
            state[6] = isChecked ? 1 : 0;
        }
    };

    @Override
    protected View getRoot() {
        binding = ActivityTimingRepeatBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        binding.titleLayout.titleTitle.setText(R.string.repeat);
        binding.sunday.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.monday.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.tuesday.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.wednesday.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.thursday.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.friday.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.saturday.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.titleLayout.titleBack.setOnClickListener(view -> finish());
        binding.repeatSaveBtn.setOnClickListener(view -> {
            String[] repeat = getRepeat();
            Intent intent = new Intent();
            intent.putExtra("repeatId", repeat[0]);
            intent.putExtra("repeatName", repeat[1]);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        // Runs after the listeners are attached, so ticking boxes here also flows through the
        // listener and keeps state matching the boxes.
        initState();
    }

    /**
     * Parses the incoming string slot by slot; a shorter string leaves later slots at 0. A null or
     * empty string leaves every box unticked. A non-numeric piece makes Integer.parseInt throw
     * NumberFormatException.
     */
    private void initState() {
        String repeat = getIntent().getStringExtra("repeat");
        if (!TextUtils.isEmpty(repeat)) {
            String[] rs = Objects.requireNonNull(repeat).split(",");
            for (int i = 0; i < state.length; i++) {
                if (i < rs.length) {
                    state[i] = Integer.parseInt(rs[i]);
                }
                switch (i) {
                    case 0:
                        binding.sunday.setChecked(state[i] == 1);
                        break;
                    case 1:
                        binding.monday.setChecked(state[i] == 1);
                        break;
                    case 2:
                        binding.tuesday.setChecked(state[i] == 1);
                        break;
                    case 3:
                        binding.wednesday.setChecked(state[i] == 1);
                        break;
                    case 4:
                        binding.thursday.setChecked(state[i] == 1);
                        break;
                    case 5:
                        binding.friday.setChecked(state[i] == 1);
                        break;
                    case 6:
                        binding.saturday.setChecked(state[i] == 1);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * All 8 slots are always written, so the id string has 8 values. For example Monday and Friday
     * ticked gives ids "0,1,0,0,0,1,0,0" and names " Monday Friday" with a leading space.
     */
    private String[] getRepeat() {
        String[] results = new String[2];
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < state.length; i++) {
            ids.append(state[i]).append(",");
            if (state[i] == 1 && title[i] != 0) {
                names.append(" ").append(getString(title[i]));
            }
        }
        if (ids.length() != 0) {
            // Removes the trailing comma added after the last value.
            ids.deleteCharAt(ids.length() - 1);
        }
        results[0] = ids.toString();
        results[1] = names.toString();
        return results;
    }

}
