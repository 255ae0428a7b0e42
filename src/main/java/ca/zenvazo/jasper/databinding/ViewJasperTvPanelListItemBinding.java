package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * View references for view_jasper_tv_panel_list_item: one option of a TV panel and its selected mark.
 */
public abstract class ViewJasperTvPanelListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout tvPanelItemContainer;

  @NonNull
  public final ImageView tvPanelItemSelectedIndicator;

  @NonNull
  public final TextView tvPanelItemTitle;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperOptionListItemViewModel mViewModel;

  public ViewJasperTvPanelListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout tvPanelItemContainer, ImageView tvPanelItemSelectedIndicator, TextView tvPanelItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPanelItemContainer = tvPanelItemContainer;
    this.tvPanelItemSelectedIndicator = tvPanelItemSelectedIndicator;
    this.tvPanelItemTitle = tvPanelItemTitle;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperOptionListItemViewModel viewModel);

  @Nullable
  public JasperOptionListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperTvPanelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvPanelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvPanelListItemBinding>inflateInternal(inflater, R.layout.view_jasper_tv_panel_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewJasperTvPanelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvPanelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvPanelListItemBinding>inflateInternal(inflater, R.layout.view_jasper_tv_panel_list_item, null, false, component);
  }

  public static ViewJasperTvPanelListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvPanelListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewJasperTvPanelListItemBinding) bind(component, view, R.layout.view_jasper_tv_panel_list_item);
  }
}
