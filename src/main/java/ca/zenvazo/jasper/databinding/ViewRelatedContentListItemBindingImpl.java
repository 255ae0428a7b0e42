/*
 * Binds one related-content row. The constructor maps the five views of the inflated layout into
 * fields. setItem and setLifecycleOwnerWrapper each store their value, set a dirty bit and request
 * a rebind. executeBindings then takes a snapshot of the bits and clears them under the object's
 * lock. It reads the title, thumbnail and header-title view models from the item and hands each
 * one to a binder, together with the lifecycle owner wrapper. mDirtyFlags is the state shared by
 * the setters, invalidateAll, hasPendingBindings and executeBindings.
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;

public class ViewRelatedContentListItemBindingImpl extends ViewRelatedContentListItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The tap overlay is found by its id and placed in slot 4 of the bindings array. The
        // constructor passes bindings[4] to the superclass as its first view.
        sViewsWithIds.put(R.id.tap_overlay, 4);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView3;

    // dirty bits: 0x1 item, 0x2 lifecycleOwnerWrapper, 0x4 invalidate all
    public long mDirtyFlags = -1L;

    public ViewRelatedContentListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sets the size of the bindings array: slot 0 is the root ConstraintLayout,
        // slots 1 to 3 hold the title, thumbnail and second text view, and slot 4 holds the
        // overlay.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ViewRelatedContentListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once a bound view is kept in a field, its tag is reset to null.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.thumbnail.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the invalidate-all bit alone, so the first executeBindings
        // binds every view even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x4 set by the constructor, until
            // executeBindings sets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((ca.zenvazo.jasper.common.ui.binding.RelatedContentItemAndroidViewModel) variable);
        }
        else if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else {
            // An unknown id returns false and stores nothing. A value of the wrong type for a
            // known id throws ClassCastException from the cast.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ca.zenvazo.jasper.common.ui.binding.RelatedContentItemAndroidViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // The field is assigned before the bit is set under the lock, so a binding pass that
            // sees 0x1 also sees the new item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observable field is tracked.
        // Changes inside the view models never schedule a rebind here; only the setters and
        // invalidateAll do.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing happen under one lock. A setter running on another thread either
            // lands in this snapshot or leaves a fresh bit that hasPendingBindings reports.
            mDirtyFlags = 0;
        }
        ca.zenvazo.jasper.common.ui.binding.RelatedContentItemAndroidViewModel item = mItem;
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.LabelViewModel itemTitleViewModel = null;
        com.dralanor.trikot.viewmodels.ImageViewModel itemThumbnailImageViewModel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel itemHeaderTitleViewModel = null;

        // The mask 0x7 covers all three bits, so any change refreshes everything. For example,
        // after setLifecycleOwnerWrapper alone the flags are 0x2, 0x2 & 0x7 = 2, and all three of
        // the item's view models are read again.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null item all three locals stay null, and each binder below is still
                // called with a null view model.
                if (item != null) {
                    // read item.title
                    itemTitleViewModel = item.getTitle();
                    // read item.thumbnailImage
                    itemThumbnailImageViewModel = item.getThumbnailImage();
                    // read item.headerTitle
                    itemHeaderTitleViewModel = item.getHeaderTitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView3, itemTitleViewModel, lifecycleOwnerWrapper);
            // All three binders receive the same lifecycle owner wrapper, which is null if it was
            // never set. The image binder also gets three more arguments, all null here.
            ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder.bind(this.thumbnail, itemThumbnailImageViewModel, lifecycleOwnerWrapper, null, null, null);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, itemHeaderTitleViewModel, lifecycleOwnerWrapper);
        }
    }
}
