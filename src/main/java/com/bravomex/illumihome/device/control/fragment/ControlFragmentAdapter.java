/*
 * Chooses a light's control pages from its function flags and device type, and serves them to
 * ViewPager2 together with a parallel title list and the mode each page sends. Device type 1 gets
 * segment pages, type 3 gets a fixed five-page set, and any other type gets the single-light
 * pages, with type 2 using PaletteFragment for colour. The host reads titles and modes by position
 * and calls the pause helpers on media pages. A bind that carries payloads makes the page re-read
 * its state.
 */
package com.bravomex.illumihome.device.control.fragment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.device.control.diy.DIYFragment;
import com.bravomex.illumihome.main.ViewpagerFragmentAdapter;
import com.bravomex.illumihome.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the ViewPager2 pages from feature flags and device type. The fragment instances are
 * created up front, and createFragment hands back those same objects. After a recreate the pager
 * keeps the pages the fragment manager restored, so those take the new instances' places.
 */
public class ControlFragmentAdapter extends FragmentStateAdapter {
    /**
     * Pages in display order; its indices match mTitleList and mModelList.
     */
    private final List<BaseControlFragment> fragmentList;
    private final List<String> mTitleList;
    /**
     * The light's mode for each page (setDeviceModel's value, 0..5 for modes 01..06): a page's
     * feature flag less one, so a page sends its own mode whichever flags are off.
     */
    private final List<Integer> mModelList = new ArrayList<>();

    /**
     * Title for feature flag i is PAGE_TITLES[i - 1], for i in 1..6. The order must match the
     * switch cases below.
     */
    private static final int[] PAGE_TITLES = {
            R.string.white_model,
            R.string.color_model,
            R.string.music_model,
            R.string.voice_model,
            R.string.scene_model,
            R.string.diy_model
    };

    public ControlFragmentAdapter(FragmentActivity fragmentActivity, int[] fun, int deviceType) {
        super(fragmentActivity);
        // Only indices 1 to 6 are read, but any array shorter than 12 is replaced by the defaults.
        if (fun == null || fun.length < 12) {
            fun = Constants.DEFAULT_FUN;
        }
        // For the flag-driven types, getTitle also fills mModelList. Pages, titles and modes stay
        // in step because all three walk the same flags in the same order.
        if (deviceType == 1) {
            fragmentList = getSectionFragments(fun);
            mTitleList = getTitle(fragmentActivity, fun);
        } else if (deviceType == 3) {
            fragmentList = getSkyFragments();
            mTitleList = new ArrayList<>();
            mTitleList.add(fragmentActivity.getString(R.string.color_model));
            mTitleList.add(fragmentActivity.getString(R.string.control_model));
            mTitleList.add(fragmentActivity.getString(R.string.sound_model));
            mTitleList.add(fragmentActivity.getString(R.string.voice_model));
            mTitleList.add(fragmentActivity.getString(R.string.scene_model));
            // The colour, setting and sound pages all run the colour mode.
            Collections.addAll(mModelList, 1, 1, 1, 3, 4);
        } else {
            fragmentList = getSingleFragments(fun, deviceType);
            mTitleList = getTitle(fragmentActivity, fun);
        }
        // Must run after fragmentList is fully built, since it works on the finished list.
        ViewpagerFragmentAdapter.keepRestoredPages(fragmentActivity.getSupportFragmentManager(), fragmentList, BaseControlFragment.class);
    }

    private List<BaseControlFragment> getSkyFragments() {
        final List<BaseControlFragment> list = new ArrayList<>();
        list.add(SkyColorFragment.newInstance());
        list.add(SkySettingFragment.newInstance());
        list.add(SkySoundFragment.newInstance());
        list.add(SkyVoiceFragment.newInstance());
        list.add(SceneFragment.newInstance());
        return list;
    }

    private List<BaseControlFragment> getSingleFragments(int[] fun, int deviceType) {
        final List<BaseControlFragment> list = new ArrayList<>();
        // Index 0 and indices above 6 do not produce pages. For example, flags set at 1, 2 and 5
        // give White, Color (Palette for type 2) and Scene, in that order.
        for (int i = 1; i < 7; i++) {
            if (fun[i] == 1) {
                switch (i) {
                    case 1:
                        list.add(WhiteFragment.newInstance());
                        break;
                    case 2:
                        if (deviceType == 2) {
                            list.add(PaletteFragment.newInstance());
                        } else {
                            list.add(ColorFragment.newInstance());
                        }
                        break;
                    case 3:
                        list.add(MusicFragment.newInstance());
                        break;
                    case 4:
                        list.add(VoiceFragment.newInstance());
                        break;
                    case 5:
                        list.add(SceneFragment.newInstance());
                        break;
                    case 6:
                        list.add(DIYFragment.newInstance());
                        break;
                    default:
                        break;
                }
            }
        }
        return list;
    }

