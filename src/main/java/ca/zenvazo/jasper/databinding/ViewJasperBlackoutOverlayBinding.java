/*
 * Declares the binding for the blackout overlay layout, which holds a back button, a fallback
 * label and an image. The inflate and bind overloads use DataBindingUtil's default component when
 * the caller gives none. All of them go through ViewDataBinding for view_jasper_blackout_overlay
 * and cast the result to this type. The subclass finds the three views and passes them to the
 * constructor.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;

public abstract class ViewJasperBlackoutOverlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView blackoutFallbackLabel;

  @NonNull
  public final ImageView blackoutImage;

  /**
   * The subclass passes the three views in this order, which differs from their slot order in its
   * bindings array.
   */
  public ViewJasperBlackoutOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backButton, TextView blackoutFallbackLabel,
      ImageView blackoutImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.blackoutFallbackLabel = blackoutFallbackLabel;
    this.blackoutImage = blackoutImage;
  }

  @NonNull
  public static ViewJasperBlackoutOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperBlackoutOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperBlackoutOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the overlay into root, attaches it only when attachToRoot is true,
    // and binds the new view.
    return ViewDataBinding.<ViewJasperBlackoutOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_blackout_overlay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperBlackoutOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller adds the returned root itself.
    return ViewDataBinding.<ViewJasperBlackoutOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_blackout_overlay, null, false, component);
  }

  public static ViewJasperBlackoutOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperBlackoutOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding by layout id; a view inflated from any other layout makes
    // the cast fail.
    return (ViewJasperBlackoutOverlayBinding)bind(component, view, R.layout.view_jasper_blackout_overlay);
  }
}
