/*
 * Binds mall_national_item_layout: a LinearLayout root with a flag image and a checkable flag
 * name. inflate creates the tree detached and adds it to parent only when asked. bind finds the
 * image, then the name, and returns a binding only when both exist; otherwise it throws and names
 * the first missing id.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class MallNationalItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mallNationalFlagImage;

  @NonNull
  public final CheckedTextView mallNationalFlagName;

  private MallNationalItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mallNationalFlagImage, @NonNull CheckedTextView mallNationalFlagName) {
    this.rootView = rootView;
    this.mallNationalFlagImage = mallNationalFlagImage;
    this.mallNationalFlagName = mallNationalFlagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallNationalItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallNationalItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets it shape layout parameters. attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.mall_national_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallNationalItemLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.mall_national_flag_image;
      ImageView mallNationalFlagImage = ViewBindings.findChildViewById(rootView, id);
      if (mallNationalFlagImage == null) {
        break missingId;
      }

      // Reached only after the image was found. If the name is missing, id now holds
      // mall_national_flag_name and that is the id reported.
      id = R.id.mall_national_flag_name;
      CheckedTextView mallNationalFlagName = ViewBindings.findChildViewById(rootView, id);
      if (mallNationalFlagName == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException for any other root type.
      return new MallNationalItemLayoutBinding((LinearLayout) rootView, mallNationalFlagImage,
          mallNationalFlagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
