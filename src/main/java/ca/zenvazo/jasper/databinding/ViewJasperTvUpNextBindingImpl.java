/*
 * Binds the up-next overlay: its view model's reject button, tooltip, card container and
 * remaining-time progress go to the overlay's own views, and the view model and lifecycle owner
 * wrapper are passed on to the included card binding. Dirty bits are set under the lock by the
 * setters, by invalidateAll and by card change notifications. executeBindings takes and clears
 * them, binds the overlay views, pushes changed variables into the card, then runs the card's
 * pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each act on the card
 * as well.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.TvImageButton;
import ca.zenvazo.jasper.common.ui.binding.ProgressBarBinder;
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextCardContainerViewModel;
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextOverlayViewModel;
import ca.zenvazo.jasper.viewmodels.player.upnext.progress.JasperProgressViewModel;

import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;

public class ViewJasperTvUpNextBindingImpl extends ViewJasperTvUpNextBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots; the card layout is included under the view in slot 1 (tvUpNextView), and its
        // binding lands in slot 5.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"view_jasper_tv_up_next_base_card"},
            new int[] {5},
            new int[] {R.layout.view_jasper_tv_up_next_base_card});
        // Container card 6, guideline 7 and border 8 are found by id; they get no data and their
        // tags are not cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_up_next_container_view, 6);
        sViewsWithIds.put(R.id.thumbnail_end_guideline, 7);
        sViewsWithIds.put(R.id.up_next_custom_border, 8);
    }

    public ViewJasperTvUpNextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ViewJasperTvUpNextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because the card binding is the one observed local field, with id
        // 0.
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[2]
            , (Guideline) bindings[7]
            , (TextView) bindings[4]
            , (CardView) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[1]
            , (ViewJasperTvUpNextBaseCardBinding) bindings[5]
            , (TvImageButton) bindings[3]
            , (ConstraintLayout) bindings[8]
            );
        this.progress.setTag(null);
        this.tooltipCloseButton.setTag(null);
        this.tvUpNextRootView.setTag(null);
        this.tvUpNextView.setTag(null);
        // Links the card binding to this one as its container, so the card is rebound within this
        // binding's passes.
        setContainedBinding(this.upNextBaseCard);
        this.upNextCloseButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes all three masks (0xe, 0xa, 0xc), so a full pass rebinds the
                // overlay views and re-sends both variables to the card.
                mDirtyFlags = 0x8L;
        }
        // The card gets its own invalidate-all so its views are rebound even if the re-sent values
        // are unchanged.
        upNextBaseCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending when only the card has work, for example right after one of the card's own
        // setters.
        if (upNextBaseCard.hasPendingBindings()) {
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
            setViewModel((JasperUpNextOverlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // Bit 0x2 drives both the overlay binders and re-sending the wrapper to the card.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    public void setViewModel(@Nullable JasperUpNextOverlayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 drives both the overlay binders and re-sending the view model to the card.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the card uses the same lifecycle owner as the overlay.
        this.upNextBaseCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the card binding, is tracked; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUpNextBaseCard((ViewJasperTvUpNextBaseCardBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeUpNextBaseCard(ViewJasperTvUpNextBaseCardBinding UpNextBaseCard, int fieldId) {
        // Only a whole-binding change marks bit 0x1; a single-property change on the card sets
        // nothing and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps bits set mid-pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        JasperUpNextOverlayViewModel viewModel = mViewModel;
        LabelViewModel viewModelTvRejectButtonTooltip = null;
        JasperUpNextCardContainerViewModel viewModelCardContainer = null;
        ButtonViewModel viewModelTvRejectButton = null;
        JasperProgressViewModel viewModelRemainingTimeProgress = null;

        // 0xe is wrapper 0x2 | view model 0x4 | invalidate-all 0x8; bit 0x1 from the card is in
        // none of the masks, so a card-only change runs no overlay binder and only the final card
        // pass.
        if ((dirtyFlags & 0xeL) != 0) {

            // With a null view model all four child references stay null and the binders receive
            // nulls; null is also what the card then gets.
            if (viewModel != null) {
                // read viewModel.tvRejectButtonTooltip
                viewModelTvRejectButtonTooltip = viewModel.getTvRejectButtonTooltip();
                // read viewModel.cardContainer
                viewModelCardContainer = viewModel.getCardContainer();
                // read viewModel.tvRejectButton
                viewModelTvRejectButton = viewModel.getTvRejectButton();
                // read viewModel.remainingTimeProgress
                viewModelRemainingTimeProgress = viewModel.getRemainingTimeProgress();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ProgressBarBinder.bind(this.progress, viewModelRemainingTimeProgress, 1000, true, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.tooltipCloseButton, viewModelTvRejectButtonTooltip, lifecycleOwnerWrapper);
            // The card container model is bound to the tvUpNextView container, not to the card
            // binding.
            ViewModelBinderKt.bindViewModel(this.tvUpNextView, viewModelCardContainer, lifecycleOwnerWrapper);
            ButtonViewModelBinder.bind(this.upNextCloseButton, viewModelTvRejectButton, lifecycleOwnerWrapper);
        }
        // 0xa is wrapper or invalidate-all; for example, a view-model-only change gives 0x4 & 0xa
        // = 0, so the wrapper is not re-sent.
        if ((dirtyFlags & 0xaL) != 0) {
            this.upNextBaseCard.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // 0xc is view model or invalidate-all; the card's setter marks its own dirty bits and
        // requests its own rebind.
        if ((dirtyFlags & 0xcL) != 0) {
            this.upNextBaseCard.setViewModel(viewModel);
        }
        // Runs last, after both variables have been pushed, so the card binds with the new values
        // in this same pass.
        executeBindingsOn(upNextBaseCard);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): upNextBaseCard
        flag 1 (0x2L): lifecycleOwnerWrapper
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
