/*
 * Declares the typed handle for the live content switcher list item layout: public final fields
 * expose fifteen views of that layout, and two bindable slots hold the list item view model and a
 * lifecycle owner wrapper. Concrete subclasses supply setItem and setLifecycleOwnerWrapper, which
 * store the values and schedule a rebind, while the getters only read the stored fields. The
 * static inflate and bind entry points all reach ViewDataBinding with this layout resource, and
 * the short overloads fill in the default binding component.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperLiveContentSwitcherListItemViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperTvLiveContentSwitcherListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView liveContentSchedule;

  @NonNull
  public final ImageView liveContentSwitcherChannelLogoImage;

  @NonNull
  public final CardView liveContentSwitcherChannelLogoImageContainer;

  @NonNull
  public final TextView liveContentSwitcherChannelName;

  @NonNull
  public final ConstraintLayout liveContentSwitcherLockedBackground;

  @NonNull
  public final CardView liveContentSwitcherLockedContainer;

  @NonNull
  public final AppCompatImageView liveContentSwitcherLockedIcon;

  @NonNull
  public final TextView liveContentSwitcherLockedLabel;

  @NonNull
  public final TextView liveContentSwitcherNowPlaying;

  @NonNull
  public final ConstraintLayout liveContentSwitcherNowPlayingContainer;

  @NonNull
  public final ImageView liveContentSwitcherThumbnail;

  @NonNull
  public final ConstraintLayout liveContentSwitcherThumbnailBorder;

  @NonNull
  public final CardView liveContentSwitcherThumbnailCard;

  @NonNull
  public final ConstraintLayout liveContentSwitcherThumbnailContainer;

  @NonNull
  public final TextView liveContentSwitcherTitle;

  /**
   * Item view model whose labels and images fill the views; getItem returns null until a subclass
   * setter stores one.
   */
  @Bindable
  protected JasperLiveContentSwitcherListItemViewModel mItem;

  /**
   * Wrapper passed along with each sub-view-model to the binders; it is protected so the subclass
   * setter can write it before marking its dirty bit.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Only stores views the subclass has already located; _localFieldCount tells the base class how
   * many observable fields it tracks, and the implementation passes 0.
   */
  public ViewJasperTvLiveContentSwitcherListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView liveContentSchedule,
      ImageView liveContentSwitcherChannelLogoImage,
      CardView liveContentSwitcherChannelLogoImageContainer, TextView liveContentSwitcherChannelName,
      ConstraintLayout liveContentSwitcherLockedBackground, CardView liveContentSwitcherLockedContainer,
      AppCompatImageView liveContentSwitcherLockedIcon, TextView liveContentSwitcherLockedLabel,
      TextView liveContentSwitcherNowPlaying, ConstraintLayout liveContentSwitcherNowPlayingContainer,
      ImageView liveContentSwitcherThumbnail, ConstraintLayout liveContentSwitcherThumbnailBorder,
      CardView liveContentSwitcherThumbnailCard,
      ConstraintLayout liveContentSwitcherThumbnailContainer, TextView liveContentSwitcherTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveContentSchedule = liveContentSchedule;
    this.liveContentSwitcherChannelLogoImage = liveContentSwitcherChannelLogoImage;
    this.liveContentSwitcherChannelLogoImageContainer = liveContentSwitcherChannelLogoImageContainer;
    this.liveContentSwitcherChannelName = liveContentSwitcherChannelName;
    this.liveContentSwitcherLockedBackground = liveContentSwitcherLockedBackground;
    this.liveContentSwitcherLockedContainer = liveContentSwitcherLockedContainer;
    this.liveContentSwitcherLockedIcon = liveContentSwitcherLockedIcon;
    this.liveContentSwitcherLockedLabel = liveContentSwitcherLockedLabel;
    this.liveContentSwitcherNowPlaying = liveContentSwitcherNowPlaying;
    this.liveContentSwitcherNowPlayingContainer = liveContentSwitcherNowPlayingContainer;
    this.liveContentSwitcherThumbnail = liveContentSwitcherThumbnail;
    this.liveContentSwitcherThumbnailBorder = liveContentSwitcherThumbnailBorder;
    this.liveContentSwitcherThumbnailCard = liveContentSwitcherThumbnailCard;
    this.liveContentSwitcherThumbnailContainer = liveContentSwitcherThumbnailContainer;
    this.liveContentSwitcherTitle = liveContentSwitcherTitle;
  }

  @Nullable
  public JasperLiveContentSwitcherListItemViewModel getItem() {
    return mItem;
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Implementations must store the value, mark it dirty and request a rebind, so the views change
   * only when bindings next execute, not during this call.
   */
  public abstract void setItem(@Nullable JasperLiveContentSwitcherListItemViewModel item);

  /**
   * Same contract as setItem: the wrapper is stored and a rebind is scheduled, but no view is
   * touched directly.
   */
  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  /**
   * Inflates detached from any parent, through the two-argument overload with the default
   * component.
   */
  @NonNull
  public static ViewJasperTvLiveContentSwitcherListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a parent, attachToRoot decides whether the inflated row is added to it; the default
   * component is filled in.
   */
  @NonNull
  public static ViewJasperTvLiveContentSwitcherListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here with the list item layout resource, and the type argument fixes
   * the returned binding type.
   */
  @NonNull
  @Deprecated
  public static ViewJasperTvLiveContentSwitcherListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvLiveContentSwitcherListItemBinding>inflateInternal(inflater, R.layout.view_jasper_tv_live_content_switcher_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvLiveContentSwitcherListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvLiveContentSwitcherListItemBinding>inflateInternal(inflater, R.layout.view_jasper_tv_live_content_switcher_list_item, null, false, component);
  }

  /**
   * Wraps a row view that was already inflated from this layout, using the default component.
   */
  public static ViewJasperTvLiveContentSwitcherListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvLiveContentSwitcherListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout's id over the given view and casts it to this type.
    return (ViewJasperTvLiveContentSwitcherListItemBinding)bind(component, view, R.layout.view_jasper_tv_live_content_switcher_list_item);
  }
}
