/*
 * Declares the typed binding for the debug close button layout: one image view field plus two
 * bindable variables, a lifecycle owner wrapper and a close-button view model, whose setters the
 * concrete subclass implements. Static inflate overloads create a binding by inflating the layout,
 * and bind overloads attach one to a view that is already inflated. The overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugCloseButtonViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperTvDebugCloseButtonViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView jasperTvDebugOverlayCloseButton;

  /**
   * Both bindable fields are protected so the subclass setters can write them; the getters below
   * only read them back and return null until a setter has run.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperDebugCloseButtonViewModel mViewModel;

  /**
   * The subclass passes the image view it found in the inflated hierarchy; the field is final, so
   * that view stays fixed for the life of this binding.
   */
  public ViewJasperTvDebugCloseButtonViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView jasperTvDebugOverlayCloseButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jasperTvDebugOverlayCloseButton = jasperTvDebugOverlayCloseButton;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperDebugCloseButtonViewModel viewModel);

  @Nullable
  public JasperDebugCloseButtonViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperTvDebugCloseButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvDebugCloseButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout with the given parent and attach flag; the generic type argument fixes
    // the returned binding class, so the layout must produce this binding type.
    return ViewDataBinding.<ViewJasperTvDebugCloseButtonViewBinding>inflateInternal(inflater, R.layout.view_jasper_tv_debug_close_button_view, root, attachToRoot, component);
  }

  @NonNull
  public static ViewJasperTvDebugCloseButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvDebugCloseButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false, so the caller must add
    // the returned root view to a hierarchy itself.
    return ViewDataBinding.<ViewJasperTvDebugCloseButtonViewBinding>inflateInternal(inflater, R.layout.view_jasper_tv_debug_close_button_view, null, false, component);
  }

  public static ViewJasperTvDebugCloseButtonViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvDebugCloseButtonViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id passed here; the view should be the root of that layout.
    return (ViewJasperTvDebugCloseButtonViewBinding)bind(component, view, R.layout.view_jasper_tv_debug_close_button_view);
  }
}
