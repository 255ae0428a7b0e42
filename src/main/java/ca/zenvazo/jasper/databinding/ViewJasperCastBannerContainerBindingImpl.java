/*
 * Concrete container binding that fans its lifecycle wrapper and container view model out to three
 * nested banner bindings and keeps them in step. Its dirty mask tracks its own two variables, a
 * catch-all bit and one bit per nested binding, the last set from onFieldChange when a nested
 * binding reports a change to all its properties. executeBindings reads the ads, up-next and skip
 * view models from the container, calls nested setters only for the bits that changed, then runs
 * each nested binding's own pending work. invalidateAll, hasPendingBindings and setLifecycleOwner
 * each also reach all three nested bindings, so the whole tree is refreshed, queried or scoped
 * together.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;

public class ViewJasperCastBannerContainerBindingImpl extends ViewJasperCastBannerContainerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: slot 0 is the root, which includes three layouts whose bindings land in
        // slots 1 (ads), 2 (up next) and 3 (skip).
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_jasper_cast_ads_banner", "view_jasper_cast_up_next_banner", "view_jasper_cast_skip_banner"},
            new int[] {1, 2, 3},
            new int[] {R.layout.view_jasper_cast_ads_banner,
                R.layout.view_jasper_cast_up_next_banner,
                R.layout.view_jasper_cast_skip_banner});
        sViewsWithIds = null;
    }

    public ViewJasperCastBannerContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the array mapBindings returns, matching the slots declared above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ViewJasperCastBannerContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per nested binding; their ids 0 to 2 are what onFieldChange
        // switches on.
        super(bindingComponent, root, 3
            , (ca.zenvazo.jasper.databinding.ViewJasperCastAdsBannerBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (ca.zenvazo.jasper.databinding.ViewJasperCastSkipBannerBinding) bindings[3]
            , (ca.zenvazo.jasper.databinding.ViewJasperCastUpNextBannerBinding) bindings[2]
            );
        // Registering each nested binding makes its changes reach this binding through
        // onFieldChange.
        setContainedBinding(this.adsBannerView);
        this.castBannerContainerRoot.setTag(null);
        setContainedBinding(this.skipBannerView);
        setContainedBinding(this.upNextBannerView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the catch-all bit and lies inside both 0x28 and 0x30, so the next pass
                // sets the wrapper and view models on every nested binding.
                mDirtyFlags = 0x20L;
        }
        // The nested bindings are invalidated too, since their own masks decide whether they
        // redraw when executeBindingsOn runs them.
        adsBannerView.invalidateAll();
        upNextBannerView.invalidateAll();
        skipBannerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work anywhere in the tree counts; the checks go ads, up-next, skip and stop at
        // the first hit.
        if (adsBannerView.hasPendingBindings()) {
            return true;
        }
        if (upNextBannerView.hasPendingBindings()) {
            return true;
        }
        if (skipBannerView.hasPendingBindings()) {
            return true;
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
            setViewModel((ca.zenvazo.jasper.viewmodels.cast.JasperCastBannerContainer) variable);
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
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.zenvazo.jasper.viewmodels.cast.JasperCastBannerContainer ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids outside 0 to 2 fall through to false and leave the mask unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeUpNextBannerView((ca.zenvazo.jasper.databinding.ViewJasperCastUpNextBannerBinding) object, fieldId);
            case 1 :
                return onChangeSkipBannerView((ca.zenvazo.jasper.databinding.ViewJasperCastSkipBannerBinding) object, fieldId);
            case 2 :
                return onChangeAdsBannerView((ca.zenvazo.jasper.databinding.ViewJasperCastAdsBannerBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // All three nested bindings get the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        adsBannerView.setLifecycleOwner(lifecycleOwner);
        upNextBannerView.setLifecycleOwner(lifecycleOwner);
        skipBannerView.setLifecycleOwner(lifecycleOwner);
    }
    public final boolean onChangeUpNextBannerView(ca.zenvazo.jasper.databinding.ViewJasperCastUpNextBannerBinding UpNextBannerView, int fieldId) {
        // Only a change to all properties (BR._all) sets the bit; any other field id returns false
        // and changes nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSkipBannerView(ca.zenvazo.jasper.databinding.ViewJasperCastSkipBannerBinding SkipBannerView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAdsBannerView(ca.zenvazo.jasper.databinding.ViewJasperCastAdsBannerBinding AdsBannerView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.zenvazo.jasper.viewmodels.cast.JasperCastBannerContainer viewModel = mViewModel;
        ca.zenvazo.jasper.viewmodels.cast.upnext.JasperCastUpNextViewModel viewModelUpNextBannerView = null;
        ca.zenvazo.jasper.viewmodels.cast.ads.JasperCastAdsViewModel viewModelAdsBannerView = null;
        ca.zenvazo.jasper.viewmodels.cast.skip.JasperCastSkipViewModel viewModelSkipBannerView = null;

        // 0x30 is the view model bit plus the catch-all bit, so a new wrapper alone (0x8) skips
        // re-reading the container.
        if ((dirtyFlags & 0x30L) != 0) {



                // With a null container all three nested bindings are later given null view
                // models.
                if (viewModel != null) {
                    viewModelUpNextBannerView = viewModel.getUpNextBannerView();
                    viewModelAdsBannerView = viewModel.getAdsBannerView();
                    viewModelSkipBannerView = viewModel.getSkipViewModel();
                }
        }
        // 0x28 is the wrapper bit plus the catch-all bit; e.g. a mask of 0x10 from setViewModel
        // alone gives 0x10 & 0x28 = 0, so the wrappers are left as they are.
        if ((dirtyFlags & 0x28L) != 0) {

            this.adsBannerView.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.skipBannerView.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.upNextBannerView.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // Runs after the wrappers are set, so each nested binding holds its wrapper before it
        // receives its model.
        if ((dirtyFlags & 0x30L) != 0) {

            this.adsBannerView.setViewModel(viewModelAdsBannerView);
            this.skipBannerView.setViewModel(viewModelSkipBannerView);
            this.upNextBannerView.setViewModel(viewModelUpNextBannerView);
        }
        // Runs each nested binding's pending work within this pass, so the values set above reach
        // their views before this method returns.
        executeBindingsOn(adsBannerView);
        executeBindingsOn(upNextBannerView);
        executeBindingsOn(skipBannerView);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): upNextBannerView
        flag 1 (0x2L): skipBannerView
        flag 2 (0x4L): adsBannerView
        flag 3 (0x8L): lifecycleOwnerWrapper
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
