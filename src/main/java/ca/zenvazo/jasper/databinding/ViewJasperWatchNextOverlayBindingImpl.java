/*
 * Binds the views of the watch-next overlay layout to a watch-next view model and a lifecycle
 * owner wrapper. Unlike the up-next overlay, it also binds previous and next recommendation
 * buttons. Construction finds sixteen views by index, hands them to the abstract superclass and
 * marks everything dirty. The two setters each set one bit of mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, reads ten child view models, and
 * passes each to a button, label or image binder with the wrapper.
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.jasper.BR;

public class ViewJasperWatchNextOverlayBindingImpl extends ViewJasperWatchNextOverlayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps unbound view ids to slots 11 to 15. Slots 0 to 10 are taken by the root and the ten
     * views that have binding expressions.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ca.zenvazo.jasper.R.id.background_landscape_horizontal_gradient, 11);
        sViewsWithIds.put(ca.zenvazo.jasper.R.id.background_landscape_vertical_gradient, 12);
        sViewsWithIds.put(ca.zenvazo.jasper.R.id.recommended_content_container, 13);
        sViewsWithIds.put(ca.zenvazo.jasper.R.id.text_container, 14);
        sViewsWithIds.put(ca.zenvazo.jasper.R.id.buttons_container, 15);
    }

    public ViewJasperWatchNextOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots cover indices 0 to 15. This count and the index table must grow together
        // if a view is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ViewJasperWatchNextOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the superclass parameters: 2 is the back button, 3 fullscreen, 9
        // previous, 10 next and 0 the root container. A wrong index wires the wrong view or throws
        // ClassCastException on the cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag on each of the ten bound views and the root container. setRootTag then
        // attaches this binding to the root.
        this.backButton.setTag(null);
        this.backgroundImage.setTag(null);
        this.fullscreenButton.setTag(null);
        this.nextButton.setTag(null);
        this.playButton.setTag(null);
        this.previousButton.setTag(null);
        this.upsellButton.setTag(null);
        this.watchNextContainer.setTag(null);
        this.watchNextContentName.setTag(null);
        this.watchNextContentType.setTag(null);
        this.watchNextSubtitle.setTag(null);
        setRootTag(root);
        // Forces a full first pass, so every view is bound even if neither variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than OR-ing: 0x4 alone marks the whole layout stale.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings for later, so several setter calls in a row end up in one
        // pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings has not yet caught up.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the lifecycleOwnerWrapper and viewModel ids are accepted. Any other id returns
        // false and changes nothing, and a value of the wrong type makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.JasperWatchNextMinimizedPlayerOverlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // Stores the field before setting bit 0x1, so the pass that sees the bit also sees the new
        // wrapper.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.JasperWatchNextMinimizedPlayerOverlayViewModel viewModel) {
        // Example: with the flags at 0 after a pass, this leaves them at 0x2. That still matches
        // the 0x7 mask, so the next pass rebinds all ten views, not only those whose child view
        // model changed.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever causes a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        // Reads and zeroes the flags in one locked step. A setter that runs during the pass then
        // sets its bit for the following pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        // Typed as the watch-next view model, which is what lets the previous and next
        // recommendation buttons be read below.
        ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.JasperWatchNextMinimizedPlayerOverlayViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelBackButton = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelBackgroundImage = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelPlayButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTypeLabel = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelNextRecommendationButton = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelFullscreenButton = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelUpsellButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelSubtitle = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelPreviousRecommendationButton = null;

        // 0x7 covers all three bits, so any dirty state rereads all ten child view models. A null
        // view model leaves every one of them null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.backButton
                    viewModelBackButton = viewModel.getBackButton();
                    // read viewModel.backgroundImage
                    viewModelBackgroundImage = viewModel.getBackgroundImage();
                    // read viewModel.playButton
                    viewModelPlayButton = viewModel.getPlayButton();
                    // read viewModel.typeLabel
                    viewModelTypeLabel = viewModel.getTypeLabel();
                    // read viewModel.nextRecommendationButton
                    viewModelNextRecommendationButton = viewModel.getNextRecommendationButton();
                    // read viewModel.fullscreenButton
                    viewModelFullscreenButton = viewModel.getFullscreenButton();
                    // read viewModel.upsellButton
                    viewModelUpsellButton = viewModel.getUpsellButton();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.previousRecommendationButton
                    viewModelPreviousRecommendationButton = viewModel.getPreviousRecommendationButton();
                }
        }
        // Binds ten views each pass: seven buttons, three labels and the background image. A null
        // child view model is passed to its binder unchanged.
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.backButton, viewModelBackButton, lifecycleOwnerWrapper);
            ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder.bind(this.backgroundImage, viewModelBackgroundImage, lifecycleOwnerWrapper, null, null, null);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.fullscreenButton, viewModelFullscreenButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.nextButton, viewModelNextRecommendationButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.playButton, viewModelPlayButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.previousButton, viewModelPreviousRecommendationButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.upsellButton, viewModelUpsellButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.watchNextContentName, viewModelTitle, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.watchNextContentType, viewModelTypeLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.watchNextSubtitle, viewModelSubtitle, lifecycleOwnerWrapper);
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
