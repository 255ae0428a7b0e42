/*
 * Gives typed access to a single-text row in the debug info list, paired with a bindable lifecycle
 * owner wrapper and a text view model. The static inflate and bind methods pass this row's layout
 * resource to the data binding runtime, which supplies the concrete binding. The text view is
 * fixed at construction. The two inputs change only through the abstract setters, and the getters
 * return the last value set or null.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugInfoTextViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperDebugTextListViewBinding extends ViewDataBinding {
  /**
   * The only view exposed; assigned once in the constructor and never changed.
   */
  @NonNull
  public final TextView itemText;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Read back through getViewModel and written by the concrete setter.
   */
  @Bindable
  protected JasperDebugInfoTextViewModel mViewModel;

  public ViewJasperDebugTextListViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemText = itemText;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperDebugInfoTextViewModel viewModel);

  @Nullable
  public JasperDebugInfoTextViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component, so binding adapters registered there apply to this row.
   */
  @NonNull
  public static ViewJasperDebugTextListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ViewJasperDebugTextListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperDebugTextListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperDebugTextListViewBinding>inflateInternal(inflater, ca.zenvazo.jasper.R.layout.view_jasper_debug_text_list_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperDebugTextListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperDebugTextListViewBinding>inflateInternal(inflater, ca.zenvazo.jasper.R.layout.view_jasper_debug_text_list_view, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static ViewJasperDebugTextListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperDebugTextListViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime selects the binding by this layout id, so the view passed in must come from the
    // same layout.
    return (ViewJasperDebugTextListViewBinding)bind(component, view, ca.zenvazo.jasper.R.layout.view_jasper_debug_text_list_view);
  }
}
