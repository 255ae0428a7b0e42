/*
 * Binds a settings sub-menu whose root ConstraintLayout holds a back button and three included
 * settings layouts (playback speed, HDR, advanced), each with its own child binding. Callers set a
 * LifecycleOwnerWrapper and a JasperSettingsViewModel. Each setter marks a bit in mDirtyFlags and
 * requests a rebind. executeBindings splits the view model into per-section view models, pushes
 * them and the wrapper into the child bindings, and binds the back button from the playback-speed
 * section. It then runs the children's own pending bindings. The child bindings are also observed,
 * so a whole-object change in one marks this binding dirty.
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
import androidx.lifecycle.LifecycleOwner;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.settings.JasperAdvancedSettingsViewModel;
import ca.zenvazo.jasper.viewmodels.player.settings.JasperHDRSettingsViewModel;
import ca.zenvazo.jasper.viewmodels.player.settings.JasperPlaybackSpeedsViewModel;
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsViewModel;

import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewJasperSettingsSubMenuBindingImpl extends ViewJasperSettingsSubMenuBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: 0 is the root layout, 1 the back button, and 2 to 4 the included
        // playback-speed, HDR and advanced layouts, in the same order as the layout names and ids
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"view_jasper_player_settings_playback_speed", "view_jasper_player_settings_hdr", "view_jasper_player_settings_advanced_settings"},
            new int[] {2, 3, 4},
            new int[] {R.layout.view_jasper_player_settings_playback_speed,
                R.layout.view_jasper_player_settings_hdr,
                R.layout.view_jasper_player_settings_advanced_settings});
        // No views are looked up by id, so the root and the back button are found through their
        // tags.
        sViewsWithIds = null;
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public ViewJasperSettingsSubMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 5-element array indexed as in
        // sIncludes, which the next constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ViewJasperSettingsSubMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, the three child bindings, which
        // onFieldChange numbers 0 for advanced, 1 for playback speed and 2 for HDR.
        super(bindingComponent, root, 3
            , (ViewJasperPlayerSettingsAdvancedSettingsBinding) bindings[4]
            , (ImageButton) bindings[1]
            , (ViewJasperPlayerSettingsHdrBinding) bindings[3]
            , (ViewJasperPlayerSettingsPlaybackSpeedBinding) bindings[2]
            );
        // Registering each included binding as contained ties it to this binding so its changes
        // can reach onFieldChange; tags on the plain views are cleared once they have been mapped.
        setContainedBinding(this.advancedSettings);
        this.backButton.setTag(null);
        setContainedBinding(this.hdrSettings);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.playbackSpeedSettings);
        setRootTag(root);
        // Starts fully dirty, so the first executeBindings pushes initial values into every
        // section.
        invalidateAll();
    }

    /**
     * Sets only flag 5 (0x20) and drops any other pending bits; every block in executeBindings
     * tests a mask that includes 0x20, so all of them run. The children are invalidated as well,
     * so their bindings are redone when executeBindingsOn reaches them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        playbackSpeedSettings.invalidateAll();
        hdrSettings.invalidateAll();
        advancedSettings.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or any of the three children still
     * has work, checked in that order and stopping at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (playbackSpeedSettings.hasPendingBindings()) {
            return true;
        }
        if (hdrSettings.hasPendingBindings()) {
            return true;
        }
        if (advancedSettings.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a generic variable id to the typed setter and returns false for any other id, so
     * callers can tell the value was not applied; a value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.lifecycleOwnerWrapper == variableId) {
                setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((JasperSettingsViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the wrapper before marking flag 3 (0x8) so the next executeBindings sees the new
     * value; notifyPropertyChanged lets observers of this binding react.
     */
    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    /**
     * Marks flag 4 (0x10), after which executeBindings re-reads every section from the new value;
     * a null view model pushes null into all three children and into the back button bind.
     */
    @Override
    public void setViewModel(@Nullable JasperSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Forwards the owner to each child so the included layouts use the same owner as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        playbackSpeedSettings.setLifecycleOwner(lifecycleOwner);
        hdrSettings.setLifecycleOwner(lifecycleOwner);
        advancedSettings.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed child binding reports a change; the local id selects the child, and
     * any other id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return advancedSettingsChanged((ViewJasperPlayerSettingsAdvancedSettingsBinding) object, fieldId);
            case 1 :
                return playbackSpeedSettingsChanged((ViewJasperPlayerSettingsPlaybackSpeedBinding) object, fieldId);
            case 2 :
                return hdrSettingsChanged((ViewJasperPlayerSettingsHdrBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks flag 0, and returning true signals that a rebind
     * is needed. No block in executeBindings tests flags 0 to 2, so such a change only makes
     * executeBindingsOn run the children again.
     */
    public final boolean advancedSettingsChanged(ViewJasperPlayerSettingsAdvancedSettingsBinding AdvancedSettings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as advancedSettingsChanged, setting flag 1 (0x2).
     */
    public final boolean playbackSpeedSettingsChanged(ViewJasperPlayerSettingsPlaybackSpeedBinding PlaybackSpeedSettings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting flag 2 (0x4).
     */
    public final boolean hdrSettingsChanged(ViewJasperPlayerSettingsHdrBinding HdrSettings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs while binding
        // sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        JasperSettingsViewModel viewModel = mViewModel;
        ButtonViewModel viewModelBackButton = null;
        JasperHDRSettingsViewModel viewModelHdrSettings = null;
        JasperAdvancedSettingsViewModel viewModelAdvancedSettings = null;
        JasperPlaybackSpeedsViewModel viewModelPlaybackSpeeds = null;

        // 0x38 covers the wrapper, view model and full-rebind bits; the back button needs the
        // playback-speed section even when only the wrapper changed.
        if ((dirtyFlags & 0x38L) != 0) {



                // The HDR and advanced sections are read only when the view model changed (0x10)
                // or on a full rebind (0x20). Example: a wrapper-only change (0x8) skips this and
                // leaves them null, which has no effect because the 0x30 block that uses them is
                // skipped too.
                if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                    // read viewModel.hdrSettings
                    viewModelHdrSettings = viewModel.getHdrSettings();
                    // read viewModel.advancedSettings
                    viewModelAdvancedSettings = viewModel.getAdvancedSettings();
                }


                // read viewModel.playbackSpeeds
                viewModelPlaybackSpeeds = (viewModel != null) ? viewModel.getPlaybackSpeeds() : null;


                if (viewModelPlaybackSpeeds != null) {
                    // read viewModel.playbackSpeeds.backButton
                    viewModelBackButton = viewModelPlaybackSpeeds.getBackButton();
                }
        }
        // 0x28 is the wrapper or full-rebind bit, so a view model change alone does not resend the
        // wrapper.
        if ((dirtyFlags & 0x28L) != 0) {

            this.advancedSettings.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.hdrSettings.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.playbackSpeedSettings.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // Section view models are pushed even when null, whenever the view model changed or a full
        // rebind was requested.
        if ((dirtyFlags & 0x30L) != 0) {

            this.advancedSettings.setViewModel(viewModelAdvancedSettings);
            this.hdrSettings.setViewModel(viewModelHdrSettings);
            this.playbackSpeedSettings.setViewModel(viewModelPlaybackSpeeds);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Binds the back button to the playback-speed section's back button model; with a null
            // view model or section this passes null.
            ButtonViewModelBinder.bind(this.backButton, viewModelBackButton, lifecycleOwnerWrapper);
        }
        // Children run after their variables were set above, so they bind the new values in this
        // same pass.
        executeBindingsOn(playbackSpeedSettings);
        executeBindingsOn(hdrSettings);
        executeBindingsOn(advancedSettings);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces it with 0x20.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): advancedSettings
        flag 1 (0x2L): playbackSpeedSettings
        flag 2 (0x4L): hdrSettings
        flag 3 (0x8L): lifecycleOwnerWrapper
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
