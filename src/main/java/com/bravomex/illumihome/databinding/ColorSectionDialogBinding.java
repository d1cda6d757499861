/*
 * Wraps color_section_dialog, a ConstraintLayout containing a palette bar, a palette block, a
 * SegmentView, a LinearGradientView background, a close button and two buttons named done and
 * view. inflate loads the layout and passes the root to bind. bind resolves all seven children by
 * id, one after another, and builds the binding only if none is missing. A missing child aborts
 * binding with a NullPointerException whose message carries that child's resource name, so a
 * layout edit that drops or renames an id shows up when bind runs. Every field is final and set
 * once in the private constructor.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;
import com.bravomex.widget.LinearGradientView;
import com.bravomex.widget.section.PaletteBarView;
import com.bravomex.widget.section.PaletteBlockView;
import com.bravomex.widget.section.SegmentView;

public final class ColorSectionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PaletteBarView paletteBar;

  @NonNull
  public final PaletteBlockView paletteBlock;

  @NonNull
  public final SegmentView section;

  @NonNull
  public final LinearGradientView sectionBackgroundView;

  @NonNull
  public final ImageButton sectionClose;

  @NonNull
  public final Button sectionDone;

  @NonNull
  public final Button sectionView;

  /**
   * Private, so the only way in is through bind, which has null-checked all seven views.
   */
  private ColorSectionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull PaletteBarView paletteBar, @NonNull PaletteBlockView paletteBlock,
      @NonNull SegmentView section, @NonNull LinearGradientView sectionBackgroundView,
      @NonNull ImageButton sectionClose, @NonNull Button sectionDone, @NonNull Button sectionView) {
    this.rootView = rootView;
    this.paletteBar = paletteBar;
    this.paletteBlock = paletteBlock;
    this.section = section;
    this.sectionBackgroundView = sectionBackgroundView;
    this.sectionClose = sectionClose;
    this.sectionDone = sectionDone;
    this.sectionView = sectionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorSectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorSectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.color_section_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorSectionDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.palette_bar;
      PaletteBarView paletteBar = ViewBindings.findChildViewById(rootView, id);
      if (paletteBar == null) {
        break missingId;
      }

      id = R.id.palette_block;
      PaletteBlockView paletteBlock = ViewBindings.findChildViewById(rootView, id);
      if (paletteBlock == null) {
        break missingId;
      }

      id = R.id.section;
      SegmentView section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.section_background_view;
      LinearGradientView sectionBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (sectionBackgroundView == null) {
        break missingId;
      }

      id = R.id.section_close;
      ImageButton sectionClose = ViewBindings.findChildViewById(rootView, id);
      if (sectionClose == null) {
        break missingId;
      }

      id = R.id.section_done;
      Button sectionDone = ViewBindings.findChildViewById(rootView, id);
      if (sectionDone == null) {
        break missingId;
      }

      id = R.id.section_view;
      Button sectionView = ViewBindings.findChildViewById(rootView, id);
      if (sectionView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ColorSectionDialogBinding((ConstraintLayout) rootView, paletteBar, paletteBlock,
          section, sectionBackgroundView, sectionClose, sectionDone, sectionView);
    }
    // id keeps the value set just before the failed lookup; for example, it is R.id.section_done
    // if done was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
