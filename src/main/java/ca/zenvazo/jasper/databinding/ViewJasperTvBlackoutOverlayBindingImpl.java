/*
 * Binds the blackout overlay by filling a fallback label and an image from sub-models of a
 * JasperTvBlackoutOverlayViewModel, together with a LifecycleOwnerWrapper. Construction maps three
 * views, stores them and schedules a first bind. Each of the two setters marks a dirty bit and
 * requests a rebind. executeBindings consumes those bits and makes one label binder call and one
 * image binder call.
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.viewmodels.player.blackout.JasperTvBlackoutOverlayViewModel;

public class ViewJasperTvBlackoutOverlayBindingImpl extends ViewJasperTvBlackoutOverlayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because there are no id-only views; every slot in the view array comes from a bound
        // view.
        sViewsWithIds = null;
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewJasperTvBlackoutOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 is the image and 2 is the fallback label,
        // matching the casts in the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ViewJasperTvBlackoutOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objComponent) {
        super(bindingComponent, root, 0, (android.widget.TextView) objComponent[2]
            , (android.widget.ImageView) objComponent[1]
            );
        this.blackoutFallbackLabel.setTag(null);
        this.blackoutImage.setTag(null);
        // The root is kept here as mboundView0 because the abstract class declares no field for
        // it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) objComponent[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x4; executeBindings rebinds fully when any of the
                // three bits is set, so that bit alone is enough.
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
        // Unknown ids return false. A wrong-typed object throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((JasperTvBlackoutOverlayViewModel) variable);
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
    public void setViewModel(@Nullable JasperTvBlackoutOverlayViewModel ViewModel) {
        // Writing the field before the flag lets the scheduled pass read the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags atomically, so a setter called after this point schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.LabelViewModel fallbackLabelViewModel = null;
        com.dralanor.trikot.viewmodels.ImageViewModel backgroundImageViewModel = null;
        ca.zenvazo.jasper.viewmodels.player.blackout.JasperBlackoutOverlayViewModel viewModel = mViewModel;

        // Any of the three bits causes both sub-models to be re-read; a null view model leaves
        // both null, and the binders then receive null models.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.fallbackLabel
                    fallbackLabelViewModel = viewModel.getFallbackLabel();
                    // read viewModel.backgroundImage
                    backgroundImageViewModel = viewModel.getBackgroundImage();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.blackoutFallbackLabel, fallbackLabelViewModel, lifecycleOwnerWrapper);
            // The image binder receives three trailing nulls after the wrapper.
            ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder.bind(this.blackoutImage, backgroundImageViewModel, lifecycleOwnerWrapper, null, null, null);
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
