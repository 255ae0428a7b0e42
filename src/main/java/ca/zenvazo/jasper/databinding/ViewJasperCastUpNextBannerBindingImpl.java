/*
 * Binds the up-next banner's title, content and episode labels, its play and stop buttons, and its
 * root to a JasperCastUpNextViewModel under a LifecycleOwnerWrapper. Each setter sets a dirty bit
 * under the object lock and requests a rebind. executeBindings takes and clears the bits, reads
 * the five child models from the view model, and hands each to the label, button or view-model
 * binder. The controls container is passed into the parent constructor, but no binder here touches
 * it.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.BR;

public class ViewJasperCastUpNextBannerBindingImpl extends ViewJasperCastUpNextBannerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The controls container is found by its id rather than by a binding tag, and is stored in
     * slot 6, the last of the seven slots the next constructor asks for.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ca.zenvazo.jasper.R.id.controls_container, 6);
    }

    // Dirty flags: 0x1 lifecycleOwnerWrapper, 0x2 viewModel, 0x4 invalidate all
    public long mDirtyFlags = -1L;

    public ViewJasperCastUpNextBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 5 hold the tagged views: 0 root, 1 title, 2 content, 3 episode, 4 play, 5
        // stop. The cast order in the next constructor must match these indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ViewJasperCastUpNextBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            );
        // The container is left out of this tag clearing because it was found by id and has no
        // binding tag to clear.
        this.bannerContentLabel.setTag(null);
        this.bannerEpisodeLabel.setTag(null);
        this.bannerTitleLabel.setTag(null);
        this.castUpNextBannerRoot.setTag(null);
        this.playNextContentButton.setTag(null);
        this.stopNextContentButton.setTag(null);
        setRootTag(root);
        // Starts with the full-invalidate bit so all six bound views are bound on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a pass is still owed; the value is zero only after
            // executeBindings has cleared the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so a caller setting variables by id learns that this
        // layout does not use it.
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ca.zenvazo.jasper.viewmodels.cast.upnext.JasperCastUpNextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // Binding is deferred through requestRebind. Setting the view model and then the wrapper
        // marks 0x2 and then 0x3, and the next pass sees both bits.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.zenvazo.jasper.viewmodels.cast.upnext.JasperCastUpNextViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the count is 0, so there is nothing to react
        // to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and reset together under the lock, so a setter racing this pass leaves
        // its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelEpisodeLabel = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelStopButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelContentLabel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitleLabel = null;
        ca.zenvazo.jasper.viewmodels.cast.upnext.JasperCastUpNextViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelPlayButton = null;

        // Any of the three bits passes the 0x7 mask, so every view is rebound on any change. If
        // the view model is null, all five child models stay null and the binders receive null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.stopButton
                    viewModelStopButton = viewModel.getStopButton();
                    // read viewModel.contentLabel
                    viewModelContentLabel = viewModel.getContentLabel();
                    // read viewModel.episodeLabel
                    viewModelEpisodeLabel = viewModel.getEpisodeLabel();
                    // read viewModel.titleLabel
                    viewModelTitleLabel = viewModel.getTitleLabel();
                    // read viewModel.playButton
                    viewModelPlayButton = viewModel.getPlayButton();
                }
        }
        // Every binder gets the same lifecycle wrapper read above, so a change to the wrapper
        // alone still rebinds all six views.
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.bannerContentLabel, viewModelContentLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.bannerEpisodeLabel, viewModelEpisodeLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.bannerTitleLabel, viewModelTitleLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.castUpNextBannerRoot, viewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.playNextContentButton, viewModelPlayButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.stopNextContentButton, viewModelStopButton, lifecycleOwnerWrapper);
        }
    }
}
