/*
 * Provides a standalone LifecycleOwner whose public LifecycleRegistry is driven directly by
 * callers to move the reported lifecycle state.
 */
package com.bravomex.illumihome.device.control.control;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class CameraLifecycleOwner implements LifecycleOwner {

    public final LifecycleRegistry lifecycleRegistry;

    {
        // The registry is created with this object as its owner, in an instance initializer, so it
        // exists before any constructor body runs.
        lifecycleRegistry = new LifecycleRegistry(this);
    }

    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

}
