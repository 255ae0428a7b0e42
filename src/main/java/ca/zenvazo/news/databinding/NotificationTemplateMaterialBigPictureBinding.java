/*
 * Holds typed references to the views of the notification_template_material_big_picture layout: a
 * picture, a content line, a title and the LinearLayout root. Both inflate overloads end in bind,
 * which finds each child by ID and only then calls the private constructor, so every field of a
 * built instance is non-null. A caller either inflates the layout through this class or hands an
 * existing root view to bind.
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

public final class NotificationTemplateMaterialBigPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView notificationBigPicture;

  @NonNull
  public final TextView notificationContent;

  /**
   * Same object as rootView and getRoot: bind takes it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout notificationRoot;

  @NonNull
  public final TextView notificationTitle;

  private NotificationTemplateMaterialBigPictureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView notificationBigPicture, @NonNull TextView notificationContent,
      @NonNull LinearLayout notificationRoot, @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.notificationBigPicture = notificationBigPicture;
    this.notificationContent = notificationContent;
    this.notificationRoot = notificationRoot;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTemplateMaterialBigPictureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params and never attaches; the view is added by hand
   * afterwards, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static NotificationTemplateMaterialBigPictureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_template_material_big_picture, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationTemplateMaterialBigPictureBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // Lookups run in field order and stop at the first failure, so with both content and title
    // absent the message names notification_content.
    missingId: {
      id = R.id.notification_big_picture;
      ImageView notificationBigPicture = ViewBindings.findChildViewById(rootView, id);
      if (notificationBigPicture == null) {
        break missingId;
      }

      id = R.id.notification_content;
      TextView notificationContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationContent == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout, after the picture and
      // content lookups have already passed.
      LinearLayout notificationRoot = (LinearLayout) rootView;

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      return new NotificationTemplateMaterialBigPictureBinding((LinearLayout) rootView,
          notificationBigPicture, notificationContent, notificationRoot, notificationTitle);
    }
    // id still holds the ID of the lookup that failed; getResourceName turns it into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
