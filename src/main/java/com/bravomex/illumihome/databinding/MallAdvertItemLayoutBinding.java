/*
 * Binds mall_advert_item_layout, whose root is a Banner, so mallBanner and getRoot refer to the
 * same view. There is no child lookup: bind only checks for null and casts.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravomex.illumihome.R;
import com.youth.banner.Banner;

public final class MallAdvertItemLayoutBinding implements ViewBinding {
  @NonNull
  private final Banner rootView;

  @NonNull
  public final Banner mallBanner;

  private MallAdvertItemLayoutBinding(@NonNull Banner rootView, @NonNull Banner mallBanner) {
    this.rootView = rootView;
    this.mallBanner = mallBanner;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static MallAdvertItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallAdvertItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent true needs a non-null parent for
    // the add below.
    View root = inflater.inflate(R.layout.mall_advert_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallAdvertItemLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what keeps a null root from producing a
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Banner throws ClassCastException here.
    Banner mallBanner = (Banner) rootView;

    return new MallAdvertItemLayoutBinding((Banner) rootView, mallBanner);
  }
}
