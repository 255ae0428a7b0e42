/*
 * Gives typed access to one row of the debug button list, made of a button and a text view. The
 * row is driven by a bindable lifecycle owner wrapper and a button row view model. The static
 * inflate and bind methods hand this layout resource to the data binding runtime, which returns
 * the concrete binding. View fields are fixed at construction, while the two inputs change only
 * through the abstract setters and are read back through getters that return null until set.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugButtonViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperDebugButtonListViewBinding extends ViewDataBinding {
  /**
   * Both views are assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final AppCompatButton debugItemButton;

  @NonNull
  public final TextView debugItemText;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Holds whatever setViewModel last received; the concrete binding reads it when it refreshes the
   * row.
   */
  @Bindable
  protected JasperDebugButtonViewModel mViewModel;

  public ViewJasperDebugButtonListViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton debugItemButton, TextView debugItemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debugItemButton = debugItemButton;
    this.debugItemText = debugItemText;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperDebugButtonViewModel viewModel);

  @Nullable
  public JasperDebugButtonViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes the default component through, so binding adapters registered on it apply to this row.
   */
  @NonNull
  public static ViewJasperDebugButtonListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with no parent and no attaching.
   */
  @NonNull
  public static ViewJasperDebugButtonListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperDebugButtonListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths converge on this one layout resource.
    return ViewDataBinding.<ViewJasperDebugButtonListViewBinding>inflateInternal(inflater, ca.zenvazo.jasper.R.layout.view_jasper_debug_button_list_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperDebugButtonListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperDebugButtonListViewBinding>inflateInternal(inflater, ca.zenvazo.jasper.R.layout.view_jasper_debug_button_list_view, null, false, component);
  }

  /**
   * For a view already inflated from this layout, so the row is not inflated a second time.
   */
  public static ViewJasperDebugButtonListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperDebugButtonListViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewJasperDebugButtonListViewBinding)bind(component, view, ca.zenvazo.jasper.R.layout.view_jasper_debug_button_list_view);
  }
}
