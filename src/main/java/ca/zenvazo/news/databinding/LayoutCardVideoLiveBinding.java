/*
 * View binding for layout_card_video_live. inflate loads that layout, and bind finds its views by
 * id, storing each in a final public field next to the root. The card frame is optional and may be
 * null. The seven other views are required, and the first one missing ends bind with a
 * NullPointerException naming its id. This binding adds a live indicator image and a title
 * container to the video card's images and texts, and has no content footer. The views are only
 * located here; callers set their contents.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;

public final class LayoutCardVideoLiveBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * May be null. The lookup result is stored without a check.
   */
  @Nullable
  public final FrameLayout card;

  @NonNull
  public final ImageView imgVideoIsLive;

  @NonNull
  public final ImageView imgVideoLock;

  @NonNull
  public final ImageView imgVideoPlay;

  @NonNull
  public final ImageView imgVideoPoster;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView txtVideoDescription;

  @NonNull
  public final TextView txtVideoTitle;

  private LayoutCardVideoLiveBinding(@NonNull View rootView, @Nullable FrameLayout card,
      @NonNull ImageView imgVideoIsLive, @NonNull ImageView imgVideoLock,
      @NonNull ImageView imgVideoPlay, @NonNull ImageView imgVideoPoster,
      @NonNull LinearLayout titleContainer, @NonNull TextView txtVideoDescription,
      @NonNull TextView txtVideoTitle) {
    this.rootView = rootView;
    this.card = card;
    this.imgVideoIsLive = imgVideoIsLive;
    this.imgVideoLock = imgVideoLock;
    this.imgVideoPlay = imgVideoPlay;
    this.imgVideoPoster = imgVideoPoster;
    this.titleContainer = titleContainer;
    this.txtVideoDescription = txtVideoDescription;
    this.txtVideoTitle = txtVideoTitle;
  }

  /**
   * Returns the view that bind received, which for inflate is the root inflated from
   * layout_card_video_live.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardVideoLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardVideoLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout parameters. Attaching is done by addView
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_card_video_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardVideoLiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Before each required lookup, id is set to that view's id. A break therefore leaves id naming
    // the first missing view, checked in field order. For example, if the live, lock, play and
    // poster images are found but title_container is not, the message names title_container.
    missingId: {
      FrameLayout card = ViewBindings.findChildViewById(rootView, R.id.card);
      id = R.id.img_video_is_live;
      ImageView imgVideoIsLive = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoIsLive == null) {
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

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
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

      // Reached only after all seven required views were found.
      return new LayoutCardVideoLiveBinding(rootView, card, imgVideoIsLive, imgVideoLock,
          imgVideoPlay, imgVideoPoster, titleContainer, txtVideoDescription, txtVideoTitle);
    }
    // getResourceName gives the full resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
