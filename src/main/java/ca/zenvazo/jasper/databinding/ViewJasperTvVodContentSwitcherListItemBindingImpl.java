/*
 * Implements the content switcher list item binding. The constructor maps the inflated tree into a
 * 12-slot array, stores each view, clears the binding tags and marks everything dirty. setItem and
 * setLifecycleOwnerWrapper store their value, raise a dirty bit and schedule a rebind.
 * executeBindings then snapshots the bits and reads five models from the item: thumbnail, upsell
 * label, authentication icon, content name and now-playing label, all left null when the item is
 * null. It hands each model to a view-model binder along with the lifecycle owner wrapper. No
 * observable fields are tracked, so rebinds come only from the setters or invalidateAll.
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperVodContentSwitcherListItemViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewJasperTvVodContentSwitcherListItemBindingImpl extends ViewJasperTvVodContentSwitcherListItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts.
        sIncludes = null;
        // Views that have ids but no binding expressions; each number is a slot in the bindings
        // array, after slots 0 to 7, which hold the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vod_content_switcher_thumbnail_card, 8);
        sViewsWithIds.put(R.id.vod_content_switcher_thumbnail_container, 9);
        sViewsWithIds.put(R.id.vod_content_switcher_locked_container, 10);
        sViewsWithIds.put(R.id.vod_content_switcher_thumbnail_border, 11);
    }
    // views
    @NonNull
    public final ca.zenvazo.jasper.common.ui.TvContentSwitcherItemContainer mboundView0;

    public ViewJasperTvVodContentSwitcherListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: 8 bound views (0 to 7) plus the 4 id-only views (8 to 11).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ViewJasperTvVodContentSwitcherListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field order, not slot order: slot 10 is the locked CardView, slot 1 the
        // thumbnail ImageView.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // The item root, a custom container at slot 0, is kept only in this class.
        this.mboundView0 = (ca.zenvazo.jasper.common.ui.TvContentSwitcherItemContainer) bindings[0];
        // Clears the tags mapBindings used to find the eight bound views; the id-only views at
        // slots 8 to 11 are left alone.
        this.mboundView0.setTag(null);
        this.vodContentSwitcherLockedBackground.setTag(null);
        this.vodContentSwitcherLockedIcon.setTag(null);
        this.vodContentSwitcherLockedLabel.setTag(null);
        this.vodContentSwitcherNowPlaying.setTag(null);
        this.vodContentSwitcherNowPlayingContainer.setTag(null);
        this.vodContentSwitcherThumbnail.setTag(null);
        this.vodContentSwitcherTitle.setTag(null);
        // Stores this binding on the root view so a later lookup on root finds it.
        setRootTag(root);
        // Forces a full first bind, so every view gets its model or a null one before the first
        // frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "null" flag; 0x4 & 0x7 = 4, so this bit alone makes executeBindings
                // re-read and re-bind everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included layouts, only this class's own bits decide whether work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id; unknown ids return false and change nothing, and a value of the
        // wrong type fails on the cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((JasperVodContentSwitcherListItemViewModel) variable);
        }
        else if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable JasperVodContentSwitcherListItemViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1. The single mask 0x7 covers every bit, so a new item rebinds all seven bound
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // Bit 0x2. Changing only the wrapper still re-reads all five item models and rebinds
            // every bound view with the new wrapper.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every field change returns false and causes no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy then clear under the lock, so a setter that runs mid-pass raises bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Assigning the VOD item to this general type compiles, so the VOD view model is a subtype
        // of the content-switcher item model.
        ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherListItemViewModel item = mItem;
        // These stay null when the item is null, so every binder below then receives a null model.
        com.dralanor.trikot.viewmodels.ImageViewModel itemThumbnail = null;
        com.dralanor.trikot.viewmodels.LabelViewModel itemUpsellLabel = null;
        com.dralanor.trikot.viewmodels.ImageViewModel itemAuthenticationIcon = null;
        com.dralanor.trikot.viewmodels.LabelViewModel itemContentName = null;
        com.dralanor.trikot.viewmodels.LabelViewModel itemNowPlayingLabel = null;
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;

        // 0x7 covers item, wrapper and the "null" bit, so any change leads to a full re-read.
        if ((dirtyFlags & 0x7L) != 0) {

                // Guards the getter calls; with a null item all five models remain null.
                if (item != null) {
                    // read item.thumbnail
                    itemThumbnail = item.getThumbnail();
                    // read item.upsellLabel
                    itemUpsellLabel = item.getUpsellLabel();
                    // read item.authenticationIcon
                    itemAuthenticationIcon = item.getAuthenticationIcon();
                    // read item.contentName
                    itemContentName = item.getContentName();
                    // read item.nowPlayingLabel
                    itemNowPlayingLabel = item.getNowPlayingLabel();
                }
        }
        // Same mask as the read phase, so reading and binding always happen together.
        if ((dirtyFlags & 0x7L) != 0) {

            // One model can feed two views: the upsell label drives both the locked background and
            // the locked label, and the now-playing label drives both the badge container and its
            // text.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.vodContentSwitcherLockedBackground, itemUpsellLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ImageViewModelBinder.bind(this.vodContentSwitcherLockedIcon, itemAuthenticationIcon, lifecycleOwnerWrapper, null, null, null);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.vodContentSwitcherLockedLabel, itemUpsellLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.vodContentSwitcherNowPlaying, itemNowPlayingLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.vodContentSwitcherNowPlayingContainer, itemNowPlayingLabel, lifecycleOwnerWrapper);
            // The thumbnail uses the app's image binder, called with the same argument shape as
            // the library binder used for the locked icon.
            ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder.bind(this.vodContentSwitcherThumbnail, itemThumbnail, lifecycleOwnerWrapper, null, null, null);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.vodContentSwitcherTitle, itemContentName, lifecycleOwnerWrapper);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): lifecycleOwnerWrapper
        flag 2 (0x4L): null
    flag mapping end*/
}
