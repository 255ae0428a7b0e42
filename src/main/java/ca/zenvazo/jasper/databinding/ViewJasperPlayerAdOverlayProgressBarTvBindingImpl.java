/*
 * Binds a JasperPlayerAdOverlayViewModel and a LifecycleOwnerWrapper to a layout holding a
 * play/pause button, a progress bar and two time labels. Each setter records a bit in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits under the lock, reads
 * the four child view models and passes each to its binder together with the lifecycle wrapper. No
 * observable fields are tracked, so a new binding pass happens only when a variable is set or
 * everything is invalidated.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.common.ui.TvPlayPauseImageButton;
import ca.zenvazo.jasper.common.ui.binding.ImageButtonBinder;
import ca.zenvazo.jasper.common.ui.binding.ProgressBarBinder;
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperPlayerAdOverlayViewModel;
import ca.zenvazo.jasper.viewmodels.player.progressbar.JasperProgressBarViewModel;

import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.HiddenVisibility;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewJasperPlayerAdOverlayProgressBarTvBindingImpl extends ViewJasperPlayerAdOverlayProgressBarTvBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is kept only by id; all five views are in the bindings array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // dirty flags: 0x1 lifecycleOwnerWrapper, 0x2 viewModel, 0x4 invalidate all
    public long mDirtyFlags = -1L;
    /**
     * The root view, taken from slot 0 of the mapped bindings.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * mapBindings fills a five-slot array: the root at index 0 and the four child views at indexes
     * 1 to 4.
     */
    public ViewJasperPlayerAdOverlayProgressBarTvBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ViewJasperPlayerAdOverlayProgressBarTvBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 0 tells the base class that no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TvPlayPauseImageButton) bindings[1],
                (ProgressBar) bindings[3], (TextView) bindings[4]);
        this.elapsedTime.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playPauseButton.setTag(null);
        this.progressBar.setTag(null);
        this.remainingTime.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with the invalidate-all bit and schedules the first pass,
        // so every view is bound even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so a setter running during
        // this pass leaves its bit set for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ButtonViewModel playPauseButtonViewModelButtonViewModel = null;
        LabelViewModel adDurationLabelViewModel = null;
        JasperProgressBarViewModel progressBarViewModelProgressBarViewModel = null;
        LabelViewModel adCurrentTimeLabelViewModel = null;
        JasperPlayerAdOverlayViewModel viewModel = mViewModel;

        // Both blocks test the same mask. A change to the lifecycle wrapper alone (0x1) therefore
        // re-reads the view model and rebinds all four views, just as 0x2 or 0x4 does.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.playPauseButton
                playPauseButtonViewModelButtonViewModel = viewModel.getPlayPauseButton();
                // read viewModel.adCurrentTimeLabel
                adCurrentTimeLabelViewModel = viewModel.getAdCurrentTimeLabel();
                // read viewModel.progressBar
                progressBarViewModelProgressBarViewModel = viewModel.getProgressBar();
                // read viewModel.adDurationLabel
                adDurationLabelViewModel = viewModel.getAdDurationLabel();
            }
        }
        // With a null view model, all four child models stay null and each binder receives null.
        if ((dirtyFlags & 0x7L) != 0) {
            LabelViewModelBinder.bind(this.elapsedTime, adCurrentTimeLabelViewModel, lifecycleOwnerWrapper);
            ImageButtonBinder.bind(this.playPauseButton, playPauseButtonViewModelButtonViewModel, lifecycleOwnerWrapper, HiddenVisibility.INVISIBLE);
            ProgressBarBinder.bind(this.progressBar, progressBarViewModelProgressBarViewModel, 1000, true, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.remainingTime, adDurationLabelViewModel, lifecycleOwnerWrapper);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use. Before the constructor runs
        // invalidateAll, the -1 value also counts as pending.
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Any earlier bits are dropped, but 0x4 already falls inside
            // the 0x7 mask and forces a full rebind.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper) {
        // The field is written first and the flag is set afterwards, so the pass that clears the
        // flag reads the new wrapper.
        this.mLifecycleOwnerWrapper = lifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((JasperPlayerAdOverlayViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable JasperPlayerAdOverlayViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
