/*
 * Binds a minimized player overlay's views to a JasperMinimizedPlayerOverlayViewModel and a
 * LifecycleOwnerWrapper. The constructor maps the inflated layout into a 27-slot view array, hands
 * those views to the superclass, and calls invalidateAll so that a first bind is scheduled.
 * setViewModel and setLifecycleOwnerWrapper each set one bit in mDirtyFlags under a lock and
 * request a rebind. executeBindings later snapshots and clears those bits, reads fifteen
 * sub-models from the view model, and passes each one with the wrapper to a label, button or image
 * binder. Any set bit rebinds every view, not just the one whose input changed.
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerOverlayViewModel;

public class ViewJasperTvBaseMinimizedPlayerOverlayBindingImpl extends ViewJasperTvBaseMinimizedPlayerOverlayBinding  {

    /**
     * Null because the layout has no included layouts to map into this binding.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the resource ids of views reached only by id to fixed slots 16 to 26 of the view
        // array; mapBindings fills the slots below 16 from the layout's own binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_gradient, 16);
        sViewsWithIds.put(R.id.recommended_content_container, 17);
        sViewsWithIds.put(R.id.container, 18);
        sViewsWithIds.put(R.id.text_container, 19);
        sViewsWithIds.put(R.id.year_separator, 20);
        sViewsWithIds.put(R.id.duration_separator, 21);
        sViewsWithIds.put(R.id.agvot_separator, 22);
        sViewsWithIds.put(R.id.qfr_separator, 23);
        sViewsWithIds.put(R.id.dv_icon, 24);
        sViewsWithIds.put(R.id.cast_container, 25);
        sViewsWithIds.put(R.id.play_button_container, 26);
    }

    public ViewJasperTvBaseMinimizedPlayerOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array length, one slot for each index 0 through 26 used by the other
        // constructor. Adding a mapped view means growing this count and the id table together, or
        // the casts read past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public ViewJasperTvBaseMinimizedPlayerOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objComponent) {
        // The casts must follow the superclass constructor's parameter order, and each index picks
        // a slot filled by mapBindings. For example, objComponent[0] is the root FrameLayout and
        // objComponent[22] is the view mapped from R.id.agvot_separator. The local field count of
        // 0 means no observable fields are watched.
        super(bindingComponent, root, 0, (android.widget.TextView) objComponent[9]
            , (android.widget.TextView) objComponent[22]
            , (ca.zenvazo.jasper.common.ui.TvImageButtonWithBorder) objComponent[2]
            , (android.view.View) objComponent[16]
            , (android.widget.ImageView) objComponent[1]
            , (android.widget.TextView) objComponent[14]
            , (android.widget.LinearLayout) objComponent[25]
            , (android.widget.TextView) objComponent[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) objComponent[18]
            , (android.widget.TextView) objComponent[11]
            , (android.widget.TextView) objComponent[8]
            , (android.widget.TextView) objComponent[21]
            , (android.widget.ImageView) objComponent[24]
            , (android.widget.TextView) objComponent[12]
            , (android.widget.TextView) objComponent[15]
            , (android.widget.LinearLayout) objComponent[26]
            , (android.widget.TextView) objComponent[10]
            , (android.widget.TextView) objComponent[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) objComponent[17]
            , (android.widget.TextView) objComponent[6]
            , (android.widget.LinearLayout) objComponent[19]
            , (android.widget.TextView) objComponent[5]
            , (android.widget.TextView) objComponent[3]
            , (android.widget.FrameLayout) objComponent[0]
            , (android.widget.TextView) objComponent[4]
            , (android.widget.TextView) objComponent[7]
            , (android.widget.TextView) objComponent[20]
            );
        // Resets the tag of each bound view after mapBindings has used it to locate that view.
        this.agvot.setTag(null);
        this.backButton.setTag(null);
        this.backgroundImage.setTag(null);
        this.cast.setTag(null);
        this.castTitle.setTag(null);
        this.description.setTag(null);
        this.duration.setTag(null);
        this.genres.setTag(null);
        this.playButton.setTag(null);
        this.qfr.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        this.tooltipBack.setTag(null);
        this.tvContainer.setTag(null);
        this.typeLabel.setTag(null);
        this.year.setTag(null);
        // Attaches this binding to the root view so that later lookups from that view find it.
        setRootTag(root);
        // Schedules the first bind; without it the views keep their layout defaults until one of
        // the setters is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of OR-ing because executeBindings rebinds
                // everything whenever any of the low three bits is set, so 0x4 alone is enough.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, including the all-ones start value before the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id and returns false for ids this layout does not declare, so
        // callers can tell the value was ignored. A wrong-typed object throws ClassCastException
        // at the cast, and null passes through and clears the variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((JasperMinimizedPlayerOverlayViewModel) variable);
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
    public void setViewModel(@Nullable JasperMinimizedPlayerOverlayViewModel ViewModel) {
        // The field is written before the flag, so the pass this flag triggers reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on the Bindable viewModel property that it changed; the views themselves
        // are updated only by the requested rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // Bit 0x1 marks the wrapper as changed; see the flag mapping at the end of the class.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the binding was built with zero local observed fields, so no field
        // change can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags together under the lock, so a setter that runs after this
        // point sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.LabelViewModel genresViewModel = null;
        ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.JasperBaseMinimizedPlayerOverlayViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ButtonViewModel backButtonViewModel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel contentDurationViewModel = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel playButtonViewModel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel backButtonTooltipViewModel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel titleViewModel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel descriptionViewModel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel qfrCodeViewModel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel agvotCodeViewModel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel castTitleViewModel = null;
        com.dralanor.trikot.viewmodels.ImageViewModel backgroundImageViewModel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel typeLabelViewModel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel broadcastYearViewModel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel castViewModel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel subtitleViewModel = null;

        // The mask 0x7 covers all three flags, so a change to either variable or an invalidate
        // re-reads every sub-model. For example, calling only setLifecycleOwnerWrapper gives
        // dirtyFlags 0x1; 0x1 & 0x7 = 1, so every view is rebound with the new wrapper.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model every sub-model stays null, and each binder below
                // receives null for its model.
                if (viewModel != null) {
                    // read viewModel.genres
                    genresViewModel = viewModel.getGenres();
                    // read viewModel.backButton
                    backButtonViewModel = viewModel.getBackButton();
                    // read viewModel.contentDuration
                    contentDurationViewModel = viewModel.getContentDuration();
                    // read viewModel.playButton
                    playButtonViewModel = viewModel.getPlayButton();
                    // read viewModel.backButtonTooltip
                    backButtonTooltipViewModel = viewModel.getBackButtonTooltip();
                    // read viewModel.title
                    titleViewModel = viewModel.getTitle();
                    // read viewModel.description
                    descriptionViewModel = viewModel.getDescription();
                    // read viewModel.qfrCode
                    qfrCodeViewModel = viewModel.getQfrCode();
                    // read viewModel.agvotCode
                    agvotCodeViewModel = viewModel.getAgvotCode();
                    // read viewModel.castTitle
                    castTitleViewModel = viewModel.getCastTitle();
                    // read viewModel.backgroundImage
                    backgroundImageViewModel = viewModel.getBackgroundImage();
                    // read viewModel.typeLabel
                    typeLabelViewModel = viewModel.getTypeLabel();
                    // read viewModel.broadcastYear
                    broadcastYearViewModel = viewModel.getBroadcastYear();
                    // read viewModel.cast
                    castViewModel = viewModel.getCast();
                    // read viewModel.subtitle
                    subtitleViewModel = viewModel.getSubtitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.agvot, agvotCodeViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.backButton, backButtonViewModel, lifecycleOwnerWrapper);
            ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder.bind(this.backgroundImage, backgroundImageViewModel, lifecycleOwnerWrapper, null, null, null);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.cast, castViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.castTitle, castTitleViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.description, descriptionViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.duration, contentDurationViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.genres, genresViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.playButton, playButtonViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.qfr, qfrCodeViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.subtitle, subtitleViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, titleViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.tooltipBack, backButtonTooltipViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.typeLabel, typeLabelViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.year, broadcastYearViewModel, lifecycleOwnerWrapper);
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
