/*
 * Gives typed access to the views of the app guide layout: a title, skip and next texts, a close
 * button, a tab indicator and a ViewPager2. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up each required child by ID in a fixed order and builds the object, or
 * throws an exception that names the first missing view. The fields are final and are set only in
 * the constructor.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bravomex.illumihome.R;
import com.google.android.material.tabs.TabLayout;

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
  public final TextView nextText;

  @NonNull
  public final ViewPager2 guidePager;

  /**
   * Stores views that were already found and checks nothing itself; bind builds instances only
   * after every lookup succeeds.
   */
  public ActivityAppGuideBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull TextView skipText, @NonNull TabLayout pageIndicator,
      @NonNull ImageButton closeButton, @NonNull TextView nextText,
      @NonNull ViewPager2 guidePager) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.skipText = skipText;
    this.pageIndicator = pageIndicator;
    this.closeButton = closeButton;
    this.nextText = nextText;
    this.guidePager = guidePager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because a true value would make inflate return the parent instead of
    // the layout's root. Attaching is done separately below, so bind always receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_app_guide, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its ID to id before searching, so breaking out leaves id holding the first
    // missing view's ID, in the order listed here.
    missingId: {
      id = R.id.title_text;
      // findChildViewById returns null when no descendant has this ID, and that null is what the
      // check below catches.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.skip_text;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      TabLayout pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.next_text;
      TextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.guide_pager;
      ViewPager2 guidePager = ViewBindings.findChildViewById(rootView, id);
      if (guidePager == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout root is some
      // other view type.
      return new ActivityAppGuideBinding((RelativeLayout) rootView, titleText, skipText,
          pageIndicator, closeButton, nextText, guidePager);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name, such as one
    // ending in id/title_text, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
