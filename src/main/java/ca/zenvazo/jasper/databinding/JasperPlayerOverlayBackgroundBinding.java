package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ca.zenvazo.jasper.R;

/**
 * View binding for R.layout.jasper_player_overlay_background, the player overlay's shading that
 * view_jasper_player_overlay includes; its only view with an id is its root.
 */
public final class JasperPlayerOverlayBackgroundBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout playerOverlayBackground;

  private JasperPlayerOverlayBackgroundBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.playerOverlayBackground = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JasperPlayerOverlayBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jasper_player_overlay_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JasperPlayerOverlayBackgroundBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new JasperPlayerOverlayBackgroundBinding((ConstraintLayout) rootView);
  }
}
