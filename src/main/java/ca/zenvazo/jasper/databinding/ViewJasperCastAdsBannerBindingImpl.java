/*
 * Concrete ads banner binding that keeps a bit mask of pending changes and, when executeBindings
 * runs, pushes the view model's label and icon into the views. Setting either variable stores it,
 * ORs its bit into mDirtyFlags under the object's lock, announces the property change and requests
 * a rebind. executeBindings snapshots and clears the mask under that same lock and then binds
 * outside it. Every pass rebinds all three views when any bit is set, handing each binder the
 * current lifecycle wrapper, so a null view model ends up binding null label and icon models.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.BR;

public class ViewJasperCastAdsBannerBindingImpl extends ViewJasperCastAdsBannerBinding {

    /**
     * Both are null because this layout includes no other layouts and needs no views looked up by
     * id alone.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewJasperCastAdsBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots; the next constructor reads slot 0 as the root layout, 1
        // as the label and 2 as the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ViewJasperCastAdsBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clearing the tags used for lookup frees them; setRootTag then records this binding on
        // the root view.
        this.bannerViewLabel.setTag(null);
        this.callToActionIcon.setTag(null);
        this.castAdsBannerRoot.setTag(null);
        setRootTag(root);
        // Forces a first full bind even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x4 is the catch-all bit, and since executeBindings
                // tests against 0x7 it makes the next pass rebind every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask, including the all-ones start value, counts as a bind still
            // pending.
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
            setViewModel((ca.zenvazo.jasper.viewmodels.cast.ads.JasperCastAdsViewModel) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // Only the mask is guarded by the lock; the field write and the rebind request happen
            // outside it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.zenvazo.jasper.viewmodels.cast.ads.JasperCastAdsViewModel ViewModel) {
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
    @SuppressWarnings("deprecation")
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means a setter called mid-bind sets a fresh
            // bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.zenvazo.jasper.viewmodels.cast.ads.JasperCastAdsViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel labelBannerViewViewModelTextLabel = null;
        com.dralanor.trikot.viewmodels.ImageViewModel callToActionIconBannerViewViewModelCallToActionIcon = null;

        // 0x7 covers the wrapper, view model and catch-all bits; e.g. after setViewModel alone the
        // mask is 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model both child models stay null and the binders below receive
                // null.
                if (viewModel != null) {
                    labelBannerViewViewModelTextLabel = viewModel.getTextLabel();
                    callToActionIconBannerViewViewModelCallToActionIcon = viewModel.getCallToActionIcon();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.bannerViewLabel, labelBannerViewViewModelTextLabel, lifecycleOwnerWrapper);
            ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder.bind(this.callToActionIcon, callToActionIconBannerViewViewModelCallToActionIcon, lifecycleOwnerWrapper, null, null, null);
            // The root is bound to the whole view model as well as its two children.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.castAdsBannerRoot, viewModel, lifecycleOwnerWrapper);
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
