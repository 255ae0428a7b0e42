/*
 * Binds the widget_preview_large layout: a LinearLayout root with two image views and two text
 * views each for headline, section title and elapsed time. inflate builds the tree and hands it to
 * bind, which checks eight child IDs in a fixed order and throws a NullPointerException naming the
 * first missing one. Only when every lookup succeeds does the private constructor receive the
 * views, so all fields of a built instance are non-null.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;

public final class WidgetPreviewLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of rootView, set by casting the root in bind instead of looking up a child.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ImageView ivImage;

  /**
   * The plain and 2-suffixed fields come from separate IDs, such as iv_image and iv_image2, so
   * each refers to a distinct view.
   */
  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvHeadline2;

  @NonNull
  public final TextView tvSectionTitle;

  @NonNull
  public final TextView tvSectionTitle2;

  @NonNull
  public final TextView tvTimeElapsed;

  @NonNull
  public final TextView tvTimeElapsed2;

  private WidgetPreviewLargeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull ImageView ivImage, @NonNull ImageView ivImage2,
      @NonNull TextView tvHeadline, @NonNull TextView tvHeadline2,
      @NonNull TextView tvSectionTitle, @NonNull TextView tvSectionTitle2,
      @NonNull TextView tvTimeElapsed, @NonNull TextView tvTimeElapsed2) {
    this.rootView = rootView;
    this.background = background;
    this.ivImage = ivImage;
    this.ivImage2 = ivImage2;
    this.tvHeadline = tvHeadline;
    this.tvHeadline2 = tvHeadline2;
    this.tvSectionTitle = tvSectionTitle;
    this.tvSectionTitle2 = tvSectionTitle2;
    this.tvTimeElapsed = tvTimeElapsed;
    this.tvTimeElapsed2 = tvTimeElapsed2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPreviewLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the view is added to parent after unattached inflation, so parent
   * must be non-null in that case.
   */
  @NonNull
  public static WidgetPreviewLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_preview_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPreviewLargeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, before any of the
      // eight lookups.
      LinearLayout background = (LinearLayout) rootView;

      // Lookups pair each plain ID with its 2 twin; if iv_image2 and tv_headline are both missing,
      // iv_image2 is reported because it is checked first.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image2;
      ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tv_headline2;
      TextView tvHeadline2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline2 == null) {
        break missingId;
      }

      id = R.id.tv_section_title;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_section_title2;
      TextView tvSectionTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_time_elapsed;
      TextView tvTimeElapsed = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeElapsed == null) {
        break missingId;
      }

      id = R.id.tv_time_elapsed2;
      TextView tvTimeElapsed2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeElapsed2 == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views.
      return new WidgetPreviewLargeBinding((LinearLayout) rootView, background, ivImage, ivImage2,
          tvHeadline, tvHeadline2, tvSectionTitle, tvSectionTitle2, tvTimeElapsed, tvTimeElapsed2);
    }
    // id holds the ID whose lookup failed; getResourceName expands it to the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
