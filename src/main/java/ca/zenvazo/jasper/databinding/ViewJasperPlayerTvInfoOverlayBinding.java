/*
 * Declares typed references to the TV info overlay layout's views, its two bindable variables, and
 * static entry points that either inflate the layout or attach to a view already inflated from it.
 * The constructor only stores the views the subclass passes in; the subclass implements the
 * setters and the rebinding. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which do the work using
 * R.layout.view_jasper_player_tv_info_overlay.
 */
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
import ca.zenvazo.jasper.viewmodels.player.info.JasperInfoOverlayViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperPlayerTvInfoOverlayBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null, and is set exactly once from the subclass's
   * constructor arguments.
   */
  @NonNull
  public final LinearLayout contentCharacteristicsView;

  @NonNull
  public final TextView contentMainTitle;

  @NonNull
  public final TextView contentSchedule;

  @NonNull
  public final TextView contentSeriesSubtitle;

  @NonNull
  public final TextView firstAirDate;

  @NonNull
  public final ImageView infoHeaderLiveChannelLogoImage;

  @NonNull
  public final LinearLayout infoOverlayPanelView;

  @NonNull
  public final ConstraintLayout infoOverlayRootView;

  @NonNull
  public final TextView liveChannelName;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperInfoOverlayViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The view
   * arguments must arrive in this parameter order.
   */
  public ViewJasperPlayerTvInfoOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentCharacteristicsView, TextView contentMainTitle,
      TextView contentSchedule, TextView contentSeriesSubtitle, TextView firstAirDate,
      ImageView infoHeaderLiveChannelLogoImage, LinearLayout infoOverlayPanelView,
      ConstraintLayout infoOverlayRootView, TextView liveChannelName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentCharacteristicsView = contentCharacteristicsView;
    this.contentMainTitle = contentMainTitle;
    this.contentSchedule = contentSchedule;
    this.contentSeriesSubtitle = contentSeriesSubtitle;
    this.firstAirDate = firstAirDate;
    this.infoHeaderLiveChannelLogoImage = infoHeaderLiveChannelLogoImage;
    this.infoOverlayPanelView = infoOverlayPanelView;
    this.infoOverlayRootView = infoOverlayRootView;
    this.liveChannelName = liveChannelName;
  }

  /**
   * An implementation must store the wrapper and schedule a rebind, since the getter below only
   * returns the stored field.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  public abstract void setViewModel(@Nullable JasperInfoOverlayViewModel viewModel);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    // Returns null until a wrapper has been set.
    return mLifecycleOwnerWrapper;
  }

  @Nullable
  public JasperInfoOverlayViewModel getViewModel() {
    // Returns null until a view model has been set, for example through setViewModel or
    // setVariable.
    return mViewModel;
  }

  @NonNull
  public static ViewJasperPlayerTvInfoOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperPlayerTvInfoOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperPlayerTvInfoOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource into the given parent, attaching it only if attachToRoot is
    // true, and returns the binding linked to that layout.
    return ViewDataBinding.<ViewJasperPlayerTvInfoOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_player_tv_info_overlay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperPlayerTvInfoOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view comes back detached, with no
    // parent layout parameters.
    return ViewDataBinding.<ViewJasperPlayerTvInfoOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_player_tv_info_overlay, null, false, component);
  }

  public static ViewJasperPlayerTvInfoOverlayBinding bind(@NonNull View view) {
    // For a view that is already inflated; uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperPlayerTvInfoOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for this layout resource and casts it to this type.
    return (ViewJasperPlayerTvInfoOverlayBinding)bind(component, view, R.layout.view_jasper_player_tv_info_overlay);
  }
}
