/*
 * Binds the widget_list_item layout: a LinearLayout root holding an image, a headline, a section
 * title and an elapsed-time text view. Both inflate overloads delegate to bind, which looks up
 * each child by ID, throws a NullPointerException naming the first absent one, and otherwise hands
 * all views to the private constructor. The root appears twice, as rootView and as widgetItemRoot.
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

public final class WidgetListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvSectionTitle;

  @NonNull
  public final TextView tvTimeElapsed;

  /**
   * Same object as rootView, taken in bind by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final LinearLayout widgetItemRoot;

  private WidgetListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvHeadline, @NonNull TextView tvSectionTitle,
      @NonNull TextView tvTimeElapsed, @NonNull LinearLayout widgetItemRoot) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvHeadline = tvHeadline;
    this.tvSectionTitle = tvSectionTitle;
    this.tvTimeElapsed = tvTimeElapsed;
    this.widgetItemRoot = widgetItemRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only informs layout params during inflation; when attachToParent is true the view is
   * added to parent by hand, so parent must be non-null then.
   */
  @NonNull
  public static WidgetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Checks run in field order; with tv_headline and tv_time_elapsed both missing, the message
      // names tv_headline.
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

      id = R.id.tv_section_title;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_elapsed;
      TextView tvTimeElapsed = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeElapsed == null) {
        break missingId;
      }

      // The cast comes after the four lookups, so a missing child is reported before a wrong root
      // type raises ClassCastException.
      LinearLayout widgetItemRoot = (LinearLayout) rootView;

      return new WidgetListItemBinding((LinearLayout) rootView, ivImage, tvHeadline, tvSectionTitle,
          tvTimeElapsed, widgetItemRoot);
    }
    // Expands the ID that failed into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
