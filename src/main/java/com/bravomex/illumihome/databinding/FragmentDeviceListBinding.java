/*
 * Binds the fragment_device_list layout, whose FrameLayout root holds one required RecyclerView,
 * device_list. inflate builds the tree and passes it to bind. bind either returns a binding
 * holding the root and the list, or throws naming the missing id.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class FragmentDeviceListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView deviceList;

    private FragmentDeviceListBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView deviceList) {
        this.rootView = rootView;
        this.deviceList = deviceList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root keeps no parent-derived layout params and is returned
     * unattached.
     */
    @NonNull
    public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; attaching is done by hand below, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_device_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceListBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that the first missing view can be reported.
        int id;
        // With a single lookup the break can only fire for device_list, so that is the only id
        // this method can report.
        missingId: {
            id = R.id.device_list;
            RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
            if (deviceList == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a FrameLayout, otherwise
            // ClassCastException is thrown instead of the missing-view exception.
            return new FragmentDeviceListBinding((FrameLayout) rootView, deviceList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
