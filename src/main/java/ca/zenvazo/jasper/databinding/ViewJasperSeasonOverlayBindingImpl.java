/*
 * Binds a JasperSeasonOverlayViewModel to the season overlay. Only the close button is driven by
 * data: it receives the view model's close button model through ButtonViewModelBinder, along with
 * the current lifecycle owner wrapper. The background and the recycler view are located through
 * the id table and are only exposed as fields. Variable setters and invalidateAll set dirty bits
 * and request a rebind, and executeBindings clears the bits under the lock before binding.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperSeasonOverlayViewModel;

import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewJasperSeasonOverlayBindingImpl extends ViewJasperSeasonOverlayBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The background goes to slot 2 and the list to slot 3. Slots 0 and 1, the root and the
        // close button, come from their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.season_overlay_panel_background, 2);
        sViewsWithIds.put(R.id.season_list_recycler_view, 3);
    }

    public ViewJasperSeasonOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root, close button, background and recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ViewJasperSeasonOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (ImageButton) bindings[1]
            , (View) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        // Clears tags only on the two views that were found through binding tags.
        this.seasonOverlayCloseButton.setTag(null);
        this.seasonOverlayRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the invalidateAll bit, replacing the all-ones starting value, so one
                // full pass is pending.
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
        // Returns false for an id this layout does not declare. A value of the wrong type throws
        // ClassCastException.
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((JasperSeasonOverlayViewModel) variable);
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
    public void setViewModel(@Nullable JasperSeasonOverlayViewModel ViewModel) {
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        JasperSeasonOverlayViewModel viewModel = mViewModel;
        ButtonViewModel closeButton = null;

        // Any of the three bits rebinds the button. For example, if only the wrapper changed,
        // dirtyFlags is 0x1, and the button is rebound with the current view model's close button.
        if ((dirtyFlags & 0x7L) != 0 && viewModel != null) {
            closeButton = viewModel.getCloseButton();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Without a view model, closeButton stays null and is handed to the binder as null.
            ButtonViewModelBinder.bind(seasonOverlayCloseButton, closeButton, lifecycleOwnerWrapper);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
