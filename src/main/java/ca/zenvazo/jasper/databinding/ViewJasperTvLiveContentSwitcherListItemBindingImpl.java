/*
 * Concrete binding for the live content switcher row: it maps the inflated views into a
 * sixteen-slot array, hands them to the base class, and pushes the item view model's labels and
 * images into them. The two setters record a bit in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits under the object lock, reads every
 * sub-view-model from the item once, and calls the label, image or generic binders with the
 * lifecycle owner wrapper. Any dirty bit rebinds every bound view, so no view is tracked on its
 * own.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.TvContentSwitcherItemContainer;
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder;
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperLiveContentSwitcherListItemViewModel;

import com.dralanor.trikot.viewmodels.ImageViewModelBinder;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;

public class ViewJasperTvLiveContentSwitcherListItemBindingImpl extends ViewJasperTvLiveContentSwitcherListItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;


  static {
    // No included layouts; views that carry an id but no binding expression get fixed slots 12 to
    // 15, after the bound views in slots 0 to 11.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.live_content_switcher_thumbnail_card, 12);
    sViewsWithIds.put(R.id.live_content_switcher_thumbnail_container, 13);
    sViewsWithIds.put(R.id.live_content_switcher_locked_container, 14);
    sViewsWithIds.put(R.id.live_content_switcher_thumbnail_border, 15);
  }

  /**
   * Root of the row, held in slot 0 of the bindings array; no expression targets it.
   */
  @NonNull
  public final TvContentSwitcherItemContainer itemContainer;

  /**
   * Bit 0x1 marks the item, 0x2 the lifecycle owner wrapper and 0x4 a full invalidation; zero
   * means nothing is pending.
   */
  public long mDirtyFlags = -1L;

  public ViewJasperTvLiveContentSwitcherListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Sixteen slots cover indexes 0 to 15, which the constructor below reads by fixed position.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  public ViewJasperTvLiveContentSwitcherListItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot numbers must match the mapping; for example slot 14 is the locked container found by
    // id, and slot 5 is the locked icon.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[9]
        , (androidx.cardview.widget.CardView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[14]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (androidx.cardview.widget.CardView) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (android.widget.TextView) bindings[10]
        );
    // Clears the tag of each bound view once it has been collected into the bindings array; the
    // four id-only views in slots 12 to 15 are left as they are.
    this.liveContentSchedule.setTag(null);
    this.liveContentSwitcherChannelLogoImage.setTag(null);
    this.liveContentSwitcherChannelLogoImageContainer.setTag(null);
    this.liveContentSwitcherChannelName.setTag(null);
    this.liveContentSwitcherLockedBackground.setTag(null);
    this.liveContentSwitcherLockedIcon.setTag(null);
    this.liveContentSwitcherLockedLabel.setTag(null);
    this.liveContentSwitcherNowPlaying.setTag(null);
    this.liveContentSwitcherNowPlayingContainer.setTag(null);
    this.liveContentSwitcherThumbnail.setTag(null);
    this.liveContentSwitcherTitle.setTag(null);
    this.itemContainer = (TvContentSwitcherItemContainer) bindings[0];
    this.itemContainer.setTag(null);
    setRootTag(root);
    // Schedules the first bind, so the views are filled even if no variable is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any pending bits with the full-invalidation bit, which on its own passes the 0x7
      // mask in executeBindings.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero bit means a bind is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // An unknown variable id returns false. Known ids are cast without a check, so a value of the
    // wrong type fails with ClassCastException.
    if (BR.item == variableId) {
      setItem((ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperLiveContentSwitcherListItemViewModel) variable);
    }
    else if (BR.lifecycleOwnerWrapper == variableId) {
      setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable JasperLiveContentSwitcherListItemViewModel Item) {
    this.mItem = Item;
    synchronized(this) {
      // Flags of 0 become 0x1, which passes the 0x7 mask, so the next executeBindings rebinds
      // every view from the new item.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
      // Sets 0x2; changing only the wrapper still rebinds every view, because each binder call
      // takes the wrapper.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.lifecycleOwnerWrapper);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so there is never a field change
    // to react to.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and the reset happen together under the lock, so a setter that runs during
    // binding sets a fresh bit and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperLiveContentSwitcherListItemViewModel Item = mItem;
    LabelViewModel itemContentName = null;
    LabelViewModel itemNowPlayingLabel = null;
    com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    com.dralanor.trikot.viewmodels.LabelViewModel itemUpsellLabel = null;
    com.dralanor.trikot.viewmodels.ImageViewModel itemAuthenticationIcon = null;
    com.dralanor.trikot.viewmodels.LabelViewModel itemScheduleLabel = null;
    com.dralanor.trikot.viewmodels.ImageViewModel itemChannelLogoImage = null;
    com.dralanor.trikot.viewmodels.ImageViewModel itemThumbnail = null;
    com.dralanor.trikot.viewmodels.LabelViewModel itemChannelLabel = null;

    // All three bits share one mask, so any change reloads every sub-view-model; with a null item
    // they all stay null, and the binders receive null.
    if ((dirtyFlags & 0x7L) != 0) {



        if (Item != null) {
          // read item.contentName
          itemContentName = Item.getContentName();
          // read item.nowPlayingLabel
          itemNowPlayingLabel = Item.getNowPlayingLabel();
          // read item.channelLogoImage
          itemChannelLogoImage = Item.getChannelLogoImage();
          // read item.authenticationIcon
          itemAuthenticationIcon = Item.getAuthenticationIcon();
          // read item.scheduleLabel
          itemScheduleLabel = Item.getScheduleLabel();
          // read item.thumbnail
          itemThumbnail = Item.getThumbnail();
          // read item.upsellLabel
          itemUpsellLabel = Item.getUpsellLabel();
          // read item.channelLabel
          itemChannelLabel = Item.getChannelLabel();
        }
    }
    // The same mask applies again. The locked background and locked label both take the upsell
    // label, the logo container and logo image both take the channel logo image, and the
    // now-playing container and text both take the now-playing label.
    if ((dirtyFlags & 0x7L) != 0) {

      LabelViewModelBinder.bind(this.liveContentSchedule, itemScheduleLabel, lifecycleOwnerWrapper);
      JasperImageViewModelBinder.bind(this.liveContentSwitcherChannelLogoImage, itemChannelLogoImage, lifecycleOwnerWrapper, null, null, null);
      ViewModelBinderKt.bindViewModel(this.liveContentSwitcherChannelLogoImageContainer, itemChannelLogoImage, lifecycleOwnerWrapper);
      LabelViewModelBinder.bind(this.liveContentSwitcherChannelName, itemChannelLabel, lifecycleOwnerWrapper);
      ViewModelBinderKt.bindViewModel(this.liveContentSwitcherLockedBackground, itemUpsellLabel, lifecycleOwnerWrapper);
      // The locked icon uses the library image binder, while the logo and thumbnail use the Jasper
      // binder; each gets null for its three trailing arguments.
      ImageViewModelBinder.bind(this.liveContentSwitcherLockedIcon, itemAuthenticationIcon, lifecycleOwnerWrapper, null, null, null);
      LabelViewModelBinder.bind(this.liveContentSwitcherLockedLabel, itemUpsellLabel, lifecycleOwnerWrapper);
      LabelViewModelBinder.bind(this.liveContentSwitcherNowPlaying, itemNowPlayingLabel, lifecycleOwnerWrapper);
      ViewModelBinderKt.bindViewModel(this.liveContentSwitcherNowPlayingContainer, itemNowPlayingLabel, lifecycleOwnerWrapper);
      JasperImageViewModelBinder.bind(this.liveContentSwitcherThumbnail, itemThumbnail, lifecycleOwnerWrapper, null, null, null);
      LabelViewModelBinder.bind(this.liveContentSwitcherTitle, itemContentName, lifecycleOwnerWrapper);
    }
  }

}
