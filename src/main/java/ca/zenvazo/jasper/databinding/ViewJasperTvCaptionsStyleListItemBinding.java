package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.overlay.CaptionsStylingTextView;
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsStylingListItemViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * View references for view_jasper_tv_captions_style_list_item: one caption style option, its selected mark and its tooltip.
 */
public abstract class ViewJasperTvCaptionsStyleListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout tvCaptionsStyleItemContainer;

  @NonNull
  public final ImageView tvCaptionsStyleItemSelectedIndicator;

  @NonNull
  public final LinearLayout tvCaptionsStyleItemTextContainer;

  @NonNull
  public final CaptionsStylingTextView tvCaptionsStyleItemTitle;

  @NonNull
  public final TextView tvCaptionsStyleItemTooltip;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperTvCaptionsStylingListItemViewModel mViewModel;

  public ViewJasperTvCaptionsStyleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout tvCaptionsStyleItemContainer, ImageView tvCaptionsStyleItemSelectedIndicator, LinearLayout tvCaptionsStyleItemTextContainer, CaptionsStylingTextView tvCaptionsStyleItemTitle, TextView tvCaptionsStyleItemTooltip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCaptionsStyleItemContainer = tvCaptionsStyleItemContainer;
    this.tvCaptionsStyleItemSelectedIndicator = tvCaptionsStyleItemSelectedIndicator;
    this.tvCaptionsStyleItemTextContainer = tvCaptionsStyleItemTextContainer;
    this.tvCaptionsStyleItemTitle = tvCaptionsStyleItemTitle;
    this.tvCaptionsStyleItemTooltip = tvCaptionsStyleItemTooltip;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperTvCaptionsStylingListItemViewModel viewModel);

  @Nullable
  public JasperTvCaptionsStylingListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperTvCaptionsStyleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvCaptionsStyleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvCaptionsStyleListItemBinding>inflateInternal(inflater, R.layout.view_jasper_tv_captions_style_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewJasperTvCaptionsStyleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvCaptionsStyleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvCaptionsStyleListItemBinding>inflateInternal(inflater, R.layout.view_jasper_tv_captions_style_list_item, null, false, component);
  }

  public static ViewJasperTvCaptionsStyleListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvCaptionsStyleListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewJasperTvCaptionsStyleListItemBinding) bind(component, view, R.layout.view_jasper_tv_captions_style_list_item);
  }
}
