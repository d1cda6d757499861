/*
 * Binds mall_activities_item_layout: a CardView root holding a BlurringView, an icon, and three
 * texts for date, reminder and title. Both inflate overloads end in bind, and the short one passes
 * no parent and never attaches. bind resolves the five children in a fixed order (blur, date,
 * icon, remind, title) and builds the binding only when all exist, so callers never get a partly
 * filled instance.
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
import com.bravomex.widget.BlurringView;

public final class MallActivitiesItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final BlurringView mallActivityBlur;

  @NonNull
  public final TextView mallActivityDate;

  @NonNull
  public final ImageView mallActivityIcon;

  @NonNull
  public final TextView mallActivityRemind;

  @NonNull
  public final TextView mallActivityTitle;

  private MallActivitiesItemLayoutBinding(@NonNull CardView rootView,
      @NonNull BlurringView mallActivityBlur, @NonNull TextView mallActivityDate,
      @NonNull ImageView mallActivityIcon, @NonNull TextView mallActivityRemind,
      @NonNull TextView mallActivityTitle) {
    this.rootView = rootView;
    this.mallActivityBlur = mallActivityBlur;
    this.mallActivityDate = mallActivityDate;
    this.mallActivityIcon = mallActivityIcon;
    this.mallActivityRemind = mallActivityRemind;
    this.mallActivityTitle = mallActivityTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MallActivitiesItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout attributes into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallActivitiesItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true adds it below and so needs a non-null parent.
    View root = inflater.inflate(R.layout.mall_activities_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallActivitiesItemLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.mall_activity_blur;
      // This is the first lookup. If both blur and title were missing, only mall_activity_blur
      // would be named, because the break happens at the first gap.
      BlurringView mallActivityBlur = ViewBindings.findChildViewById(rootView, id);
      if (mallActivityBlur == null) {
        break missingId;
      }

      id = R.id.mall_activity_date;
      TextView mallActivityDate = ViewBindings.findChildViewById(rootView, id);
      if (mallActivityDate == null) {
        break missingId;
      }

      id = R.id.mall_activity_icon;
      ImageView mallActivityIcon = ViewBindings.findChildViewById(rootView, id);
      if (mallActivityIcon == null) {
        break missingId;
      }

      id = R.id.mall_activity_remind;
      TextView mallActivityRemind = ViewBindings.findChildViewById(rootView, id);
      if (mallActivityRemind == null) {
        break missingId;
      }

      id = R.id.mall_activity_title;
      TextView mallActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (mallActivityTitle == null) {
        break missingId;
      }

      return new MallActivitiesItemLayoutBinding((CardView) rootView, mallActivityBlur,
          mallActivityDate, mallActivityIcon, mallActivityRemind, mallActivityTitle);
    }
    // getResourceName yields the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
