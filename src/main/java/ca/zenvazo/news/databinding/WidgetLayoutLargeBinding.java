/*
 * Binds the widget_layout_large layout, a LinearLayout root holding an empty-state text view and a
 * ListView. inflate creates the tree and calls bind, which resolves the children by ID and throws
 * a NullPointerException naming the first one not found; only after both are found does the
 * private constructor store the references.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;

public final class WidgetLayoutLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, obtained by casting in bind rather than looked up as a child.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ListView listView;

  private WidgetLayoutLargeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout background,
      @NonNull TextView emptyView, @NonNull ListView listView) {
    this.rootView = rootView;
    this.background = background;
    this.emptyView = emptyView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and then adds the view itself, so parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static WidgetLayoutLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_layout_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutLargeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before an ID is checked.
      LinearLayout background = (LinearLayout) rootView;

      // If both empty_view and list_view are absent, the error names empty_view, since the checks
      // stop at the first miss.
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new WidgetLayoutLargeBinding((LinearLayout) rootView, background, emptyView, listView);
    }
    // Converts the failed numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
