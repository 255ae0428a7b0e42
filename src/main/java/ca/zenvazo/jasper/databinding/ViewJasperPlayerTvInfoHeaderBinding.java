/*
 * Abstract data-binding class for the TV player info header layout. It exposes typed fields for
 * the header's title, schedule, subtitle, channel logo, channel name and tooltip views, and holds
 * two bindable variables: a lifecycle wrapper and a header view model. The getters return whatever
 * was last stored, while the abstract setters leave storing and any view updates to a concrete
 * subclass. Every static factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout's id. The non-deprecated overloads only fill in DataBindingUtil's default
 * component.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.TvInfoHeaderContainer;
import ca.zenvazo.jasper.viewmodels.player.info.JasperTvHeaderViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperPlayerTvInfoHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TvInfoHeaderContainer infoHeader;

  @NonNull
  public final ConstraintLayout infoHeaderContainer;

  @NonNull
  public final TextView infoHeaderContentMainTitle;

  @NonNull
  public final TextView infoHeaderContentSchedule;

  @NonNull
  public final TextView infoHeaderContentSeriesSubtitle;

  @NonNull
  public final ImageView infoHeaderLiveChannelLogoImage;

  @NonNull
  public final CardView infoHeaderLiveChannelLogoImageContainer;

  @NonNull
  public final TextView infoHeaderLiveChannelName;

  @NonNull
  public final TextView infoHeaderTooltip;

  /**
   * Starts as null and is read back unchanged by getLifecycleOwnerWrapper.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperTvHeaderViewModel mViewModel;

  /**
   * The view fields arrive already resolved, while _bindingComponent, _root and _localFieldCount
   * go to ViewDataBinding unchanged.
   */
  public ViewJasperPlayerTvInfoHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TvInfoHeaderContainer infoHeader, ConstraintLayout infoHeaderContainer,
      TextView infoHeaderContentMainTitle, TextView infoHeaderContentSchedule,
      TextView infoHeaderContentSeriesSubtitle, ImageView infoHeaderLiveChannelLogoImage,
      CardView infoHeaderLiveChannelLogoImageContainer, TextView infoHeaderLiveChannelName,
      TextView infoHeaderTooltip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoHeader = infoHeader;
    this.infoHeaderContainer = infoHeaderContainer;
    this.infoHeaderContentMainTitle = infoHeaderContentMainTitle;
    this.infoHeaderContentSchedule = infoHeaderContentSchedule;
    this.infoHeaderContentSeriesSubtitle = infoHeaderContentSeriesSubtitle;
    this.infoHeaderLiveChannelLogoImage = infoHeaderLiveChannelLogoImage;
    this.infoHeaderLiveChannelLogoImageContainer = infoHeaderLiveChannelLogoImageContainer;
    this.infoHeaderLiveChannelName = infoHeaderLiveChannelName;
    this.infoHeaderTooltip = infoHeaderTooltip;
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * This setter is abstract, so the concrete subclass decides how storing the wrapper affects the
   * bound views.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public JasperTvHeaderViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * This setter is also abstract, and it accepts null, in which case getViewModel later returns
   * null.
   */
  public abstract void setViewModel(@Nullable JasperTvHeaderViewModel viewModel);

  @NonNull
  public static ViewJasperPlayerTvInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the deprecated four-argument overload, which
    // does the inflation.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperPlayerTvInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflation goes through the two-argument overload with no parent and attachToRoot false, so
    // the returned root is detached and its layout params are not resolved against any parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperPlayerTvInfoHeaderBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperPlayerTvInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_jasper_player_tv_info_header with the given root,
    // attach flag and component, then returns the binding typed as this class.
    return ViewDataBinding.<ViewJasperPlayerTvInfoHeaderBinding>inflateInternal(inflater, R.layout.view_jasper_player_tv_info_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewJasperPlayerTvInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperPlayerTvInfoHeaderBinding>inflateInternal(inflater, R.layout.view_jasper_player_tv_info_header, null, false, component);
  }

  @Deprecated
  public static ViewJasperPlayerTvInfoHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic result of ViewDataBinding.bind is cast to this class, and this layout's id is
    // passed along with view and component.
    return (ViewJasperPlayerTvInfoHeaderBinding)bind(component, view, R.layout.view_jasper_player_tv_info_header);
  }
}
