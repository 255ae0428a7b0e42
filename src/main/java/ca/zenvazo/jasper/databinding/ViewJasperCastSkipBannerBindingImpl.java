/*
 * Binds the cast skip banner's root, message label and skip image to a JasperCastSkipViewModel and
 * a LifecycleOwnerWrapper. Each setter sets a dirty bit under the object lock and then requests a
 * rebind. Later, executeBindings takes and clears the bits, reads the image and label models from
 * the view model, and passes each one to its binder with the same lifecycle wrapper.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.BR;

public class ViewJasperCastSkipBannerBindingImpl extends ViewJasperCastSkipBannerBinding {

    /**
     * Both are null because the layout has no included bindable layouts and no view found by id
     * alone, so mapBindings finds all three views by their binding tags.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // Dirty flags: 0x1 lifecycleOwnerWrapper, 0x2 viewModel, 0x4 invalidate all
    public long mDirtyFlags = -1L;

    public ViewJasperCastSkipBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root for tagged views into a three-slot array: slot 0 is the root
        // ConstraintLayout, slot 1 the label and slot 2 the image, which is the order the next
        // constructor casts them in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ViewJasperCastSkipBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // These calls clear the tags that mapBindings used to find the views, and setRootTag then
        // marks root as owned by this binding.
        this.bannerSkipViewImage.setTag(null);
        this.bannerSkipViewLabel.setTag(null);
        this.castSkipBannerRoot.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so the first pass binds every view even while both
        // variables are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough, because 0x4 already forces every binding and any
                // pending 0x1 or 0x2 bit adds nothing.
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
        // Unknown ids return false so callers can tell which variables this layout accepts; a
        // value of the wrong type for a known id fails at the cast.
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ca.zenvazo.jasper.viewmodels.cast.skip.JasperCastSkipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // Only the dirty bit is guarded by the lock, not the field itself. requestRebind schedules
        // executeBindings instead of binding at once.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.zenvazo.jasper.viewmodels.cast.skip.JasperCastSkipViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable is watched and no field
        // change can arrive.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the bits in one locked step means a setter that runs during a pass
        // keeps its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.LabelViewModel castSkipViewModelMessageLabel = null;
        com.dralanor.trikot.viewmodels.ImageViewModel castSkipViewModelSkipImage = null;
        ca.zenvazo.jasper.viewmodels.cast.skip.JasperCastSkipViewModel viewModel = mViewModel;

        // The 0x7 mask covers all three bits, so any change rebinds every view: calling
        // setViewModel and then setLifecycleOwnerWrapper leaves 0x3, which passes. With a null
        // view model, both child models stay null and the binders receive null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.skipImage
                    castSkipViewModelSkipImage = viewModel.getSkipImage();
                    // read viewModel.messageLabel
                    castSkipViewModelMessageLabel = viewModel.getMessageLabel();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder.bind(this.bannerSkipViewImage, castSkipViewModelSkipImage, lifecycleOwnerWrapper, null, null, null);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.bannerSkipViewLabel, castSkipViewModelMessageLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.castSkipBannerRoot, viewModel, lifecycleOwnerWrapper);
        }
    }
}
