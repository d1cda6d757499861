/*
 * Binds the activity_gallery layout, whose FrameLayout root holds a back button, a file-count text
 * and a ViewPager2. inflate inflates the layout and forwards its root to bind. bind checks the
 * three IDs in order and either returns a binding with all of them or throws, naming the first one
 * missing. No included layouts are involved, so there is no nested binding.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bravomex.illumihome.R;

/**
 * A view binding class for the layout file activity_gallery.xml.
 */
public final class ActivityGalleryBinding implements ViewBinding {
  /** The root view of the layout file. */
  @NonNull
  private final FrameLayout rootView;

  /** A view with ID as "back_gallery". */
  @NonNull
  public final ImageButton backGallery;

  /** A view with ID as "file_count". */
  @NonNull
  public final TextView fileCount;

  /** A view with ID as "viewpager". */
  @NonNull
  public final ViewPager2 viewpager;

  private ActivityGalleryBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backGallery,
      @NonNull TextView fileCount, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.backGallery = backGallery;
    this.fileCount = fileCount;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a null parent and attachToParent false this matches the one-argument form; a given parent
   * supplies layout params, and attaching requires that parent to be non-null.
   */
  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives failures a single exit: any null lookup jumps past the constructor
    // call to the exception.
    missingId: {
      id = R.id.back_gallery;
      ImageButton backGallery = ViewBindings.findChildViewById(rootView, id);
      if (backGallery == null) {
        break missingId;
      }

      id = R.id.file_count;
      TextView fileCount = ViewBindings.findChildViewById(rootView, id);
      if (fileCount == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityGalleryBinding((FrameLayout) rootView, backGallery, fileCount, viewpager);
    }
    // For a missing file_count the message reads "Missing required view with ID:
    // package:id/file_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
