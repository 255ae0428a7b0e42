/*
 * Binds the top-story card header: a ConstraintLayout root holding a logo, two delimiter images
 * and two text views for section and type. inflate builds the view tree detached, optionally
 * attaches it to a parent, then hands the root to bind. bind resolves all five children by id and
 * passes them to the private constructor. Every field is final and non-null, so callers get either
 * a fully populated binding or an exception naming the first id that was not found.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;

public final class LayoutCardHeaderTopStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgTopStoryDelimiter1;

  @NonNull
  public final ImageView imgTopStoryDelimiter2;

  @NonNull
  public final ImageView imgTopStoryLogo;

  @NonNull
  public final TextView txtTopStorySection;

  @NonNull
  public final TextView txtTopStoryType;

  private LayoutCardHeaderTopStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgTopStoryDelimiter1, @NonNull ImageView imgTopStoryDelimiter2,
      @NonNull ImageView imgTopStoryLogo, @NonNull TextView txtTopStorySection,
      @NonNull TextView txtTopStoryType) {
    this.rootView = rootView;
    this.imgTopStoryDelimiter1 = imgTopStoryDelimiter1;
    this.imgTopStoryDelimiter2 = imgTopStoryDelimiter2;
    this.imgTopStoryLogo = imgTopStoryLogo;
    this.txtTopStorySection = txtTopStorySection;
    this.txtTopStoryType = txtTopStoryType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardHeaderTopStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardHeaderTopStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root rather than the parent.
    // Attaching is done on the next lines, which need a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_card_header_top_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardHeaderTopStoryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // Lookups run in constructor-argument order and stop at the first miss. If both delimiter1 and
    // the logo were absent, id still holds img_top_story_delimiter1 at the break, and only that
    // name is reported.
    missingId: {
      id = R.id.img_top_story_delimiter1;
      ImageView imgTopStoryDelimiter1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTopStoryDelimiter1 == null) {
        break missingId;
      }

      id = R.id.img_top_story_delimiter2;
      ImageView imgTopStoryDelimiter2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTopStoryDelimiter2 == null) {
        break missingId;
      }

      id = R.id.img_top_story_logo;
      ImageView imgTopStoryLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgTopStoryLogo == null) {
        break missingId;
      }

      id = R.id.txt_top_story_section;
      TextView txtTopStorySection = ViewBindings.findChildViewById(rootView, id);
      if (txtTopStorySection == null) {
        break missingId;
      }

      id = R.id.txt_top_story_type;
      TextView txtTopStoryType = ViewBindings.findChildViewById(rootView, id);
      if (txtTopStoryType == null) {
        break missingId;
      }

      // The root is cast only after all five children were found. A root of another type throws
      // ClassCastException instead of the missing-view error.
      return new LayoutCardHeaderTopStoryBinding((ConstraintLayout) rootView,
          imgTopStoryDelimiter1, imgTopStoryDelimiter2, imgTopStoryLogo, txtTopStorySection,
          txtTopStoryType);
    }
    // Uses the id left by the failed lookup, converted to its package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
