/*
 * Typed handles to the view_jasper_tv_vod_content_switcher_list_item layout: thumbnail with its
 * card, border and container, title, a now-playing badge, and a locked overlay with icon and
 * label. The layout also has two bindable variables, the item view model and a lifecycle owner
 * wrapper. Static inflate and bind factories all reach ViewDataBinding with the fixed layout id.
 * Variable setters are abstract so the implementing class can flag the change and schedule a
 * rebind; getters return the last stored value.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperVodContentSwitcherListItemViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperTvVodContentSwitcherListItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout vodContentSwitcherLockedBackground;

  @NonNull
  public final androidx.cardview.widget.CardView vodContentSwitcherLockedContainer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView vodContentSwitcherLockedIcon;

  @NonNull
  public final android.widget.TextView vodContentSwitcherLockedLabel;

  @NonNull
  public final android.widget.TextView vodContentSwitcherNowPlaying;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout vodContentSwitcherNowPlayingContainer;

  @NonNull
  public final android.widget.ImageView vodContentSwitcherThumbnail;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout vodContentSwitcherThumbnailBorder;

  @NonNull
  public final androidx.cardview.widget.CardView vodContentSwitcherThumbnailCard;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout vodContentSwitcherThumbnailContainer;

  @NonNull
  public final android.widget.TextView vodContentSwitcherTitle;

  @Bindable
  protected JasperVodContentSwitcherListItemViewModel mItem;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Views arrive in the same order as the fields, which differs from the slot order in the
   * subclass's bindings array (the thumbnail, for example, sits at slot 1).
   */
  public ViewJasperTvVodContentSwitcherListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout vodContentSwitcherLockedBackground,
      androidx.cardview.widget.CardView vodContentSwitcherLockedContainer,
      androidx.appcompat.widget.AppCompatImageView vodContentSwitcherLockedIcon,
      android.widget.TextView vodContentSwitcherLockedLabel,
      android.widget.TextView vodContentSwitcherNowPlaying,
      androidx.constraintlayout.widget.ConstraintLayout vodContentSwitcherNowPlayingContainer,
      android.widget.ImageView vodContentSwitcherThumbnail,
      androidx.constraintlayout.widget.ConstraintLayout vodContentSwitcherThumbnailBorder,
      androidx.cardview.widget.CardView vodContentSwitcherThumbnailCard,
      androidx.constraintlayout.widget.ConstraintLayout vodContentSwitcherThumbnailContainer,
      android.widget.TextView vodContentSwitcherTitle) {
    // The subclass passes 0 here because this layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.vodContentSwitcherLockedBackground = vodContentSwitcherLockedBackground;
    this.vodContentSwitcherLockedContainer = vodContentSwitcherLockedContainer;
    this.vodContentSwitcherLockedIcon = vodContentSwitcherLockedIcon;
    this.vodContentSwitcherLockedLabel = vodContentSwitcherLockedLabel;
    this.vodContentSwitcherNowPlaying = vodContentSwitcherNowPlaying;
    this.vodContentSwitcherNowPlayingContainer = vodContentSwitcherNowPlayingContainer;
    this.vodContentSwitcherThumbnail = vodContentSwitcherThumbnail;
    this.vodContentSwitcherThumbnailBorder = vodContentSwitcherThumbnailBorder;
    this.vodContentSwitcherThumbnailCard = vodContentSwitcherThumbnailCard;
    this.vodContentSwitcherThumbnailContainer = vodContentSwitcherThumbnailContainer;
    this.vodContentSwitcherTitle = vodContentSwitcherTitle;
  }

  public abstract void setItem(@Nullable JasperVodContentSwitcherListItemViewModel item);

  @Nullable
  public JasperVodContentSwitcherListItemViewModel getItem() {
    return mItem;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static ViewJasperTvVodContentSwitcherListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default binding component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperTvVodContentSwitcherListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item is not attached and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvVodContentSwitcherListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Layout id is fixed; root and attachToRoot only control parenting.
    return ViewDataBinding.<ViewJasperTvVodContentSwitcherListItemBinding>inflateInternal(inflater, R.layout.view_jasper_tv_vod_content_switcher_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvVodContentSwitcherListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and no attach.
    return ViewDataBinding.<ViewJasperTvVodContentSwitcherListItemBinding>inflateInternal(inflater, R.layout.view_jasper_tv_vod_content_switcher_list_item, null, false, component);
  }

  public static ViewJasperTvVodContentSwitcherListItemBinding bind(@NonNull View view) {
    // Uses the default binding component registered with DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvVodContentSwitcherListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, since lookup goes by its id.
    return (ViewJasperTvVodContentSwitcherListItemBinding)bind(component, view, R.layout.view_jasper_tv_vod_content_switcher_list_item);
  }
}
