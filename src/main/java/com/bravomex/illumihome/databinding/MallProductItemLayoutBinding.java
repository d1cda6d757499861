/*
 * Binds mall_product_item_layout: a CardView root holding an icon and five texts for coupon,
 * coupon button, name, price and real price. inflate creates the tree detached and attaches it
 * only on request, then bind resolves the six children in declaration order. Each lookup first
 * stores its id, so when a view is absent the block exits with that id and the method throws
 * naming it. An instance is therefore only built when all six views are present.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class MallProductItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView mallProductCoupon;

  @NonNull
  public final TextView mallProductCouponBtn;

  @NonNull
  public final ImageView mallProductIcon;

  @NonNull
  public final TextView mallProductName;

  @NonNull
  public final TextView mallProductPrice;

  @NonNull
  public final TextView mallProductRealPrice;

  private MallProductItemLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView mallProductCoupon, @NonNull TextView mallProductCouponBtn,
      @NonNull ImageView mallProductIcon, @NonNull TextView mallProductName,
      @NonNull TextView mallProductPrice, @NonNull TextView mallProductRealPrice) {
    this.rootView = rootView;
    this.mallProductCoupon = mallProductCoupon;
    this.mallProductCouponBtn = mallProductCouponBtn;
    this.mallProductIcon = mallProductIcon;
    this.mallProductName = mallProductName;
    this.mallProductPrice = mallProductPrice;
    this.mallProductRealPrice = mallProductRealPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MallProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes cannot be turned into layout parameters
    // at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.mall_product_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallProductItemLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Order matters only for the error. If coupon_btn and price are both missing, the message
      // names mall_product_coupon_btn, because it is checked earlier.
      id = R.id.mall_product_coupon;
      TextView mallProductCoupon = ViewBindings.findChildViewById(rootView, id);
      if (mallProductCoupon == null) {
        break missingId;
      }

      id = R.id.mall_product_coupon_btn;
      TextView mallProductCouponBtn = ViewBindings.findChildViewById(rootView, id);
      if (mallProductCouponBtn == null) {
        break missingId;
      }

      id = R.id.mall_product_icon;
      ImageView mallProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (mallProductIcon == null) {
        break missingId;
      }

      id = R.id.mall_product_name;
      TextView mallProductName = ViewBindings.findChildViewById(rootView, id);
      if (mallProductName == null) {
        break missingId;
      }

      id = R.id.mall_product_price;
      TextView mallProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (mallProductPrice == null) {
        break missingId;
      }

      id = R.id.mall_product_real_price;
      TextView mallProductRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (mallProductRealPrice == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException if bind is given a view of another type, even
      // when all ids were found.
      return new MallProductItemLayoutBinding((CardView) rootView, mallProductCoupon,
          mallProductCouponBtn, mallProductIcon, mallProductName, mallProductPrice,
          mallProductRealPrice);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
