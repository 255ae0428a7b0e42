/*
 * Binds a dialog header whose root FrameLayout doubles as the bar frame. It holds the navigation
 * button, title, logo, save and share buttons, divider, and an included weather cities toolbar
 * icon. The inflate overloads hand the root to bind, which looks up every child in turn and throws
 * on the first one missing. The included block is wrapped in its own binding, so callers reach its
 * views through layoutWeatherCities.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;

public final class LayoutDialogHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout barFrameLayout;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final ImageView imgHeaderLogo;

  @NonNull
  public final LayoutWeatherCitiesToolbarIconBinding layoutWeatherCities;

  @NonNull
  public final ImageButton navigationButton;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView txtDialogTitle;

  private LayoutDialogHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout barFrameLayout, @NonNull Button btnSave, @NonNull ImageButton btnShare,
      @NonNull ImageView imgHeaderLogo, @NonNull LayoutWeatherCitiesToolbarIconBinding layoutWeatherCities,
      @NonNull ImageButton navigationButton, @NonNull View toolbarDivider,
      @NonNull TextView txtDialogTitle) {
    this.rootView = rootView;
    this.barFrameLayout = barFrameLayout;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.imgHeaderLogo = imgHeaderLogo;
    this.layoutWeatherCities = layoutWeatherCities;
    this.navigationButton = navigationButton;
    this.toolbarDivider = toolbarDivider;
    this.txtDialogTitle = txtDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogHeaderBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the message after the labeled block names the missing
    // view.
    int id;
    missingId: {
      // barFrameLayout is the root itself cast to FrameLayout rather than a child lookup, so it
      // never reaches the missing-view path. A root of another type throws ClassCastException here
      // instead.
      FrameLayout barFrameLayout = (FrameLayout) rootView;

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.img_header_logo;
      ImageView imgHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderLogo == null) {
        break missingId;
      }

      id = R.id.layout_weather_cities;
      View layoutWeatherCities = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeatherCities == null) {
        break missingId;
      }
      // Runs only after the include's own view was found. Its inner views are then reached through
      // that nested binding rather than through this class.
      LayoutWeatherCitiesToolbarIconBinding binding_layoutWeatherCities = LayoutWeatherCitiesToolbarIconBinding.bind(layoutWeatherCities);

      id = R.id.navigation_button;
      ImageButton navigationButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationButton == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.txt_dialog_title;
      TextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      // rootView and barFrameLayout are the same object, so getRoot() and barFrameLayout return
      // one view.
      return new LayoutDialogHeaderBinding((FrameLayout) rootView, barFrameLayout, btnSave,
          btnShare, imgHeaderLogo, binding_layoutWeatherCities, navigationButton, toolbarDivider,
          txtDialogTitle);
    }
    // For example, if navigation_button is absent, the lookups before it have already succeeded
    // and the message names navigation_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
