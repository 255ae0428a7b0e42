/*
 * View binding for layout_card_video. inflate loads that layout, and bind looks up its views by
 * id, returning an object with one final field per view plus the root. The card frame is optional
 * and is stored exactly as found, possibly null. The six other views are required, and bind throws
 * NullPointerException naming the first one that is missing. No data is bound here; callers fill
 * the views through the public fields.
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

public final class LayoutCardVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * May be null. bind stores whatever the lookup returns, without a check.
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
  public final TextView txtVideoDescription;

  @NonNull
  public final TextView txtVideoTitle;

  @NonNull
  public final CardContentFooterView vContentFooter;

  private LayoutCardVideoBinding(@NonNull View rootView, @Nullable FrameLayout card,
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

  /**
   * Returns the view that bind received, which for inflate is the root inflated from
   * layout_card_video.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching always happens separately through addView, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_card_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each required lookup sets id first, so breaking out of this block leaves id naming the view
    // that was not found. The lookups run in field order and stop at the first miss. For example,
    // if the lock and play images are found but img_video_poster is not, the message names
    // img_video_poster.
    missingId: {
      FrameLayout card = ViewBindings.findChildViewById(rootView, R.id.card);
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

      // Reached only when all six required views were found.
      return new LayoutCardVideoBinding(rootView, card, imgVideoLock, imgVideoPlay, imgVideoPoster,
          txtVideoDescription, txtVideoTitle, vContentFooter);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
