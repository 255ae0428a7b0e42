/*
 * Binds the widget_preview_small layout: a FrameLayout root holding a gradient image, a main
 * image, and headline and national text views, with no empty-state view. bind, called directly or
 * from inflate, resolves four child IDs in order and throws a NullPointerException naming the
 * first one missing; otherwise the private constructor stores every view, so no field is ever
 * null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;

public final class WidgetPreviewSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same FrameLayout as rootView, taken by casting the root in bind rather than found by ID.
   */
  @NonNull
  public final FrameLayout background;

  @NonNull
  public final ImageView ivGradient;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvNational;

  private WidgetPreviewSmallBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout background, @NonNull ImageView ivGradient, @NonNull ImageView ivImage,
      @NonNull TextView tvHeadline, @NonNull TextView tvNational) {
    this.rootView = rootView;
    this.background = background;
    this.ivGradient = ivGradient;
    this.ivImage = ivImage;
    this.tvHeadline = tvHeadline;
    this.tvNational = tvNational;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPreviewSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; when attachToParent is true the view is added to parent directly,
   * which needs parent to be non-null.
   */
  @NonNull
  public static WidgetPreviewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_preview_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPreviewSmallBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout raises
      // ClassCastException before an ID is checked.
      FrameLayout background = (FrameLayout) rootView;

      // Checks stop at the first miss: with iv_gradient and tv_national both absent, the error
      // names iv_gradient.
      id = R.id.iv_gradient;
      ImageView ivGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivGradient == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_national;
      TextView tvNational = ViewBindings.findChildViewById(rootView, id);
      if (tvNational == null) {
        break missingId;
      }

      return new WidgetPreviewSmallBinding((FrameLayout) rootView, background, ivGradient, ivImage,
          tvHeadline, tvNational);
    }
    // Turns the ID that failed into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
