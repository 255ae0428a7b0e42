/*
 * Pushes a JasperSeasonListItemViewModel into a season row. The title label gets the season name
 * and the icon image gets the selected icon, both bound with the current lifecycle owner wrapper.
 * Setting either variable, or calling invalidateAll, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings takes and clears those bits under the lock and re-runs both binders if
 * any bit is set. With no id table, mapBindings finds all three views through their binding tags.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder;
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperSeasonListItemViewModel;

import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewJasperSeasonListItemBindingImpl extends ViewJasperSeasonListItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewJasperSeasonListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the container at 0, the title at 1 and the icon at 2, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ViewJasperSeasonListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the tags that marked these views for binding, now that their slots are resolved.
        this.seasonItemContainer.setTag(null);
        this.seasonItemSelectedIcon.setTag(null);
        this.seasonItemTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidateAll bit. Assigning it rather than OR-ing drops the all-ones
                // starting value, and the rebind mask covers every bit anyway.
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
        // Dispatches on the BR id. An unknown id returns false so callers know this layout has no
        // such variable, and a value of the wrong type fails the cast with ClassCastException.
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((JasperSeasonListItemViewModel) variable);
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
        // Listeners hear of the change at once, while the views are updated later, when
        // executeBindings runs.
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable JasperSeasonListItemViewModel ViewModel) {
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
        // Both fields are read once into locals, so the two binders below use the same instances
        // even if a setter runs during the pass.
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        JasperSeasonListItemViewModel viewModel = mViewModel;
        LabelViewModel seasonName = null;
        ImageViewModel selectedIcon = null;

        // 0x7 covers all three bits, so any setter or invalidateAll leads to a full rebind. For
        // example, after only setViewModel, dirtyFlags is 0x2, and 0x2 & 0x7 is nonzero. With a
        // null view model, both values stay null and are passed to the binders as null.
        if ((dirtyFlags & 0x7L) != 0 && viewModel != null) {
            seasonName = viewModel.getSeasonName();
            selectedIcon = viewModel.getSelectedIcon();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            JasperImageViewModelBinder.bind(seasonItemSelectedIcon, selectedIcon, lifecycleOwnerWrapper, null, null, null);
            LabelViewModelBinder.bind(seasonItemTitle, seasonName, lifecycleOwnerWrapper);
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
