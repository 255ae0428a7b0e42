package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.overlay.CaptionsStylingTextView;
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvCaptionsStylerOverlayViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * View references for view_jasper_tv_captions_styler_overlay: the styled preview and the list of style options.
 */
public abstract class ViewJasperTvCaptionsStylerOverlayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout tvCaptionsStyleRootView;

  @NonNull
  public final CaptionsStylingTextView tvCaptionsStylerPreview;

  @NonNull
  public final RecyclerView tvCaptionsStylerRecyclerView;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperTvCaptionsStylerOverlayViewModel mViewModel;

  public ViewJasperTvCaptionsStylerOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout tvCaptionsStyleRootView, CaptionsStylingTextView tvCaptionsStylerPreview, RecyclerView tvCaptionsStylerRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCaptionsStyleRootView = tvCaptionsStyleRootView;
    this.tvCaptionsStylerPreview = tvCaptionsStylerPreview;
    this.tvCaptionsStylerRecyclerView = tvCaptionsStylerRecyclerView;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperTvCaptionsStylerOverlayViewModel viewModel);

  @Nullable
  public JasperTvCaptionsStylerOverlayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperTvCaptionsStylerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvCaptionsStylerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvCaptionsStylerOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_captions_styler_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static ViewJasperTvCaptionsStylerOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvCaptionsStylerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvCaptionsStylerOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_captions_styler_overlay, null, false, component);
  }

  public static ViewJasperTvCaptionsStylerOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvCaptionsStylerOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewJasperTvCaptionsStylerOverlayBinding) bind(component, view, R.layout.view_jasper_tv_captions_styler_overlay);
  }
}