    private List<BaseControlFragment> getSectionFragments(int[] fun) {
        final List<BaseControlFragment> list = new ArrayList<>();
        for (int i = 1; i < 7; i++) {
            if (fun[i] == 1) {
                switch (i) {
                    case 1:
                        // Same flag order as getSingleFragments but with the segment variants; the
                        // scene and DIY pages are the same classes.
                        list.add(WhiteSectionFragment.newInstance());
                        break;
                    case 2:
                        list.add(ColorSectionFragment.newInstance());
                        break;
                    case 3:
                        list.add(MusicSectionFragment.newInstance());
                        break;
                    case 4:
                        list.add(VoiceSectionFragment.newInstance());
                        break;
                    case 5:
                        list.add(SceneFragment.newInstance());
                        break;
                    case 6:
                        list.add(DIYFragment.newInstance());
                        break;
                    default:
                        break;
                }
            }
        }
        return list;
    }

    private List<String> getTitle(Context context, int[] fun) {
        final List<String> list = new ArrayList<>();
        for (int i = 1; i < 7; i++) {
            if (fun[i] == 1) {
                // For example, flags set at 2 and 5 give the titles color_model and scene_model
                // and the modes 1 and 4.
                list.add(context.getString(PAGE_TITLES[i - 1]));
                mModelList.add(i - 1);
            }
        }
        return list;
    }

    public List<String> getTitleList() {
        return mTitleList;
    }

    public int getModel(int position) {
        // Throws IndexOutOfBoundsException for a position outside the page list, since mModelList
        // holds one entry per page.
        return mModelList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the prebuilt instance rather than a new one, so getFragment and the pause
        // helpers act on the objects handed to the pager.
        return fragmentList.get(position);
    }

    @Override
    public void onBindViewHolder(FragmentViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list is an ordinary bind. A partial rebind, such as notifyItemChanged
        // with a payload, makes the page pull fresh state from its listener without being
        // recreated.
        if (!payloads.isEmpty()) {
            final BaseControlFragment fragment = fragmentList.get(position);
            fragment.freshViewStates();
        }
    }

    public void pauseMedia(int position) {
        // Out-of-range positions are ignored.
        if (fragmentList != null && fragmentList.size() > position) {
            BaseControlFragment controlFragment = fragmentList.get(position);
            // pauseMedia stops both the music pages and the VoiceSectionFragment phone mic;
            // pauseMusic and pausePhoneMic below each do one of these.
            if (controlFragment instanceof MusicFragment) {
                ((MusicFragment) controlFragment).pauseMusic();
            }
            if (controlFragment instanceof MusicSectionFragment) {
                ((MusicSectionFragment) controlFragment).pauseMusic();
            }
            if (controlFragment instanceof VoiceSectionFragment) {
                ((VoiceSectionFragment) controlFragment).pausePhoneMic();
            }
        }
    }

    public void pauseMusic(int position) {
        if (fragmentList != null && fragmentList.size() > position) {
            BaseControlFragment controlFragment = fragmentList.get(position);
            if (controlFragment instanceof MusicFragment) {
                ((MusicFragment) controlFragment).pauseMusic();
            }
            if (controlFragment instanceof MusicSectionFragment) {
                ((MusicSectionFragment) controlFragment).pauseMusic();
            }
        }
    }

    public void pausePhoneMic(int position) {
        if (fragmentList != null && fragmentList.size() > position) {
            BaseControlFragment controlFragment = fragmentList.get(position);
            if (controlFragment instanceof VoiceSectionFragment) {
                ((VoiceSectionFragment) controlFragment).pausePhoneMic();
            }
        }
    }

    public BaseControlFragment getFragment(int position) {
        // Unlike getModel, an out-of-range position returns null instead of throwing.
        if (position >= fragmentList.size() || position < 0) {
            return null;
        }
        return fragmentList.get(position);
    }
}
