/*
 * Declares the typed handle for the toast layout: final references to its close button, its
 * message text and three ConstraintLayouts, plus two bindable variables, a LifecycleOwnerWrapper
 * and a JasperToastOverlayViewModel, whose setters a subclass implements. The static inflate and
 * bind helpers all end in ViewDataBinding calls for R.layout.view_jasper_toast and return the
 * binding as this type.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.toast.JasperToastOverlayViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

@SuppressWarnings("unchecked")
public abstract class ViewJasperToastBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView message;

  @NonNull
  public final ConstraintLayout toast;

  @NonNull
  public final ConstraintLayout toastLayout;

  /**
   * Read by the getters below and written by the subclass setters; protected so the implementation
   * can assign them before requesting a rebind.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperToastOverlayViewModel mViewModel;

  /**
   * Called by the implementation with views already resolved from the inflated layout;
   * _localFieldCount is how many observable fields the subclass tracks.
   */
  public ViewJasperToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, ConstraintLayout container, TextView message, ConstraintLayout toast,
      ConstraintLayout toastLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.container = container;
    this.message = message;
    this.toast = toast;
    this.toastLayout = toastLayout;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperToastOverlayViewModel viewModel);

  @Nullable
  public JasperToastOverlayViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Overloads without a component use DataBindingUtil.getDefaultComponent(); attachToRoot decides
   * whether the inflated view is added to root.
   */
  @NonNull
  public static ViewJasperToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperToastBinding>inflateInternal(inflater, R.layout.view_jasper_toast, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view itself.
    return ViewDataBinding.<ViewJasperToastBinding>inflateInternal(inflater, R.layout.view_jasper_toast, null, false, component);
  }

  public static ViewJasperToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperToastBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from view_jasper_toast; the cast assumes
    // that layout.
    return (ViewJasperToastBinding)bind(component, view, R.layout.view_jasper_toast);
  }
}
