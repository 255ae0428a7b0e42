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
import androidx.recyclerview.widget.RecyclerView;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * View references for view_jasper_tv_content_switcher_overlay: the title and the list of contents.
 */
public abstract class ViewJasperTvContentSwitcherOverlayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contentSwitcherList;

  @NonNull
  public final TextView contentSwitcherTitle;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperContentSwitcherOverlayViewModel mViewModel;

  public ViewJasperTvContentSwitcherOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView contentSwitcherList, TextView contentSwitcherTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentSwitcherList = contentSwitcherList;
    this.contentSwitcherTitle = contentSwitcherTitle;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperContentSwitcherOverlayViewModel viewModel);

  @Nullable
  public JasperContentSwitcherOverlayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperTvContentSwitcherOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvContentSwitcherOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvContentSwitcherOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_content_switcher_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static ViewJasperTvContentSwitcherOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvContentSwitcherOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvContentSwitcherOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_content_switcher_overlay, null, false, component);
  }

  public static ViewJasperTvContentSwitcherOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvContentSwitcherOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewJasperTvContentSwitcherOverlayBinding) bind(component, view, R.layout.view_jasper_tv_content_switcher_overlay);
  }
}
