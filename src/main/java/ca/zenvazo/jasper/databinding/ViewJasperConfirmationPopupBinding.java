/*
 * Declares the typed handle for the confirmation popup layout. It holds five view references
 * (title, description, container, and the accept and decline buttons) and two bindable variables:
 * a lifecycle owner wrapper and the popup view model. Callers get an instance from the inflate or
 * bind factories, which pass R.layout.view_jasper_confirmation_popup to the data binding runtime,
 * and then supply both variables through the abstract setters. The subclass owns the rebinding
 * logic. This class only stores the views and returns the variables from its getters.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.popup.JasperConfirmationPopupViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperConfirmationPopupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton acceptButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatButton declineButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * Written only by the subclass setter, which also marks it dirty; the getter below returns
   * whatever was last set, or null before any call.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperConfirmationPopupViewModel mViewModel;

  /**
   * The views arrive already cast, in a fixed order. The subclass takes them from its bindings
   * array, so this parameter order must match the indices it reads.
   */
  public ViewJasperConfirmationPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton acceptButton, ConstraintLayout container,
      AppCompatButton declineButton, TextView description, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.container = container;
    this.declineButton = declineButton;
    this.description = description;
    this.title = title;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperConfirmationPopupViewModel viewModel);

  @Nullable
  public JasperConfirmationPopupViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the popup layout with the default binding component. With attachToRoot false the
   * parent only supplies layout params and the popup is not added to it.
   */
  @NonNull
  public static ViewJasperConfirmationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the overload below inflates with root null and attachToRoot false.
   */
  @NonNull
  public static ViewJasperConfirmationPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperConfirmationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperConfirmationPopupBinding>inflateInternal(inflater, R.layout.view_jasper_confirmation_popup, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperConfirmationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperConfirmationPopupBinding>inflateInternal(inflater, R.layout.view_jasper_confirmation_popup, null, false, component);
  }

  /**
   * Binds a hierarchy already inflated from view_jasper_confirmation_popup; the runtime's
   * ViewDataBinding result is cast to this type.
   */
  public static ViewJasperConfirmationPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperConfirmationPopupBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewJasperConfirmationPopupBinding)bind(component, view, R.layout.view_jasper_confirmation_popup);
  }
}
