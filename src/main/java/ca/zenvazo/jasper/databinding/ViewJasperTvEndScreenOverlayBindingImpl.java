/*
 * Implements the end screen overlay binding: it captures the root FrameLayout and six child views,
 * and tracks in a dirty bit set which of its two variables changed. On rebind it reads five child
 * models from the view model and hands each to the binder for its view. Buttons and tooltips go
 * through the library's button and label binders, and the background image goes through
 * JasperImageViewModelBinder. State flows one way, from setters to dirty bits to executeBindings,
 * with the bits guarded by the object lock.
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperTvEndScreenOverlayViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewJasperTvEndScreenOverlayBindingImpl extends ViewJasperTvEndScreenOverlayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without a binding tag are located by id; background_image1 is placed at slot 6, after
     * slots 0 to 5, which mapBindings fills from tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_image1, 6);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    /**
     * Seven slots: 0 root, 1 background image, 2 back button, 3 restart button, 4 back tooltip, 5
     * restart tooltip, 6 the extra background view, matching the casts below.
     */
    public ViewJasperTvEndScreenOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ViewJasperTvEndScreenOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ca.zenvazo.jasper.common.ui.TvImageButtonWithBorder) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[6]
            , (ca.zenvazo.jasper.common.ui.TvImageButtonWithBorder) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Only the tagged views have their tags cleared; background_image1 was found by id, so it
        // is left alone.
        this.backButton.setTag(null);
        this.backgroundImage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.restartButton.setTag(null);
        this.tooltipBack.setTag(null);
        this.tooltipRestart.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of the dirty field with the invalidate-all bit 0x4
        // and requests the first full bind.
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
        // Unknown ids return false; the casts throw ClassCastException if a caller passes the
        // wrong type for a known id.
        boolean variableSet = true;
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((JasperTvEndScreenOverlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable JasperTvEndScreenOverlayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are read and zeroed together under the lock, so a setter racing this pass
        // schedules its own rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelBackgroundImage = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelRestartButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelRestartButtonTooltip = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelBackButtonTooltip = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelBackButton = null;
        JasperTvEndScreenOverlayViewModel viewModel = mViewModel;

        // Any of the three bits selects the same branch; for instance a fresh wrapper alone (0x1)
        // still rereads all five models. With a null view model every local stays null and each
        // binder receives null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.backgroundImage
                    viewModelBackgroundImage = viewModel.getBackgroundImage();
                    // read viewModel.restartButton
                    viewModelRestartButton = viewModel.getRestartButton();
                    // read viewModel.restartButtonTooltip
                    viewModelRestartButtonTooltip = viewModel.getRestartButtonTooltip();
                    // read viewModel.backButtonTooltip
                    viewModelBackButtonTooltip = viewModel.getBackButtonTooltip();
                    // read viewModel.backButton
                    viewModelBackButton = viewModel.getBackButton();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.backButton, viewModelBackButton, lifecycleOwnerWrapper);
            ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder.bind(this.backgroundImage, viewModelBackgroundImage, lifecycleOwnerWrapper, null, null, null);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.restartButton, viewModelRestartButton, lifecycleOwnerWrapper);
            // Each tooltip is paired with its own button's label: tooltipBack takes the back
            // button tooltip and tooltipRestart the restart one.
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.tooltipBack, viewModelBackButtonTooltip, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.tooltipRestart, viewModelRestartButtonTooltip, lifecycleOwnerWrapper);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
