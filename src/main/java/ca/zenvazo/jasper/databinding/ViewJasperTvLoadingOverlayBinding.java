/*
 * Declares the handle for the loading overlay layout, exposing its progress spinner and the nested
 * timeout warning binding; there are no bindable variables. The static inflate and bind overloads
 * all reach ViewDataBinding with the overlay layout resource, and the shorter ones supply the
 * default component.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;

public abstract class ViewJasperTvLoadingOverlayBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingSpinner;

  /**
   * Nested binding for the timeout warning layout; the implementation passes null here when its
   * mapped slot is empty.
   */
  @NonNull
  public final ViewJasperTvLoadingTimeoutWarningBinding loadingTimeoutWarning;

  /**
   * Only stores the views the subclass located; the implementation passes 0 observable fields.
   */
  public ViewJasperTvLoadingOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar loadingSpinner,
      ViewJasperTvLoadingTimeoutWarningBinding loadingTimeoutWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingSpinner = loadingSpinner;
    this.loadingTimeoutWarning = loadingTimeoutWarning;
  }

  /**
   * Inflates detached, through the two-argument overload with the default component.
   */
  @NonNull
  public static ViewJasperTvLoadingOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperTvLoadingOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvLoadingOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the overlay layout resource.
    return ViewDataBinding.<ViewJasperTvLoadingOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_loading_overlay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvLoadingOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvLoadingOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_loading_overlay, null, false, component);
  }

  /**
   * Binds a view already inflated from the overlay layout, using the default component.
   */
  public static ViewJasperTvLoadingOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvLoadingOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewJasperTvLoadingOverlayBinding)bind(component, view, R.layout.view_jasper_tv_loading_overlay);
  }
}
