/*
 * Connects the ad overlay's views to its view model. The constructor collects the views into an
 * array, passes them to the base class and marks everything dirty. Each setter, called directly or
 * through setVariable with a BR id, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under a lock, reads the skip button model and
 * two label models from the view model, and hands each to its binder together with the lifecycle
 * owner wrapper. Bit 0x1 stands for the wrapper, 0x2 for the view model and 0x4 for a full
 * invalidation.
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;

public class ViewJasperTvPlayerAdOverlayBindingImpl extends ViewJasperTvPlayerAdOverlayBinding  {

    /**
     * Null here because the layout includes no other layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Holds the array slots of views that are found by their ids. Slots 0 to 3 are filled from
        // binding tags, so the id-found views take slots 4 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_ad_overlay_live_region_accessibility_helper, 4);
        sViewsWithIds.put(R.id.tv_ad_overlay_ad_counter_container, 5);
        sViewsWithIds.put(R.id.tv_ad_overlay_progress_bar, 6);
    }

    public ViewJasperTvPlayerAdOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the total slot count: the four tagged views in slots 0 to 3 plus the three id-found
        // views in slots 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ViewJasperTvPlayerAdOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because nothing is observed through onFieldChange. The slots do not
        // follow the parameter order: slot 3 is the skip button, slot 1 the ad counter, slot 2 the
        // remaining time and slot 0 the root.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (ca.zenvazo.jasper.common.ui.overlay.TvAdsProgressBarContainer) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the binding tags that the lookup used on the four tagged views.
        this.adSkipButton.setTag(null);
        this.tvAdOverlayAdCounter.setTag(null);
        this.tvAdOverlayAdCounterRemainingTime.setTag(null);
        this.tvAdOverlayRootView.setTag(null);
        // Marks the root with this binding, so the binding can be found again from that view.
        setRootTag(root);
        // Schedules the first binding pass so the views are filled without waiting for a variable
        // to be set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone passes the 0x7 test in executeBindings, so
                // the next pass rebinds all three views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not taken. A value of the wrong type fails the cast with a
        // ClassCastException.
        boolean variableSet = true;
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ca.zenvazo.jasper.viewmodels.player.overlay.JasperPlayerAdOverlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // The field is written before the flag is raised, and executeBindings reads the fields
        // only after taking the flags, so a pass triggered by this flag sees the new wrapper.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that the variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.zenvazo.jasper.viewmodels.player.overlay.JasperPlayerAdOverlayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Same order as the wrapper setter: field, flag bit 0x2, notification, rebind request.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change callback is ignored and returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes the flags and zeroes them inside the lock. A setter that runs during this pass
        // sets fresh bits and requests another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.zenvazo.jasper.viewmodels.player.overlay.JasperPlayerAdOverlayViewModel viewModel = mViewModel;
        // All three stay null when the view model is null, and the binders below still run with
        // those nulls.
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelSkipButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelAdRemainingTimeLabel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelAdCounterLabel = null;
        // Any of the three bits causes both the read and the bind. Setting only the wrapper (0x1)
        // therefore still reads the view model's children again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSkipButton()
                    viewModelSkipButton = viewModel.getSkipButton();
                    // read viewModel.getAdRemainingTimeLabel()
                    viewModelAdRemainingTimeLabel = viewModel.getAdRemainingTimeLabel();
                    // read viewModel.getAdCounterLabel()
                    viewModelAdCounterLabel = viewModel.getAdCounterLabel();
                }
        }
        // bind even when the view model is absent so the views get cleared
        if ((dirtyFlags & 0x7L) != 0) {
            // The skip button gets the button model and the two counter texts get the label
            // models. The wrapper is passed unchanged to each binder, even when it is null.
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.adSkipButton, viewModelSkipButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.tvAdOverlayAdCounter, viewModelAdCounterLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.tvAdOverlayAdCounterRemainingTime, viewModelAdRemainingTimeLabel, lifecycleOwnerWrapper);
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
