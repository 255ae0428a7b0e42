/*
 * Copies two variables into three views. Setting the lifecycle owner wrapper or the view model
 * stores the value, sets a dirty bit and requests a rebind. executeBindings later takes and clears
 * those bits under the object's lock. When any bit is set, the button and its container are both
 * bound to the whole view model, and the tooltip text view is bound to the view model's tooltip
 * label, each with the same wrapper. The constructor calls invalidateAll to force a first full
 * pass, and hasPendingBindings reports whether any bit is still set.
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.jasper.BR;

public class ViewJasperTvTopControlsButtonWithTooltipListItemBindingImpl extends ViewJasperTvTopControlsButtonWithTooltipListItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public ViewJasperTvTopControlsButtonWithTooltipListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills 3 slots, with no includes and no extra id map: 0 is
        // the container, 1 the image button and 2 the tooltip.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ViewJasperTvTopControlsButtonWithTooltipListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ca.zenvazo.jasper.common.ui.TvImageButtonWithBorder) bindings[1]
            , (ca.zenvazo.jasper.common.ui.TvTopControlsButton) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags the layout used to mark bound views, once this binding has stored their
        // references.
        this.topControlsButton.setTag(null);
        this.topControlsButtonContainer.setTag(null);
        this.topControlsTooltip.setTag(null);
        // setRootTag links the root view to this binding so a later bind on the same view finds
        // it; invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2, which neither setter uses. Any nonzero value passes the 0x7
                // test in executeBindings, so every view is rebound.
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
        // Returns false for any id other than the two variables, so a caller can tell whether this
        // layout declares that variable.
        boolean variableSet = true;
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonWithTooltipViewModel) variable);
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
            // Bit 0 marks the wrapper as changed. OR-ing keeps a viewModel bit still pending from
            // an earlier setter call.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonWithTooltipViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags inside the lock means a setter that runs after this
            // point sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonWithTooltipViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTooltip = null;

        // 0x7 covers all three bits, so any change rebinds all three views; for example, flags 0x1
        // from a new wrapper alone still rebind the tooltip.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model, viewModelTooltip stays null and every binder call below
                // receives null for its model.
                if (viewModel != null) {
                    // read viewModel.tooltip
                    viewModelTooltip = viewModel.getTooltip();
                }


                com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.topControlsButton, viewModel, lifecycleOwnerWrapper);
                com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.topControlsButtonContainer, viewModel, lifecycleOwnerWrapper);
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.topControlsTooltip, viewModelTooltip, lifecycleOwnerWrapper);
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
