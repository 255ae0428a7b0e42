/*
 * Binds the views of the up-next overlay layout to an overlay view model and a lifecycle owner
 * wrapper. Construction finds fourteen views by index, hands them to the superclass constructor
 * and marks everything dirty. The two setters each set one dirty bit and ask for a rebind.
 * executeBindings later takes and clears those bits under the object lock, reads the child view
 * models from the view model, and passes each one to a binder together with the wrapper.
 * mDirtyFlags is the only state the setters and executeBindings share.
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.JasperBaseMinimizedPlayerOverlayViewModel;

public class ViewJasperUpNextOverlayBindingImpl extends ViewJasperUpNextOverlayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to slots 9 to 13 of the bindings
     * array. Slots 0 to 8 belong to the bound views. mapBindings fills these extra slots so the
     * superclass also receives the gradients and containers.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ca.zenvazo.jasper.R.id.background_landscape_horizontal_gradient, 9);
        sViewsWithIds.put(ca.zenvazo.jasper.R.id.background_landscape_vertical_gradient, 10);
        sViewsWithIds.put(ca.zenvazo.jasper.R.id.recommended_content_container, 11);
        sViewsWithIds.put(ca.zenvazo.jasper.R.id.text_container, 12);
        sViewsWithIds.put(ca.zenvazo.jasper.R.id.buttons_container, 13);
    }

    public ViewJasperUpNextOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen is the size of the bindings array, one slot for each index from 0 to 13 used by
        // the next constructor. Adding a view means raising this count along with the index table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ViewJasperUpNextOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable fields are watched. Each cast pairs a slot
        // with a superclass parameter in order: slot 0 is the root container, 1 the background
        // image and 2 the back button. Swapping two indices would throw ClassCastException or
        // attach the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag on each view that has a binding expression. setRootTag then attaches this
        // binding to the root view.
        this.backButton.setTag(null);
        this.backgroundImage.setTag(null);
        this.fullscreenButton.setTag(null);
        this.playButton.setTag(null);
        this.upsellButton.setTag(null);
        this.watchNextContainer.setTag(null);
        this.watchNextContentName.setTag(null);
        this.watchNextContentType.setTag(null);
        this.watchNextSubtitle.setTag(null);
        setRootTag(root);
        // Marks the whole layout dirty, so the first pass binds every view even before either
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing the flags. Bit 0x4 on its own means everything is
                // stale, and the 0x7 mask in executeBindings treats it as a reason to redo every
                // bind.
                mDirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several setter
        // calls in a row are handled in one later pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id. Any other id leaves the binding untouched and returns false. A
        // variable of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.JasperUpNextMinimizedPlayerOverlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // The field is written outside the lock and only the dirty bit inside it. executeBindings
        // reads the field after it has taken the bits.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.JasperUpNextMinimizedPlayerOverlayViewModel viewModel) {
        // Example: after a pass has cleared the flags, this sets them to 0x2. Since 0x2 & 0x7 is
        // 2, the next executeBindings rereads and rebinds every child view model, not just the
        // changed one.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind from
        // here.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the flags in one locked step. A setter running during this pass then
        // sets its bit for the next pass, and the bit is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        // Held as the base overlay view model type, so only getters available on that type are
        // read below.
        JasperBaseMinimizedPlayerOverlayViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelBackButton = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelBackgroundImage = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelPlayButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTypeLabel = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelFullscreenButton = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelUpsellButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelSubtitle = null;

        // Every bit falls inside 0x7, so any dirty state rereads all eight child view models. With
        // a null view model they all stay null.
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
                    // read viewModel.fullscreenButton
                    viewModelFullscreenButton = viewModel.getFullscreenButton();
                    // read viewModel.upsellButton
                    viewModelUpsellButton = viewModel.getUpsellButton();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
        }
        // All eight views are rebound on every pass. When the view model is null, each binder
        // receives null for its child view model along with the current wrapper.
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.backButton, viewModelBackButton, lifecycleOwnerWrapper);
            ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder.bind(this.backgroundImage, viewModelBackgroundImage, lifecycleOwnerWrapper, null, null, null);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.fullscreenButton, viewModelFullscreenButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.playButton, viewModelPlayButton, lifecycleOwnerWrapper);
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
