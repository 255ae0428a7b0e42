/*
 * Locates the content switcher overlay views once at construction, records which inputs changed as
 * bits in a dirty mask, and pushes view model state into the views when executeBindings runs. Each
 * setter writes its field, sets a bit under the instance lock, notifies property observers and
 * requests a rebind. executeBindings takes and clears the mask under the same lock, then works
 * from local copies of the fields. Any set bit rebinds all three bound views together, so there is
 * no partial update per input.
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.jasper.BR;

public class ViewJasperContentSwitcherOverlayBindingImpl extends ViewJasperContentSwitcherOverlayBinding {

    /**
     * The layout includes no other layouts, so the include map is null.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to fixed slots 3 to 6 in the
        // bindings array; slots 0 to 2 hold the views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ca.zenvazo.jasper.R.id.content_switcher_overlay_panel_view, 3);
        sViewsWithIds.put(ca.zenvazo.jasper.R.id.content_switcher_overlay_panel_background, 4);
        sViewsWithIds.put(ca.zenvazo.jasper.R.id.content_list_recycler_view, 5);
        sViewsWithIds.put(ca.zenvazo.jasper.R.id.content_switcher_season_overlay, 6);
    }
    /**
     * Bit 0x1 means the wrapper changed, 0x2 the view model, and 0x4 a full invalidation; starting
     * with every bit set marks everything pending until the constructor resets it.
     */
    @NonNull
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        // The lock guards only the mask while the field write sits outside it, which is why
        // executeBindings copies the fields into locals before using them.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        // Rebinding is scheduled rather than immediate, so several setter calls in a row fold into
        // one executeBindings pass.
        super.requestRebind();
    }
    public void setViewModel(@Nullable ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayViewModel ViewModel) {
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

    public ViewJasperContentSwitcherOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the three expression views at 0 to 2, plus the four id-only views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ViewJasperContentSwitcherOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is zero since no observable fields are tracked; each cast must match
        // the view type in the layout, for example slot 1 is the season title button and slot 0
        // the root.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (ImageButton) bindings[2]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (ca.zenvazo.jasper.common.ui.overlay.SeasonSelectionButton) bindings[1]
            , (ca.zenvazo.jasper.common.ui.overlay.SeasonOverlay) bindings[6]
            );
        // Clears the tags that were used to locate the expression views, so they do not linger on
        // views whose tags other code may read.
        this.contentSwitcherOverlayCloseButton.setTag(null);
        this.contentSwitcherOverlayRootView.setTag(null);
        this.contentSwitcherOverlaySeasonTitle.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x4 and queues the first bind, so the views
        // receive view model values without any setter having run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x4 on its own already forces every
                // binding in executeBindings.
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
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the mask in one locked step means a setter racing with this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelCloseButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelCurrentSeasonLabel = null;
        com.dralanor.trikot.viewmodels.ViewModel viewModelCurrentSeasonLabelContainer = null;

        // 0x7 covers all three bits, so even a change to only the wrapper re-reads the view
        // model's child models.
        if ((dirtyFlags & 0x7L) != 0) {
                // With a null view model, the three child models stay null and are passed to the
                // binders as null.
                if (viewModel != null) {
                    // read viewModel.closeButton
                    viewModelCloseButton = viewModel.getCloseButton();
                    // read viewModel.currentSeasonLabel
                    viewModelCurrentSeasonLabel = viewModel.getCurrentSeasonLabel();
                    // read viewModel.currentSeasonLabelContainer
                    viewModelCurrentSeasonLabelContainer = viewModel.getCurrentSeasonLabelContainer();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.contentSwitcherOverlayCloseButton, viewModelCloseButton, lifecycleOwnerWrapper);
            // The root view is bound to the overlay view model itself, not to one of its child
            // models.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.contentSwitcherOverlayRootView, viewModel, lifecycleOwnerWrapper);
            ca.zenvazo.jasper.common.ui.overlay.SeasonSelectionButtonKt.bindSeasonSelectionButton(this.contentSwitcherOverlaySeasonTitle, viewModelCurrentSeasonLabel, viewModelCurrentSeasonLabelContainer, lifecycleOwnerWrapper);
        }
    }
}
