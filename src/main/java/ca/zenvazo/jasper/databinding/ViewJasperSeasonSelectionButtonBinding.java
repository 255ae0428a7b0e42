/*
 * Describes the binding for a selection button made of a chevron image and a text label. It
 * exposes both views as fields and holds two bindable variables: a lifecycle owner wrapper and a
 * label view model. Every static inflate and bind factory resolves to the same layout resource,
 * either inflating it fresh or attaching to a view already inflated from it. The setters are
 * abstract, so a subclass decides how a new value reaches the views, and the getters only return
 * what those setters stored.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;

import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperSeasonSelectionButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView seasonSelectionButtonChevron;

  @NonNull
  public final TextView seasonSelectionButtonLabel;

  /**
   * Read back by getLifecycleOwnerWrapper; the Bindable mark lets a property-change notification
   * for this variable reach observers of the binding.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected LabelViewModel mViewModel;

  /**
   * Takes views a subclass has already located; _localFieldCount tells the base class how many
   * observable fields to track, and the button implementation passes zero.
   */
  public ViewJasperSeasonSelectionButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView seasonSelectionButtonChevron,
      TextView seasonSelectionButtonLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seasonSelectionButtonChevron = seasonSelectionButtonChevron;
    this.seasonSelectionButtonLabel = seasonSelectionButtonLabel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable LabelViewModel viewModel);

  @Nullable
  public LabelViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperSeasonSelectionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the process-wide default component, so callers need not pass one, and delegates to
    // the four-argument version.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperSeasonSelectionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperSeasonSelectionButtonBinding>inflateInternal(inflater, R.layout.view_jasper_season_selection_button, root, attachToRoot, component);
  }

  @NonNull
  public static ViewJasperSeasonSelectionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperSeasonSelectionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated view comes back detached and the caller
    // must add it to a hierarchy itself.
    return ViewDataBinding.<ViewJasperSeasonSelectionButtonBinding>inflateInternal(inflater, R.layout.view_jasper_season_selection_button, null, false, component);
  }

  public static ViewJasperSeasonSelectionButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperSeasonSelectionButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on a view already inflated from this layout; the cast holds because the layout id
    // selects which binding type is built.
    return (ViewJasperSeasonSelectionButtonBinding)bind(component, view, R.layout.view_jasper_season_selection_button);
  }
}
