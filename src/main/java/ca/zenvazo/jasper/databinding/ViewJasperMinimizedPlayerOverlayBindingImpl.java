/*
 * Resolves the minimized-player overlay's views into slots and records which bindable variables
 * changed in a dirty-flag bitmask. On each binding pass it pushes the view model's labels and
 * restart button into the views through the binder helpers. Setters set a bit and request a
 * rebind, while executeBindings snapshots and clears the bits under the object's lock and then
 * binds outside it. Bit 0x1 marks the lifecycle-owner wrapper, 0x2 the view model and 0x4 a full
 * invalidation, and any set bit rebinds all five views.
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;

public class ViewJasperMinimizedPlayerOverlayBindingImpl extends ViewJasperMinimizedPlayerOverlayBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views carrying binding tags fill slots 0 to 5 when the root is scanned; reference_frame
        // has only an id, so this entry maps it to slot 6, giving the seven slots passed to
        // mapBindings.
        sViewsWithIds.put(R.id.reference_frame, 6);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView3;

    public ViewJasperMinimizedPlayerOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ViewJasperMinimizedPlayerOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageButton) bindings[4]
            );
        // Once the slots are filled, the binding tags are cleared from each tagged view;
        // reference_frame had none and is skipped.
        this.backToVideo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.minimizedPlayerContainer.setTag(null);
        this.minimizedPlayerTitle.setTag(null);
        this.restartButton.setTag(null);
        setRootTag(root);
        // Sets the 0x4 bit so the first pass binds everything even before any variable is set.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than the two variables, so a caller can tell that the
        // variable does not belong to this layout.
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // The flag update is locked because executeBindings reads and clears the same field
            // under the same lock; without it, a bit set between that read and the clear would be
            // lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is zero, so no field
        // change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setter that runs during this pass sets a fresh bit
            // and gets its own rebind.
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelRestartButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelButtonLabel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelCurrentPlaybackTitle = null;

        // Mask 0x7 covers all three bits; for example, a setViewModel call leaves 0x2, which
        // passes both this test and the one below.
        if ((dirtyFlags & 0x7L) != 0) {

                // With a null view model the three child models stay null and the binders below
                // receive null.
                if (viewModel != null) {
                    // read viewModel.restartButton
                    viewModelRestartButton = viewModel.getRestartButton();
                    // read viewModel.buttonLabel
                    viewModelButtonLabel = viewModel.getButtonLabel();
                    // read viewModel.currentPlaybackTitle
                    viewModelCurrentPlaybackTitle = viewModel.getCurrentPlaybackTitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.backToVideo, viewModelButtonLabel, lifecycleOwnerWrapper);
            // The same restart-button model is bound both to the container around the button and
            // to the button itself.
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.mboundView3, viewModelRestartButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.minimizedPlayerContainer, viewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.minimizedPlayerTitle, viewModelCurrentPlaybackTitle, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.restartButton, viewModelRestartButton, lifecycleOwnerWrapper);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
