/*
 * Binds the layout_card_show layout, a poster image with name and description text, to an object
 * exposing those views. The inflate overloads build the tree and call bind, which finds each view
 * once by ID. bind either returns the binding or throws a NullPointerException naming the first
 * missing required view; card may be null.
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

public final class LayoutCardShowBinding implements ViewBinding {
  /**
   * The view bind received, returned as is by getRoot.
   */
  @NonNull
  private final View rootView;

  /**
   * Looked up without a check, so it is null when the layout has no view with this ID.
   */
  @Nullable
  public final FrameLayout card;

  @NonNull
  public final ImageView imgShowPoster;

  @NonNull
  public final TextView txtShowDescription;

  @NonNull
  public final TextView txtShowName;

  /**
   * Only bind calls this, after the three required views were found.
   */
  private LayoutCardShowBinding(@NonNull View rootView, @Nullable FrameLayout card,
      @NonNull ImageView imgShowPoster, @NonNull TextView txtShowDescription,
      @NonNull TextView txtShowName) {
    this.rootView = rootView;
    this.card = card;
    this.imgShowPoster = imgShowPoster;
    this.txtShowDescription = txtShowDescription;
    this.txtShowName = txtShowName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below so that bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.layout_card_show, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardShowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed required lookup breaks to the throw with id still set to the missing ID.
    missingId: {
      id = R.id.card;
      FrameLayout card = ViewBindings.findChildViewById(rootView, id);

      id = R.id.img_show_poster;
      // Checked before the two text views, so if the poster and the name are both missing, the
      // poster's ID is reported.
      ImageView imgShowPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgShowPoster == null) {
        break missingId;
      }

      id = R.id.txt_show_description;
      TextView txtShowDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtShowDescription == null) {
        break missingId;
      }

      id = R.id.txt_show_name;
      TextView txtShowName = ViewBindings.findChildViewById(rootView, id);
      if (txtShowName == null) {
        break missingId;
      }

      // Reached only when the poster, description and name were all found.
      return new LayoutCardShowBinding(rootView, card, imgShowPoster, txtShowDescription,
          txtShowName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the first missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
