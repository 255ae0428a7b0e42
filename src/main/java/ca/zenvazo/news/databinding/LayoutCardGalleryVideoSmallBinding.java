/*
 * Binds layout_card_gallery_video_small: a plain View root, an optional FrameLayout card, and a
 * required poster ImageView plus title, see-all and video-count TextViews. Both inflate overloads
 * create the view detached, add it to the parent when requested, and then call bind. bind accepts
 * a missing card but throws NullPointerException, naming the resource, at the first required view
 * it cannot find.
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

public final class LayoutCardGalleryVideoSmallBinding implements ViewBinding {
  /**
   * The root is stored uncast as a plain View, so no root type is enforced.
   */
  @NonNull
  private final View rootView;

  /**
   * Null whenever the tree has no view with the card id; read it only after a null check.
   */
  @Nullable
  public final FrameLayout card;

  @NonNull
  public final ImageView imgGalleryPoster;

  @NonNull
  public final TextView txtGalleryTitle;

  @NonNull
  public final TextView txtSeeAll;

  @NonNull
  public final TextView txtVideoCount;

  private LayoutCardGalleryVideoSmallBinding(@NonNull View rootView, @Nullable FrameLayout card,
      @NonNull ImageView imgGalleryPoster, @NonNull TextView txtGalleryTitle,
      @NonNull TextView txtSeeAll, @NonNull TextView txtVideoCount) {
    this.rootView = rootView;
    this.card = card;
    this.imgGalleryPoster = imgGalleryPoster;
    this.txtGalleryTitle = txtGalleryTitle;
    this.txtSeeAll = txtSeeAll;
    this.txtVideoCount = txtVideoCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardGalleryVideoSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardGalleryVideoSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns this layout's root because attachToRoot is false; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_card_gallery_video_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardGalleryVideoSmallBinding bind(@NonNull View rootView) {
    // The card is optional; the first required view that is missing is reported by its
    // resource name.
    int id;
    missingId: {
      // The card is read before any required lookup and is never checked, so its absence cannot
      // trigger the exception.
      FrameLayout card = ViewBindings.findChildViewById(rootView, R.id.card);
      // The order is fixed as poster, title, see-all, count; for example, when the poster and the
      // see-all views are both missing, the message names img_gallery_poster.
      id = R.id.img_gallery_poster;
      ImageView imgGalleryPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgGalleryPoster == null) {
        break missingId;
      }

      id = R.id.txt_gallery_title;
      TextView txtGalleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtGalleryTitle == null) {
        break missingId;
      }

      id = R.id.txt_see_all;
      TextView txtSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeAll == null) {
        break missingId;
      }

      id = R.id.txt_video_count;
      TextView txtVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoCount == null) {
        break missingId;
      }

      return new LayoutCardGalleryVideoSmallBinding(rootView, card, imgGalleryPoster,
          txtGalleryTitle, txtSeeAll, txtVideoCount);
    }
    // id still holds the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
