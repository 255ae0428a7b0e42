/*
 * Binds layout_card_gallery_video_mini, holding the root as a plain View together with four child
 * views that may each be null. The inflate overloads inflate the layout detached, attach it only
 * on request, and call bind. bind looks up the poster, title, see-all and count views by id and
 * never throws for a missing one, so every field must be null-checked before use.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;

public final class LayoutCardGalleryVideoMiniBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final ImageView imgGalleryPoster;

  @Nullable
  public final TextView txtGalleryTitle;

  @Nullable
  public final TextView txtSeeAll;

  @Nullable
  public final TextView txtVideoCount;

  private LayoutCardGalleryVideoMiniBinding(@NonNull View rootView,
      @Nullable ImageView imgGalleryPoster, @Nullable TextView txtGalleryTitle,
      @Nullable TextView txtSeeAll, @Nullable TextView txtVideoCount) {
    this.rootView = rootView;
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
  public static LayoutCardGalleryVideoMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardGalleryVideoMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_card_gallery_video_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardGalleryVideoMiniBinding bind(@NonNull View rootView) {
    // All views are optional in this layout.
    ImageView imgGalleryPoster = ViewBindings.findChildViewById(rootView, R.id.img_gallery_poster);
    TextView txtGalleryTitle = ViewBindings.findChildViewById(rootView, R.id.txt_gallery_title);
    TextView txtSeeAll = ViewBindings.findChildViewById(rootView, R.id.txt_see_all);
    TextView txtVideoCount = ViewBindings.findChildViewById(rootView, R.id.txt_video_count);

    // A tree that lacks all four ids still yields a binding, with every child field null and only
    // getRoot non-null.
    return new LayoutCardGalleryVideoMiniBinding(rootView, imgGalleryPoster, txtGalleryTitle,
        txtSeeAll, txtVideoCount);
  }
}
