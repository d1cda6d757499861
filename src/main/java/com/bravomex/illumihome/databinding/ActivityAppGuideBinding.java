package com.bravomex.illumihome.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of the app guide layout. getRoot returns the RelativeLayout root.
 */
public final class ActivityAppGuideBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final TabLayout pageIndicator;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ViewPager2 guidePager;

  public ActivityAppGuideBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull TextView skipText, @NonNull TabLayout pageIndicator,
      @NonNull ImageButton closeButton, @NonNull TextView nextText,
      @NonNull ViewPager2 guidePager) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.skipText = skipText;
    this.pageIndicator = pageIndicator;
    this.closeButton = closeButton;
    this.guidePager = guidePager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
