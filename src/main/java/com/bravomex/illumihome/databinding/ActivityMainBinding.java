/*
 * Binds the activity_main layout, a FrameLayout root with a bottom navigation bar and a
 * ViewPager2. inflate builds the tree and forwards the root to bind. bind finds navigation_view
 * and then viewpager, returns a binding only when both exist, and otherwise throws a
 * NullPointerException naming the missing ID.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bravomex.illumihome.R;

/**
 * A view binding class for the layout file activity_main.xml.
 */
public final class ActivityMainBinding implements ViewBinding {
  /** The root view of the layout file. */
  @NonNull
  private final FrameLayout rootView;

  /** A view with ID as "navigation_view". */
  @NonNull
  public final BottomNavigationView navigationView;

  /** A view with ID as "viewpager". */
  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private so that instances come only from bind, after both lookups have succeeded.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationView navigationView, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.navigationView = navigationView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned; attaching is then
    // done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out to the throw, leaving id as the missing view's ID.
    missingId: {
      id = R.id.navigation_view;
      BottomNavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, navigationView, viewpager);
    }
    // If viewpager is missing the message reads "Missing required view with ID:
    // package:id/viewpager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
