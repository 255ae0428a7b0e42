/*
 * Wraps the view tree of the layout_card_most_popular_video layout in an object whose public
 * fields point straight at its child views, so callers never repeat ID lookups. Both inflate
 * overloads build the tree and pass it to bind, which can also take a tree inflated elsewhere.
 * bind finds each view once and then either returns a filled instance or throws a
 * NullPointerException naming the first required ID it could not find. Only card and cardRoot may
 * be left null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.CardContentFooterView;

public final class LayoutCardMostPopularVideoBinding implements ViewBinding {
  /**
   * The view bind received; getRoot hands back this same instance, and every other field was found
   * beneath it.
   */
  @NonNull
  private final View rootView;

  /**
   * bind looks this up without a null check, so it is null whenever the inflated layout has no
   * view with this ID; test it before use.
   */
  @Nullable
  public final FrameLayout card;

  /**
   * Optional like card, so it is null when the layout lacks this ID.
   */
  @Nullable
  public final ConstraintLayout cardRoot;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgVideoLock;

  @NonNull
  public final ImageView imgVideoPlay;

  @NonNull
  public final ImageView imgVideoPoster;

  @NonNull
  public final TextView txtVideoNumber;

  @NonNull
  public final TextView txtVideoTitle;

  @NonNull
  public final CardContentFooterView vContentFooter;

  @NonNull
  public final View vVideoNumberDivider;

  /**
   * Private, so instances come only from bind after every required view has been found; it stores
   * the references as given.
   */
  private LayoutCardMostPopularVideoBinding(@NonNull View rootView, @Nullable FrameLayout card,
      @Nullable ConstraintLayout cardRoot, @NonNull View divider,
      @NonNull ImageView imgVideoLock, @NonNull ImageView imgVideoPlay,
      @NonNull ImageView imgVideoPoster, @NonNull TextView txtVideoNumber,
      @NonNull TextView txtVideoTitle, @NonNull CardContentFooterView vContentFooter,
      @NonNull View vVideoNumberDivider) {
    this.rootView = rootView;
    this.card = card;
    this.cardRoot = cardRoot;
    this.divider = divider;
    this.imgVideoLock = imgVideoLock;
    this.imgVideoPlay = imgVideoPlay;
    this.imgVideoPoster = imgVideoPoster;
    this.txtVideoNumber = txtVideoNumber;
    this.txtVideoTitle = txtVideoTitle;
    this.vContentFooter = vContentFooter;
    this.vVideoNumberDivider = vVideoNumberDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardMostPopularVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not resolved against a container and
    // the returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardMostPopularVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so parent only supplies layout params; attaching
    // is done by hand below so that bind receives the card root, not the parent.
    View root = inflater.inflate(R.layout.layout_card_most_popular_video, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardMostPopularVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed required lookup breaks out of this block, skipping the return and landing on the
    // throw. id still holds the last ID tried, so the message names the first missing view in
    // lookup order.
    missingId: {
      id = R.id.card;
      // findChildViewById searches below rootView and yields null when no view matches, so
      // optional views simply keep null.
      FrameLayout card = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cardRoot;
      ConstraintLayout cardRoot = ViewBindings.findChildViewById(rootView, id);

      id = R.id.divider;
      // Required views start here; divider is checked before the poster, so a layout missing both
      // reports only divider.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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

      id = R.id.txt_video_number;
      TextView txtVideoNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoNumber == null) {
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

      id = R.id.v_video_number_divider;
      View vVideoNumberDivider = ViewBindings.findChildViewById(rootView, id);
      if (vVideoNumberDivider == null) {
        break missingId;
      }

      // Reached only when all eight required lookups succeeded.
      return new LayoutCardMostPopularVideoBinding(rootView, card, cardRoot, divider, imgVideoLock,
          imgVideoPlay, imgVideoPoster, txtVideoNumber, txtVideoTitle, vContentFooter,
          vVideoNumberDivider);
    }
    // Converts the numeric ID to its full resource name for the message, for example
    // "ca.zenvazo.news:id/divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
