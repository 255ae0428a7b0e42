/*
 * Wraps an inflated video mini card and keeps direct references to its poster, play and lock
 * icons, title, description and footer view. Every inflate overload inflates the layout and passes
 * the root to bind, and callers with an existing view can call bind directly. bind searches the
 * tree once per child, so later code reads the fields instead of searching again. Every child
 * lookup here is optional, so any field may be null.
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
import ca.zenvazo.news.util.ui.CardContentFooterView;

public final class LayoutCardVideoMiniBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final ImageView imgVideoLock;

  @Nullable
  public final ImageView imgVideoPlay;

  @Nullable
  public final ImageView imgVideoPoster;

  @Nullable
  public final TextView txtVideoDescription;

  @Nullable
  public final TextView txtVideoTitle;

  @Nullable
  public final CardContentFooterView vContentFooter;

  private LayoutCardVideoMiniBinding(@NonNull View rootView, @Nullable ImageView imgVideoLock,
      @Nullable ImageView imgVideoPlay, @Nullable ImageView imgVideoPoster,
      @Nullable TextView txtVideoDescription, @Nullable TextView txtVideoTitle,
      @Nullable CardContentFooterView vContentFooter) {
    this.rootView = rootView;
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
  public static LayoutCardVideoMiniBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardVideoMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens through addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_card_video_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardVideoMiniBinding bind(@NonNull View rootView) {
    // All views are optional in this layout, so missing ones stay null.
    ImageView imgVideoLock = ViewBindings.findChildViewById(rootView, R.id.img_video_lock);

    ImageView imgVideoPlay = ViewBindings.findChildViewById(rootView, R.id.img_video_play);

    ImageView imgVideoPoster = ViewBindings.findChildViewById(rootView, R.id.img_video_poster);

    TextView txtVideoDescription = ViewBindings.findChildViewById(rootView, R.id.txt_video_description);

    TextView txtVideoTitle = ViewBindings.findChildViewById(rootView, R.id.txt_video_title);

    CardContentFooterView vContentFooter = ViewBindings.findChildViewById(rootView, R.id.v_content_footer);

    // A lookup that finds nothing leaves its field null, so callers must null-check each view
    // before use. For example, a layout variant without the lock icon yields a binding whose
    // imgVideoLock is null.
    return new LayoutCardVideoMiniBinding(rootView, imgVideoLock, imgVideoPlay, imgVideoPoster,
        txtVideoDescription, txtVideoTitle, vContentFooter);
  }
}
