/*
 * Binds the layout_card_show_episodes_mini layout to an object exposing its poster, lock and play
 * icons, title text and content footer, with the same fields and lookup order as the episodes card
 * binding. Both inflate overloads create the tree and call bind. bind returns a binding only when
 * all five required views are found; otherwise it throws a NullPointerException naming the first
 * missing ID. card may be null.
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

public final class LayoutCardShowEpisodesMiniBinding implements ViewBinding {
  /**
   * Kept from bind and returned by getRoot; the other fields are its descendants.
   */
  @NonNull
  private final View rootView;

  /**
   * Never null-checked in bind, so it is null when the mini layout has no view with this ID.
   */
  @Nullable
  public final FrameLayout card;

  @NonNull
  public final ImageView imgVideoLock;

  @NonNull
  public final ImageView imgVideoPlay;

  @NonNull
  public final ImageView imgVideoPoster;

  @NonNull
  public final TextView txtVideoTitle;

  @NonNull
  public final CardContentFooterView vContentFooter;

  /**
   * Only bind calls this, after confirming the five required views exist.
   */
  private LayoutCardShowEpisodesMiniBinding(@NonNull View rootView, @Nullable FrameLayout card,
      @NonNull ImageView imgVideoLock, @NonNull ImageView imgVideoPlay,
      @NonNull ImageView imgVideoPoster, @NonNull TextView txtVideoTitle,
      @NonNull CardContentFooterView vContentFooter) {
    this.rootView = rootView;
    this.card = card;
    this.imgVideoLock = imgVideoLock;
    this.imgVideoPlay = imgVideoPlay;
    this.imgVideoPoster = imgVideoPoster;
    this.txtVideoTitle = txtVideoTitle;
    this.vContentFooter = vContentFooter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardShowEpisodesMiniBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view stays detached and root layout_ attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardShowEpisodesMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only provides layout params; attaching happens below and bind
    // receives the card root.
    View root = inflater.inflate(R.layout.layout_card_show_episodes_mini, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardShowEpisodesMiniBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this block skips the return; the throw below reports whatever ID id holds at
    // that point.
    missingId: {
      id = R.id.card;
      // Optional lookup, so no break follows a null.
      FrameLayout card = ViewBindings.findChildViewById(rootView, id);

      id = R.id.img_video_lock;
      // Checked before the other required views, so it is the one reported when it is missing
      // along with later ones.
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

      // Reached only when every required view was found.
      return new LayoutCardShowEpisodesMiniBinding(rootView, card, imgVideoLock, imgVideoPlay,
          imgVideoPoster, txtVideoTitle, vContentFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the first missing view by its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
