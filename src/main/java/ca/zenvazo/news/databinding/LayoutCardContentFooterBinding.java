/*
 * Holds typed references to the icon, text, divider and container views of a card's content footer
 * layout. The inflate overloads inflate R.layout.layout_card_content_footer detached, add it to
 * the parent only when asked, and call bind. bind requires all seven children, checked in a fixed
 * order, and keeps the root as a ConstraintLayout. The first missing child ends bind in a
 * NullPointerException carrying its resource name.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;

public final class LayoutCardContentFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEye;

  @NonNull
  public final TextView txtElapsedTime;

  @NonNull
  public final TextView txtSectionName;

  @NonNull
  public final TextView txtViewCount;

  @NonNull
  public final FrameLayout vMetadataDivider1;

  @NonNull
  public final FrameLayout vMetadataDivider2;

  /**
   * A ConstraintLayout child distinct from the root, which is reachable only through getRoot.
   */
  @NonNull
  public final ConstraintLayout vViewCount;

  private LayoutCardContentFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgEye, @NonNull TextView txtElapsedTime,
      @NonNull TextView txtSectionName, @NonNull TextView txtViewCount,
      @NonNull FrameLayout vMetadataDivider1, @NonNull FrameLayout vMetadataDivider2,
      @NonNull ConstraintLayout vViewCount) {
    this.rootView = rootView;
    this.imgEye = imgEye;
    this.txtElapsedTime = txtElapsedTime;
    this.txtSectionName = txtSectionName;
    this.txtViewCount = txtViewCount;
    this.vMetadataDivider1 = vMetadataDivider1;
    this.vMetadataDivider2 = vMetadataDivider2;
    this.vViewCount = vViewCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardContentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardContentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps bind working on this layout's own root; a non-null parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.layout_card_content_footer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardContentFooterBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so the message after the block names the
    // missing view.
    int id;
    missingId: {
      id = R.id.img_eye;
      // findChildViewById searches the root's descendants, not the root itself, so only a child
      // can satisfy this check.
      ImageView imgEye = ViewBindings.findChildViewById(rootView, R.id.img_eye);
      if (imgEye == null) {
        break missingId;
      }

      id = R.id.txt_elapsed_time;
      TextView txtElapsedTime = ViewBindings.findChildViewById(rootView, R.id.txt_elapsed_time);
      if (txtElapsedTime == null) {
        break missingId;
      }

      id = R.id.txt_section_name;
      TextView txtSectionName = ViewBindings.findChildViewById(rootView, R.id.txt_section_name);
      if (txtSectionName == null) {
        break missingId;
      }

      id = R.id.txt_view_count;
      TextView txtViewCount = ViewBindings.findChildViewById(rootView, R.id.txt_view_count);
      if (txtViewCount == null) {
        break missingId;
      }

      id = R.id.v_metadata_divider1;
      FrameLayout vMetadataDivider1 = ViewBindings.findChildViewById(rootView, R.id.v_metadata_divider1);
      if (vMetadataDivider1 == null) {
        break missingId;
      }

      id = R.id.v_metadata_divider2;
      FrameLayout vMetadataDivider2 = ViewBindings.findChildViewById(rootView, R.id.v_metadata_divider2);
      if (vMetadataDivider2 == null) {
        break missingId;
      }

      id = R.id.v_view_count;
      // The generic lookup casts to ConstraintLayout, so a different view type under this ID fails
      // with ClassCastException.
      ConstraintLayout vViewCount = ViewBindings.findChildViewById(rootView, R.id.v_view_count);
      if (vViewCount == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed and fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new LayoutCardContentFooterBinding((ConstraintLayout) rootView, imgEye,
          txtElapsedTime, txtSectionName, txtViewCount, vMetadataDivider1, vMetadataDivider2,
          vViewCount);
    }
    // Example: with every child present except v_metadata_divider2, the five earlier checks pass
    // and id still equals R.id.v_metadata_divider2 here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
