/*
 * Connects the TV info header layout to a JasperTvHeaderViewModel. The constructor collects the
 * layout's nine views into an array, hands them to the superclass and marks everything dirty. Each
 * setter stores its variable, sets a dirty bit and requests a rebind. executeBindings then takes
 * and clears the bits under the same lock, reads five label and image models from the view model,
 * and passes each one to a binder together with the lifecycle owner wrapper. The dirty flags are
 * the only state the setters and executeBindings share, and every access to them synchronizes on
 * this.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.TvInfoHeaderContainer;
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder;
import ca.zenvazo.jasper.viewmodels.player.info.JasperTvHeaderViewModel;

import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;

public class ViewJasperPlayerTvInfoHeaderBindingImpl extends ViewJasperPlayerTvInfoHeaderBinding {

    /**
     * Null because the layout includes no nested layouts that need bindings of their own.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists the views that have IDs but no bound expressions, with their slots in the bindings
        // array: info_header goes to slot 7 and its tooltip to slot 8. mapBindings fills the other
        // slots from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_header, 7);
        sViewsWithIds.put(R.id.info_header_tooltip, 8);
    }

    public ViewJasperPlayerTvInfoHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the length of the array mapBindings fills, so it must stay one more than the
        // highest slot, which is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ViewJasperPlayerTvInfoHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false. Each array slot must be cast and passed in the order
        // the superclass constructor declares its parameters, so slot 7 (the
        // TvInfoHeaderContainer) comes first.
        super(bindingComponent, root, 0
            , (TvInfoHeaderContainer) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (ImageView) bindings[3]
            , (CardView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            );
        // Clears the tag each bound view carried so mapBindings could find it. The root is handled
        // separately by setRootTag below.
        this.infoHeaderContainer.setTag(null);
        this.infoHeaderContentMainTitle.setTag(null);
        this.infoHeaderContentSchedule.setTag(null);
        this.infoHeaderContentSeriesSubtitle.setTag(null);
        this.infoHeaderLiveChannelLogoImage.setTag(null);
        this.infoHeaderLiveChannelLogoImageContainer.setTag(null);
        this.infoHeaderLiveChannelName.setTag(null);
        // Records this binding on the root view, so a later static bind on the same view can find
        // it.
        setRootTag(root);
        // Before this runs, the field initializer has left mDirtyFlags at all ones. invalidateAll
        // replaces that with 0x4, so the first executeBindings passes the 0x7 test even if no
        // variable has been set, and every view is bound to a null model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every binding step uses the same 0x7 mask, so
                // bit 0x4 alone forces a full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the setters and executeBindings use, so a bit set on
            // another thread is not missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id this layout does not declare, so the caller can tell
        // the variable was ignored. A value of the wrong type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((JasperTvHeaderViewModel) variable);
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
            // Bit 0x1 marks the wrapper as changed. notifyPropertyChanged informs observers of
            // this binding, and requestRebind schedules executeBindings instead of binding right
            // away.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable JasperTvHeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as changed. As with the wrapper, the new value is
            // stored before the bit is set, so the rebind that follows reads it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (local field count 0), so no change here ever
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting inside one lock means a setter racing with this pass sets
            // fresh bits that cause another pass, instead of having them wiped out afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        JasperTvHeaderViewModel viewModel = mViewModel;
        LabelViewModel viewModelLiveChannelName = null;
        LabelViewModel viewModelContentMainTitle = null;
        LabelViewModel viewModelSchedule = null;
        LabelViewModel viewModelContentSeriesSubtitle = null;
        ImageViewModel viewModelLiveChannelLogo = null;

        // Any of the three bits triggers every read. For example, after only setViewModel, 0x2 &
        // 0x7 = 0x2, which is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {



                // If the view model is null, all five locals stay null and each binder below
                // receives a null model.
                if (viewModel != null) {
                    // read viewModel.liveChannelName
                    viewModelLiveChannelName = viewModel.getLiveChannelName();
                    // read viewModel.contentMainTitle
                    viewModelContentMainTitle = viewModel.getContentMainTitle();
                    // read viewModel.schedule
                    viewModelSchedule = viewModel.getSchedule();
                    // read viewModel.contentSeriesSubtitle
                    viewModelContentSeriesSubtitle = viewModel.getContentSeriesSubtitle();
                    // read viewModel.liveChannelLogo
                    viewModelLiveChannelLogo = viewModel.getLiveChannelLogo();
                }
        }
        // Uses the same mask as the reads, so changing only the lifecycle wrapper (0x1) still
        // rebinds all six views.
        if ((dirtyFlags & 0x7L) != 0) {

            LabelViewModelBinder.bind(this.infoHeaderContentMainTitle, viewModelContentMainTitle, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.infoHeaderContentSchedule, viewModelSchedule, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.infoHeaderContentSeriesSubtitle, viewModelContentSeriesSubtitle, lifecycleOwnerWrapper);
            JasperImageViewModelBinder.bind(this.infoHeaderLiveChannelLogoImage, viewModelLiveChannelLogo, lifecycleOwnerWrapper, null, null, null );
            // The same logo model drives both the image above and, through the generic
            // bindViewModel, its card container.
            ViewModelBinderKt.bindViewModel(this.infoHeaderLiveChannelLogoImageContainer, viewModelLiveChannelLogo, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.infoHeaderLiveChannelName, viewModelLiveChannelName, lifecycleOwnerWrapper);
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
