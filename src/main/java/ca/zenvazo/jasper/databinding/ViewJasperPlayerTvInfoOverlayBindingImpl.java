/*
 * Binds the TV info overlay layout to a JasperInfoOverlayViewModel. Nine views are passed to the
 * superclass, and five more are held in final fields declared only here. Setters store a variable,
 * set a dirty bit and request a rebind. executeBindings takes and clears those bits under a lock,
 * reads eleven models from the view model and binds each to its view with the lifecycle owner
 * wrapper. The panel view is bound to the whole view model. The dirty flags, guarded by
 * synchronizing on this, are the only state the setters and executeBindings share.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder;
import ca.zenvazo.jasper.viewmodels.player.info.JasperInfoOverlayViewModel;

import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel;

public class ViewJasperPlayerTvInfoOverlayBindingImpl extends ViewJasperPlayerTvInfoOverlayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // content_characteristics_view is the only view that has an ID but no bound expression; it
        // takes slot 13. Slots 0 to 12 come from binding tags.
        sViewsWithIds.put(R.id.content_characteristics_view, 13);
    }
    /**
     * This and the next four fields exist only in this class. They are set from slots 10, 11, 12,
     * 7 and 9 after the superclass constructor returns.
     */
    @NonNull
    public final TextView qfrCodeView;
    @NonNull
    public final TextView agvotCodeView;
    @NonNull
    public final TextView contentDescriptionView;
    @NonNull
    public final ImageView thumbnailImageView;
    @NonNull
    public final TextView contentDurationView;

    public ViewJasperPlayerTvInfoOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length and must stay one more than the highest slot, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ViewJasperPlayerTvInfoOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the superclass parameter order; slot 13 is passed first because
        // contentCharacteristicsView is the first view parameter.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[13]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // Clears the lookup tags on the views the superclass now holds. The root gets its own tag
        // from setRootTag below.
        this.contentMainTitle.setTag(null);
        this.contentSchedule.setTag(null);
        this.contentSeriesSubtitle.setTag(null);
        this.firstAirDate.setTag(null);
        this.infoHeaderLiveChannelLogoImage.setTag(null);
        this.infoOverlayPanelView.setTag(null);
        this.infoOverlayRootView.setTag(null);
        this.liveChannelName.setTag(null);
        // These views are not passed to the superclass, so each is taken from its slot and has its
        // tag cleared here. This must happen before invalidateAll, whose rebind uses them.
        this.qfrCodeView = (TextView) bindings[10];
        this.qfrCodeView.setTag(null);
        this.agvotCodeView = (TextView) bindings[11];
        this.agvotCodeView.setTag(null);
        this.contentDescriptionView = (TextView) bindings[12];
        this.contentDescriptionView.setTag(null);
        this.thumbnailImageView = (ImageView) bindings[7];
        this.thumbnailImageView.setTag(null);
        this.contentDurationView = (TextView) bindings[9];
        this.contentDurationView.setTag(null);
        setRootTag(root);
        // Sets only bit 0x4, which is enough for the first pass to bind every view, with null
        // models while no view model is set.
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
            // Shares the lock with the setters and executeBindings, so bits set on another thread
            // are seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other variable id leaves the binding unchanged and returns false. A wrongly typed
        // value fails at the cast.
        boolean variableSet = true;
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((JasperInfoOverlayViewModel) variable);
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
            // Bit 0x1 is set after the field is written, so the scheduled executeBindings reads
            // the new wrapper.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable JasperInfoOverlayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as changed; the rebind reads mViewModel afresh and
            // rereads all eleven models from it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no rebind starts here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one lock means bits set while this pass runs start a new
            // pass instead of being lost.
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        JasperInfoOverlayViewModel viewModel = mViewModel;
        LabelViewModel viewModelLiveChannelName = null;
        LabelViewModel viewModelAgvotCode = null;
        LabelViewModel viewModelContentDuration = null;
        LabelViewModel viewModelContentMainTitle = null;
        LabelViewModel viewModelSchedule = null;
        LabelViewModel viewModelContentDescription = null;
        LabelViewModel viewModelContentSeriesSubtitle = null;
        MutableImageViewModel viewModelThumbnailImage = null;
        LabelViewModel viewModelFirstAirDate = null;
        LabelViewModel viewModelQfrCode = null;
        ImageViewModel viewModelLiveChannelLogo = null;

        // Any of the three bits, for example 0x1 from only changing the wrapper, causes all eleven
        // reads.
        if ((dirtyFlags & 0x7L) != 0) {



                // If the view model is null, all eleven locals stay null and each binder below
                // receives null.
                if (viewModel != null) {
                    // read viewModel.liveChannelName
                    viewModelLiveChannelName = viewModel.getLiveChannelName();
                    // read viewModel.agvotCode
                    viewModelAgvotCode = viewModel.getAgvotCode();
                    // read viewModel.contentDuration
                    viewModelContentDuration = viewModel.getContentDuration();
                    // read viewModel.contentDescription
                    viewModelContentDescription = viewModel.getContentDescription();
                    // read viewModel.thumbnailImage
                    viewModelThumbnailImage = viewModel.getThumbnailImage();
                    // read viewModel.contentMainTitle
                    viewModelContentMainTitle = viewModel.getContentMainTitle();
                    // read viewModel.schedule
                    viewModelSchedule = viewModel.getSchedule();
                    // read viewModel.qfrCode
                    viewModelQfrCode = viewModel.getQfrCode();
                    // read viewModel.contentSeriesSubtitle
                    viewModelContentSeriesSubtitle = viewModel.getContentSeriesSubtitle();
                    // read viewModel.firstAirDate
                    viewModelFirstAirDate = viewModel.getFirstAirDate();
                    // read viewModel.liveChannelLogo
                    viewModelLiveChannelLogo = viewModel.getLiveChannelLogo();
                }
        }
        // All twelve bindings share the 0x7 mask, so any change rebinds every view.
        if ((dirtyFlags & 0x7L) != 0) {

            LabelViewModelBinder.bind(this.contentMainTitle, viewModelContentMainTitle, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.contentSchedule, viewModelSchedule, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.contentSeriesSubtitle, viewModelContentSeriesSubtitle, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.firstAirDate, viewModelFirstAirDate, lifecycleOwnerWrapper);
            JasperImageViewModelBinder.bind(this.infoHeaderLiveChannelLogoImage, viewModelLiveChannelLogo, lifecycleOwnerWrapper, null, null, null );
            // Unlike the other views, the panel gets the whole overlay view model rather than one
            // of its child models. It is also bound when that model is null.
            ViewModelBinderKt.bindViewModel(this.infoOverlayPanelView, viewModel, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.liveChannelName, viewModelLiveChannelName, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.qfrCodeView, viewModelQfrCode, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.agvotCodeView, viewModelAgvotCode, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.contentDescriptionView, viewModelContentDescription, lifecycleOwnerWrapper);
            // The thumbnail's MutableImageViewModel goes through the same binder as the channel
            // logo, with the same three null arguments.
            JasperImageViewModelBinder.bind(this.thumbnailImageView, viewModelThumbnailImage, lifecycleOwnerWrapper, null, null, null );
            LabelViewModelBinder.bind(this.contentDurationView, viewModelContentDuration, lifecycleOwnerWrapper);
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
