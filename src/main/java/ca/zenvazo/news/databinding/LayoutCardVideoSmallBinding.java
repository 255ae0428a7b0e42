/*
 * Binds the small video card layout. Here the card frame may be absent, but the lock, play and
 * poster icons, title, description and footer must exist. The inflate overloads inflate the layout
 * and hand the root to bind. bind searches each required child in a fixed order and stops at the
 * first one missing, throwing an exception that names its resource.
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
import ca.zenvazo.news.util.ui.CardContentFooterView;

public final class LayoutCardVideoSmallBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final FrameLayout card;

  @NonNull
  public final ImageView imgVideoLock;

  @NonNull
  public final ImageView imgVideoPlay;

  @NonNull
  public final ImageView imgVideoPoster;

  @NonNull
  public final TextView txtVideoDescription;

  @NonNull
  public final TextView txtVideoTitle;

  @NonNull
  public final CardContentFooterView vContentFooter;

  private LayoutCardVideoSmallBinding(@NonNull View rootView, @Nullable FrameLayout card,
      @NonNull ImageView imgVideoLock, @NonNull ImageView imgVideoPlay,
      @NonNull ImageView imgVideoPoster, @NonNull TextView txtVideoDescription,
      @NonNull TextView txtVideoTitle, @NonNull CardContentFooterView vContentFooter) {
    this.rootView = rootView;
    this.card = card;
    this.imgVideoLock = imgVideoLock;
    this.imgVideoPlay = imgVideoPlay;
    this.imgVideoPoster = imgVideoPoster;
    this.txtVideoDescription = txtVideoDescription;
    this.txtVideoTitle = txtVideoTitle;
    this.vContentFooter = vContentFooter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardVideoSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardVideoSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is attached solely by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_card_video_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardVideoSmallBinding bind(@NonNull View rootView) {
    // The card view is optional; all other views are required.
    FrameLayout card = ViewBindings.findChildViewById(rootView, R.id.card);

    // id always holds the ID of the lookup in progress, so a break from the labeled block leaves
    // it naming exactly the view that was missing.
    int id;
    // The labeled block gives one shared failure path. Each null check breaks out of it to the
    // exception below, and only full success returns from inside.
    missingId: {
      id = R.id.img_video_lock;
      ImageView imgVideoLock = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoLock == null) {
        break missingId;
      }

      id = R.id.img_video_play;
      ImageView imgVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoPlay == null) {
        break missingId;
      }

      id = R.id.img_video_poster;
      ImageView imgVideoPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoPoster == null) {
        break missingId;
      }

      id = R.id.txt_video_description;
      TextView txtVideoDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoDescription == null) {
        break missingId;
      }

      id = R.id.txt_video_title;
      TextView txtVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoTitle == null) {
        break missingId;
      }

      id = R.id.v_content_footer;
      CardContentFooterView vContentFooter = ViewBindings.findChildViewById(rootView, id);
      if (vContentFooter == null) {
        break missingId;
      }

      // card may still be null here, while every other argument has passed its null check.
      return new LayoutCardVideoSmallBinding(rootView, card, imgVideoLock, imgVideoPlay,
          imgVideoPoster, txtVideoDescription, txtVideoTitle, vContentFooter);
    }
    // getResourceName turns the integer ID into its readable resource name for the message. For
    // example, a layout without the play icon passes the lock check, stops at img_video_play and
    // reports that name, so the poster is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
