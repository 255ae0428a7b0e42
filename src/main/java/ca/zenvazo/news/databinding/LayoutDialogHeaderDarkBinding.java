/*
 * Declares the typed view fields for the dark dialog header on top of the data binding base class,
 * leaving view lookup and rebinding to a concrete subclass. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with the dark header layout ID. Each bind overload ends in the
 * base bind with that same ID. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.news.R;

public abstract class LayoutDialogHeaderDarkBinding extends ViewDataBinding {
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

  /**
   * The subclass passes views it has already resolved. This constructor hands the component, root
   * and local field count to the base class, then only stores the views.
   */
  protected LayoutDialogHeaderDarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout barFrameLayout, Button btnSave, ImageButton btnShare, ImageView imgHeaderLogo,
      LayoutWeatherCitiesToolbarIconBinding layoutWeatherCities, ImageButton navigationButton,
      View toolbarDivider, TextView txtDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barFrameLayout = barFrameLayout;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.imgHeaderLogo = imgHeaderLogo;
    this.layoutWeatherCities = layoutWeatherCities;
    this.navigationButton = navigationButton;
    this.toolbarDivider = toolbarDivider;
    this.txtDialogTitle = txtDialogTitle;
  }

  @NonNull
  public static LayoutDialogHeaderDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogHeaderDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's parent and attach flag go to inflateInternal together with the dark header
    // layout ID.
    return ViewDataBinding.<LayoutDialogHeaderDarkBinding>inflateInternal(inflater, R.layout.layout_dialog_header_dark, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogHeaderDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogHeaderDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument inflate, but with no parent and no attaching.
    return ViewDataBinding.<LayoutDialogHeaderDarkBinding>inflateInternal(inflater, R.layout.layout_dialog_header_dark, null, false, component);
  }

  public static LayoutDialogHeaderDarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogHeaderDarkBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the dark header layout ID to the base bind and casts the returned binding to this
    // type.
    return (LayoutDialogHeaderDarkBinding)bind(component, view, R.layout.layout_dialog_header_dark);
  }
}
