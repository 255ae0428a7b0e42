/*
 * Binds the restart-button row. The constructor maps the three views. Each setter stores the item
 * or the lifecycle owner wrapper, sets its dirty bit and requests a rebind. executeBindings then
 * pulls the label and button view models from the item and hands them to their binders.
 * mDirtyFlags, guarded by the object's lock, is the state shared by the setters, invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.jasper.BR;

public class ViewRelatedContentRestartButtonItemBindingImpl extends ViewRelatedContentRestartButtonItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id alone; the three bound views fill every slot of the bindings
        // array.
        sViewsWithIds = null;
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;

    // dirty bits: 0x1 item, 0x2 lifecycleOwnerWrapper, 0x4 invalidate all
    public long mDirtyFlags = -1L;

    public ViewRelatedContentRestartButtonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 the ImageButton and 2 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ViewRelatedContentRestartButtonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.restartButton.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the invalidate-all bit, so the first executeBindings binds
        // both views even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 drops any pending item or wrapper bits without loss, because 0x4
                // alone already makes executeBindings refresh both views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            setItem((ca.zenvazo.jasper.common.ui.binding.RestartButtonAndroidViewModel) variable);
        }
        else if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else {
            // false tells the caller that this layout has no variable with that id, and nothing is
            // stored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ca.zenvazo.jasper.common.ui.binding.RestartButtonAndroidViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set even when the same item is passed again, so every call leads to a
            // full rebind.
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
        // No observable fields are registered, so only the setters and invalidateAll schedule
        // work.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and the clear happen together under the lock. A setter on another
            // thread is either included in this pass or leaves a bit for the next one.
            mDirtyFlags = 0;
        }
        ca.zenvazo.jasper.common.ui.binding.RestartButtonAndroidViewModel item = mItem;
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.ButtonViewModel itemButtonViewModel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel itemLabelViewModel = null;

        // With the flags at 0x4 from the constructor, 0x4 & 0x7 = 4, so both view models are read
        // and bound. A null item leaves both of them null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (item != null) {
                    // read item.buttonViewModel
                    itemButtonViewModel = item.getButtonViewModel();
                    // read item.labelViewModel
                    itemLabelViewModel = item.getLabelViewModel();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Binds the label first, then the button. Both binders share the same lifecycle owner
            // wrapper, which is null if it was never set.
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView2, itemLabelViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.restartButton, itemButtonViewModel, lifecycleOwnerWrapper);
        }
    }
}
