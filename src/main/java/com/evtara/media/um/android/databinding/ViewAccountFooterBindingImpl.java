/*
 * Binds the account footer, a layout with several top-level views, to a UmLegalFooterViewModel and
 * a LifecycleOwnerWrapper. The setters store their variable, set a dirty bit under the object's
 * lock and request a rebind. executeBindings consumes the bits and reads the model's two buttons,
 * two labels and logo image, passing each with the wrapper to the binder for its view. No local
 * field is observed, so onFieldChange never sets a bit.
 */
package com.evtara.media.um.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtara.media.um.android.BR;
import com.evtara.media.um.android.R;

public class ViewAccountFooterBindingImpl extends ViewAccountFooterBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts; nine of the ten slots come from binding tags, and slot 9, the
        // divider label, from its id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider_label, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * The footer has several top-level views, so the roots arrive as an array and mapBindings
     * searches all of them.
     */
    public ViewAccountFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ViewAccountFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // root[0] is treated as the binding's root, and 0 local fields means nothing here is
        // observed. Slots: 0 divider view, 1 label layout, 2 left label, 3 logo, 4 right label, 5
        // barrier, 6 inner layout, 7 left button, 8 right button, 9 divider label.
        super(bindingComponent, root[0], 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (android.view.View) bindings[0]
            );
        // dividerLabel is not in this list: it was found by id, so it carried no binding tag.
        this.labelLayout.setTag(null);
        this.leftButton.setTag(null);
        this.leftLabel.setTag(null);
        this.logoImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[6];
        this.mboundView0.setTag(null);
        this.rightButton.setTag(null);
        this.rightLabel.setTag(null);
        this.topBarrier.setTag(null);
        this.topDivider.setTag(null);
        // The array overload stores this binding on each root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit in this class's narrower layout; there is no included
                // binding to invalidate.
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
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // Bits here are wrapper 0x1 and view model 0x2, one lower than in the web screens
            // since there is no toolbar bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so every notification is declined and no bit is set.
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a setter call after this point gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelRightButton = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelLogoImage = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelRightLabel = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelLeftButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelLeftLabel = null;

        // 0x7 covers all three bits, so any change reruns all five binders;
        // setLifecycleOwnerWrapper alone leaves 0x1, 0x1 & 0x7 = 0x1, and every child view model
        // is read again.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model, all five locals stay null and each binder is called with
                // null.
                if (viewModel != null) {
                    // read viewModel.rightButton
                    viewModelRightButton = viewModel.getRightButton();
                    // read viewModel.logoImage
                    viewModelLogoImage = viewModel.getLogoImage();
                    // read viewModel.rightLabel
                    viewModelRightLabel = viewModel.getRightLabel();
                    // read viewModel.leftButton
                    viewModelLeftButton = viewModel.getLeftButton();
                    // read viewModel.leftLabel
                    viewModelLeftLabel = viewModel.getLeftLabel();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.leftButton, viewModelLeftButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.leftLabel, viewModelLeftLabel, lifecycleOwnerWrapper);
            // The logo uses this module's ImageViewModelBinder with an extra true flag; the other
            // four views use ButtonViewModelBinder and LabelViewModelBinder.
            com.evtara.media.um.binding.ImageViewModelBinder.bind(this.logoImage, viewModelLogoImage, lifecycleOwnerWrapper, true);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.rightButton, viewModelRightButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.rightLabel, viewModelRightLabel, lifecycleOwnerWrapper);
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
