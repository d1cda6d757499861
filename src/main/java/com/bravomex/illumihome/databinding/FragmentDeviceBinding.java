/*
 * Wraps the fragment_device layout, whose root is a LinearLayout holding an ImageButton, a
 * TabLayout and a ViewPager2 found by id. Callers either use inflate, which builds the view tree
 * and hands it to bind, or call bind directly on a tree they already have. bind fills the final
 * fields only when all three views are found. Otherwise it throws an exception naming the first id
 * it could not find, so a binding that is returned always holds every view.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bravomex.illumihome.R;

public final class FragmentDeviceBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
     * plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton addDevice;

    @NonNull
    public final TabLayout deviceTabLayout;

    @NonNull
    public final ViewPager2 deviceViewpager;

    private FragmentDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageButton addDevice,
            @NonNull TabLayout deviceTabLayout, @NonNull ViewPager2 deviceViewpager) {
        this.rootView = rootView;
        this.addDevice = addDevice;
        this.deviceTabLayout = deviceTabLayout;
        this.deviceViewpager = deviceViewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root gets no parent-derived layout params and
     * stays detached.
     */
    @NonNull
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root layout params
        // from parent without adding it; the add happens below only on request, and then parent
        // must be non-null.
        View root = inflater.inflate(R.layout.fragment_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that the first missing view can be reported.
        int id;
        // Each failed lookup breaks out with id still set to that lookup's id: if add_device is
        // found but device_tabLayout is not, id is R.id.device_tabLayout at the break and
        // device_viewpager is never searched.
        missingId: {
            id = R.id.add_device;
            ImageButton addDevice = ViewBindings.findChildViewById(rootView, id);
            if (addDevice == null) {
                break missingId;
            }

            id = R.id.device_tabLayout;
            TabLayout deviceTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (deviceTabLayout == null) {
                break missingId;
            }

            id = R.id.device_viewpager;
            ViewPager2 deviceViewpager = ViewBindings.findChildViewById(rootView, id);
            if (deviceViewpager == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the cast needs the layout root to be a
            // LinearLayout, or it throws ClassCastException.
            return new FragmentDeviceBinding((LinearLayout) rootView, addDevice, deviceTabLayout,
                    deviceViewpager);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
