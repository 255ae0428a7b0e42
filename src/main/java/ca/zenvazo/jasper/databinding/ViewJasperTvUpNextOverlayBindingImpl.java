/*
 * Concrete up-next overlay binding that passes its two variables down to the included base overlay
 * binding. Each setter stores its value, raises a dirty bit and asks for a rebind. executeBindings
 * snapshots and clears the bits under the lock, sends base only the variables whose bits are set,
 * then runs base's pending work in the same pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach into base, so the two bindings act as one unit.
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.JasperUpNextMinimizedPlayerOverlayViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewJasperTvUpNextOverlayBindingImpl extends ViewJasperTvUpNextOverlayBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots: slot 0 is the root container, and its single include is stored at slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"view_jasper_tv_base_minimized_player_overlay"},
            new int[] {1},
            new int[] {R.layout.view_jasper_tv_base_minimized_player_overlay});
        // No id-only views need lookup; both views this class uses come from slots 0 and 1.
        sViewsWithIds = null;
    }

    public ViewJasperTvUpNextOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 2-slot array, root FrameLayout at 0 and the base
        // binding at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ViewJasperTvUpNextOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, is the base binding, so changes it reports arrive in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (ca.zenvazo.jasper.databinding.ViewJasperTvBaseMinimizedPlayerOverlayBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Makes this binding the container of base, so rebind requests from base are routed
        // through this binding.
        setContainedBinding(this.base);
        // Clears the tag mapBindings used to find the container, leaving the view's tag free.
        this.tvWatchNextContainer.setTag(null);
        setRootTag(root);
        // Marks all dirty so the first pass sends both variables to base, even while they are
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the "null" flag and lies in both masks used later: 0x8 & 0xa = 8 and 0x8
                // & 0xc = 8, so both variables get pushed. The assignment replaces any bits set
                // earlier.
                mDirtyFlags = 0x8L;
        }
        // base is invalidated too, so its own views rebind and not only its inputs.
        base.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending here.
        if (base.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((JasperUpNextMinimizedPlayerOverlayViewModel) variable);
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
            // Bit 0x2, matched by mask 0xa in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        // requestRebind schedules executeBindings instead of running it, so several setter calls
        // in a row lead to one pass.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable JasperUpNextMinimizedPlayerOverlayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4, matched by mask 0xc in executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Hands the same owner to base; otherwise the included layout would keep whatever owner it
        // had before.
        super.setLifecycleOwner(lifecycleOwner);
        base.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (base) is observed; any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return baseBindingChanged((ca.zenvazo.jasper.databinding.ViewJasperTvBaseMinimizedPlayerOverlayBinding) object, fieldId);
        }
        return false;
    }
    public final boolean baseBindingChanged(ca.zenvazo.jasper.databinding.ViewJasperTvBaseMinimizedPlayerOverlayBinding BaseBinding, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change of base (BR._all) raises bit 0x1 and returns true; a
            // change to one named property returns false.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy then clear under the lock, so a setter that runs during this pass raises new
            // bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the snapshot, so a value set in between is pushed now, and its bit causes one
        // more pass that repeats it.
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.JasperUpNextMinimizedPlayerOverlayViewModel viewModel = mViewModel;

        // 0xa is the wrapper bit 0x2 plus the invalidate bit 0x8. After only setViewModel,
        // dirtyFlags is 0x4: 0x4 & 0xa = 0 skips the wrapper, while 0x4 & 0xc = 4 sends the view
        // model below.
        if ((dirtyFlags & 0xaL) != 0) {
            this.base.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.base.setViewModel(viewModel);
        }
        // Runs base's pending bindings now, inside this pass, so the included views reflect the
        // new variables at once.
        executeBindingsOn(base);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): base
        flag 1 (0x2L): lifecycleOwnerWrapper
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
