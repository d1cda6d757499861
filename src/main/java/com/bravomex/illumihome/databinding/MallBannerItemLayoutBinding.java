/*
 * Binds mall_banner_item_layout, whose root is an ImageView; it exposes no views beyond the root
 * returned by getRoot.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravomex.illumihome.R;

public final class MallBannerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private MallBannerItemLayoutBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MallBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens below when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.mall_banner_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallBannerItemLayoutBinding bind(@NonNull View rootView) {
    // Needed because the cast below would let null through and produce a binding with no root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an ImageView.
    return new MallBannerItemLayoutBinding((ImageView) rootView);
  }
}
