/*
 * Binds the layout_card_my_feed_most_popular_video layout to an object holding its child views:
 * poster, lock and play icons, number and title text, two dividers and a content footer. Both
 * inflate overloads create the tree and pass it to bind. bind looks up every ID in a fixed order
 * and returns a binding only when all eight required views exist; otherwise it throws a
 * NullPointerException that names the first missing one. cardRoot alone may be null.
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
import ca.zenvazo.news.util.ui.CardContentFooterView;

public final class LayoutCardMyFeedMostPopularVideoBinding implements ViewBinding {
  /**
   * Kept as given to bind and returned by getRoot; all fields below are descendants of it.
   */
  @NonNull
  private final View rootView;

  /**
   * Not null-checked during bind, so callers must handle null when the layout omits this ID.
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
   * Reachable only through bind, which has already ensured every non-null field was found.
   */
  private LayoutCardMyFeedMostPopularVideoBinding(@NonNull View rootView,
      @Nullable ConstraintLayout cardRoot, @NonNull View divider, @NonNull ImageView imgVideoLock,
      @NonNull ImageView imgVideoPlay, @NonNull ImageView imgVideoPoster,
      @NonNull TextView txtVideoNumber, @NonNull TextView txtVideoTitle,
      @NonNull CardContentFooterView vContentFooter, @NonNull View vVideoNumberDivider) {
    this.rootView = rootView;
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
  public static LayoutCardMyFeedMostPopularVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the view is not attached and the root's layout_ attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardMyFeedMostPopularVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached on purpose: parent only provides layout params, and the manual addView
    // below keeps the inflated root as the value handed to bind.
    View root = inflater.inflate(R.layout.layout_card_my_feed_most_popular_video, parent, false);
    // With attachToParent true, parent must be non-null or this call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardMyFeedMostPopularVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw; id then holds the
    // failed ID, so lookup order decides which view is reported.
    missingId: {
      id = R.id.cardRoot;
      // Optional, so no break follows; a missing view leaves cardRoot null.
      ConstraintLayout cardRoot = ViewBindings.findChildViewById(rootView, id);

      id = R.id.divider;
      // Checked first among the required views; a layout missing both divider and vContentFooter
      // reports divider.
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

      // Every required lookup passed, so all non-null fields are filled.
      return new LayoutCardMyFeedMostPopularVideoBinding(rootView, cardRoot, divider, imgVideoLock,
          imgVideoPlay, imgVideoPoster, txtVideoNumber, txtVideoTitle, vContentFooter,
          vVideoNumberDivider);
    }
    // Resolves the ID to a name such as "ca.zenvazo.news:id/divider" so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
