/*
 * Binds the next-episode item and owns a nested binding for an included up-next card layout.
 * Setters store a variable, set a dirty bit and request a rebind. executeBindings takes and clears
 * the bits and binds the button and tooltip label to the view model. It binds the up-next
 * constraint layout to the view model's up-next tooltip model, then passes the wrapper and that
 * tooltip model to the nested binding and runs that binding's pending work. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also forward to the nested binding, so the two stay in
 * step.
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.jasper.BR;

public class ViewJasperTvTopControlsNextEpisodeButtonListItemBindingImpl extends ViewJasperTvTopControlsNextEpisodeButtonListItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sizes the include table for 8 slots. The card layout is included under the view at index
        // 2, and its binding is stored at index 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2
            , new String[] {"view_jasper_tv_up_next_base_card"}
            , new int[] {4}
            , new int[] {ca.zenvazo.jasper.R.layout.view_jasper_tv_up_next_base_card});
        // Views that have ids but no expressions still get slots 5, 6 and 7, so the base class can
        // expose them as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ca.zenvazo.jasper.R.id.custom_tooltip_container, 5);
        sViewsWithIds.put(ca.zenvazo.jasper.R.id.next_episode_tooltip, 6);
        sViewsWithIds.put(ca.zenvazo.jasper.R.id.default_tooltip_container, 7);
    }
    /**
     * Binding of the included card. mapBindings creates it from the include table, and this class
     * drives all of its variables.
     */
    @Nullable
    public final ca.zenvazo.jasper.databinding.ViewJasperTvUpNextBaseCardBinding mboundView2;

    public ViewJasperTvTopControlsNextEpisodeButtonListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots: 0 to 3 and 5 to 7 hold views, and 4 holds the nested card
        // binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ViewJasperTvTopControlsNextEpisodeButtonListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (ca.zenvazo.jasper.common.ui.TvImageButtonWithBorder) bindings[1]
            , (ca.zenvazo.jasper.common.ui.TvTopControlsButton) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.mboundView2 = (ca.zenvazo.jasper.databinding.ViewJasperTvUpNextBaseCardBinding) bindings[4];
        // Registers the card binding as contained in this one, so rebind requests it makes are
        // routed through this binding.
        setContainedBinding(this.mboundView2);
        this.topControlsButton.setTag(null);
        this.topControlsButtonContainer.setTag(null);
        this.topControlsTooltip.setTag(null);
        this.tvUpNextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The nested binding is invalidated too, so a full pass also redraws the card.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the card binding counts as pending here, because executeBindings runs it
        // through executeBindingsOn.
        if (mboundView2.hasPendingBindings()) {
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
            setViewModel((ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonNextEpisode) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonNextEpisode ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the card binding uses the same lifecycle owner as this binding.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonNextEpisode viewModel = mViewModel;
        ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextTooltipViewModel viewModelUpNextTooltipViewModel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTooltip = null;

        // Any of the three bits rebinds the button, tooltip and up-next layout; for example, a new
        // wrapper alone (0x1) still rereads both child models.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves both child models null, so the binders and the nested
                // card all receive null.
                if (viewModel != null) {
                    // read viewModel.upNextTooltipViewModel
                    viewModelUpNextTooltipViewModel = viewModel.getUpNextTooltipViewModel();
                    // read viewModel.tooltip
                    viewModelTooltip = viewModel.getTooltip();
                }


                com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.topControlsButton, viewModel, lifecycleOwnerWrapper);
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.topControlsTooltip, viewModelTooltip, lifecycleOwnerWrapper);
                // Binds the up-next layout itself to the tooltip model; the nested card below
                // receives that same model separately.
                com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.tvUpNextView, viewModelUpNextTooltipViewModel, lifecycleOwnerWrapper);
        }
        // 0x5 is the wrapper bit plus the invalidate bit, so the card gets the wrapper only when
        // the wrapper changed or on a full pass; flags 0x2 skip this branch.
        if ((dirtyFlags & 0x5L) != 0) {

                this.mboundView2.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // 0x6 is the viewModel bit plus the invalidate bit, so the card's model is reset whenever
        // the view model changes, even to null.
        if ((dirtyFlags & 0x6L) != 0) {

                this.mboundView2.setViewModel(viewModelUpNextTooltipViewModel);
        }
        // Runs the card's pending work now, after its variables were set above, instead of waiting
        // for a separate pass.
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
