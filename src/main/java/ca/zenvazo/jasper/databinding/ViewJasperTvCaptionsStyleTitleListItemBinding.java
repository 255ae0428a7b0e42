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

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsStylingTitleListItemViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * View references for view_jasper_tv_captions_style_title_list_item: the title of a group of caption style options.
 */
public abstract class ViewJasperTvCaptionsStyleTitleListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperTvCaptionsStylingTitleListItemViewModel mViewModel;

  public ViewJasperTvCaptionsStyleTitleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperTvCaptionsStylingTitleListItemViewModel viewModel);

  @Nullable
  public JasperTvCaptionsStylingTitleListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperTvCaptionsStyleTitleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvCaptionsStyleTitleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvCaptionsStyleTitleListItemBinding>inflateInternal(inflater, R.layout.view_jasper_tv_captions_style_title_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewJasperTvCaptionsStyleTitleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvCaptionsStyleTitleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvCaptionsStyleTitleListItemBinding>inflateInternal(inflater, R.layout.view_jasper_tv_captions_style_title_list_item, null, false, component);
  }

  public static ViewJasperTvCaptionsStyleTitleListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvCaptionsStyleTitleListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewJasperTvCaptionsStyleTitleListItemBinding) bind(component, view, R.layout.view_jasper_tv_captions_style_title_list_item);
  }
}
