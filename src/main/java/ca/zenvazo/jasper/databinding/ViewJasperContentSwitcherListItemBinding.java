/*
 * Declares the typed handle for a content switcher list item layout. It holds seven view
 * references (authentication lock and thumbnail images, title, description and duration texts, a
 * selected indicator and an upsell label) and two bindable variables. The inflate and bind
 * factories pass R.layout.view_jasper_content_switcher_list_item to the data binding runtime,
 * which returns the concrete subclass. Callers then supply the lifecycle owner wrapper and the
 * list item view model through the abstract setters, whose implementations schedule the rebinding.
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
import ca.zenvazo.jasper.common.ui.WrapWidthTextView;
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherListItemViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperContentSwitcherListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView contentSwitcherItemAuthenticationLock;

  @NonNull
  public final TextView contentSwitcherItemDescription;

  @NonNull
  public final TextView contentSwitcherItemDuration;

  /**
   * Typed as a plain View because the subclass binds it to a generic view model, not to a label or
   * an image.
   */
  @NonNull
  public final View contentSwitcherItemSelectedIndicator;

  @NonNull
  public final ImageView contentSwitcherItemThumbnail;

  @NonNull
  public final TextView contentSwitcherItemTitle;

  /**
   * Uses the app's WrapWidthTextView; the subclass binds it as a label like the other text views.
   */
  @NonNull
  public final WrapWidthTextView contentSwitcherItemUpsellLabel;

  /**
   * Null until setLifecycleOwnerWrapper runs; the subclass passes it unchanged to every binder.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperContentSwitcherListItemViewModel mViewModel;

  /**
   * The arguments arrive already cast. The subclass takes them from bindings indices 5, 7, 3, 1,
   * 4, 2 and 6, in this order, so this parameter order and those indices must stay aligned.
   */
  public ViewJasperContentSwitcherListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView contentSwitcherItemAuthenticationLock,
      TextView contentSwitcherItemDescription, TextView contentSwitcherItemDuration,
      View contentSwitcherItemSelectedIndicator, ImageView contentSwitcherItemThumbnail,
      TextView contentSwitcherItemTitle, WrapWidthTextView contentSwitcherItemUpsellLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentSwitcherItemAuthenticationLock = contentSwitcherItemAuthenticationLock;
    this.contentSwitcherItemDescription = contentSwitcherItemDescription;
    this.contentSwitcherItemDuration = contentSwitcherItemDuration;
    this.contentSwitcherItemSelectedIndicator = contentSwitcherItemSelectedIndicator;
    this.contentSwitcherItemThumbnail = contentSwitcherItemThumbnail;
    this.contentSwitcherItemTitle = contentSwitcherItemTitle;
    this.contentSwitcherItemUpsellLabel = contentSwitcherItemUpsellLabel;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * The parameter name differs from the subclass override, but both receive the item view model
   * that is stored in mViewModel.
   */
  public abstract void setViewModel(
      @Nullable JasperContentSwitcherListItemViewModel contentSwitcherListItemViewModel);

  @Nullable
  public JasperContentSwitcherListItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false the parent only supplies layout params and the item is not added to
   * it.
   */
  @NonNull
  public static ViewJasperContentSwitcherListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the overload below inflates with root null and attachToRoot false.
   */
  @NonNull
  public static ViewJasperContentSwitcherListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperContentSwitcherListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperContentSwitcherListItemBinding>inflateInternal(inflater, R.layout.view_jasper_content_switcher_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperContentSwitcherListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperContentSwitcherListItemBinding>inflateInternal(inflater, R.layout.view_jasper_content_switcher_list_item, null, false, component);
  }

  /**
   * Expects a view inflated from the list item layout; the runtime's result is cast to this type.
   */
  public static ViewJasperContentSwitcherListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperContentSwitcherListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewJasperContentSwitcherListItemBinding)bind(component, view, R.layout.view_jasper_content_switcher_list_item);
  }
}
