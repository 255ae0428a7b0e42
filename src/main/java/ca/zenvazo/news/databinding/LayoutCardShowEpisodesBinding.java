/*
 * Binds the layout_card_show_episodes layout, with a poster, lock and play icons, title text and a
 * content footer, to an object exposing those views. Either inflate overload builds the tree and
 * passes it to bind. bind looks each ID up once, in a fixed order, and returns a binding only when
 * all five required views exist; otherwise it throws a NullPointerException naming the first one
 * missing. card alone may be null.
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

public final class LayoutCardShowEpisodesBinding implements ViewBinding {
  /**
   * Returned by getRoot unchanged; every field below was found beneath it.
   */
  @NonNull
  private final View rootView;

  /**
   * bind does not check this lookup, so it is null when the layout lacks this ID.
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
   * Private, so instances come only from bind after each required view was found.
   */
  private LayoutCardShowEpisodesBinding(@NonNull View rootView, @Nullable FrameLayout card,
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
  public static LayoutCardShowEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, leaving the view detached and its root layout_ attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardShowEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the manual addView below attaches, so bind always gets
    // the inflated root.
    View root = inflater.inflate(R.layout.layout_card_show_episodes, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardShowEpisodesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null required view breaks out of this block to the throw, and id keeps the failed ID.
    missingId: {
      id = R.id.card;
      // Optional, so a miss leaves card null instead of failing.
      FrameLayout card = ViewBindings.findChildViewById(rootView, id);

      id = R.id.img_video_lock;
      // First required check: a layout missing both the lock icon and the title reports the lock
      // icon.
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

      // Reached only after all five required lookups succeeded.
      return new LayoutCardShowEpisodesBinding(rootView, card, imgVideoLock, imgVideoPlay,
          imgVideoPoster, txtVideoTitle, vContentFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text gives the full resource name of the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
