/*
 * Reads seven parts of the code view model and hands each to a binder together with the lifecycle
 * owner wrapper. The parts are the title, subtitle, verify-email and error labels, the error
 * image, and the resend and verify buttons. Setters set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears the bits under lock and, if any bit is set, rebinds all
 * seven views in one pass. The header, input and error containers are only located, never bound.
 */
package com.evtara.media.um.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtara.media.um.android.BR;
import com.evtara.media.um.android.R;
import com.evtara.media.um.binding.ImageViewModelBinder;
import com.evtara.media.um.binding.LoadingButtonBinding;
import com.evtara.media.um.dtc.emailverification.UmEmailVerificationContentViewModel;
import com.evtara.media.um.view.UmLoadingButton;
import com.evtara.media.um.viewmodel.common.UmLoadingButtonViewModel;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewEmailVerificationCodeBindingImpl extends ViewEmailVerificationCodeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by id rather than by binding tag, each mapped to a fixed slot after the eight
     * tagged slots 0 to 7.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(R.id.input_texts, 9);
        sViewsWithIds.put(R.id.error_fields, 10);
    }
    /**
     * Root scroll view from slot 0; no binder is applied to it.
     */
    @NonNull
    public final ScrollView mboundView0;
    /**
     * Error image from slot 4, filled from the view model's error image.
     */
    @NonNull
    public final ImageView mboundView4;

    public ViewEmailVerificationCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 to 7 come from binding tags, and 8 to 10 come from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ViewEmailVerificationCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument position ties a slot to a constructor parameter. For example, slot 1 feeds
        // title, slot 2 feeds subtitle, and slot 10 feeds errorFields.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[10]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (UmLoadingButton) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (UmLoadingButton) bindings[6]
            , (TextView) bindings[3]
            );
        // Tags are cleared only on views found by tag; header, inputTexts and errorFields come
        // from the id table and are left untouched.
        this.errorLabel.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.resendButton.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        this.verifyButton.setTag(null);
        this.verifyEmail.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x4 and schedules the first pass, so the
        // views are filled once even with no variables set.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, and a value of the wrong class fails in the cast.
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((UmEmailVerificationContentViewModel.UmEmailVerificationCodeViewModel) variable);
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
            // OR-ing preserves bits already set since the last pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable UmEmailVerificationContentViewModel.UmEmailVerificationCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, as the zero local-field count in the constructor shows, so
     * field changes never start a rebind here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step lets a setter running during this
            // pass leave a new bit and request another pass, so its change is not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LabelViewModel viewModelSubtitleLabel = null;
        LabelViewModel viewModelTitleLabel = null;
        ImageViewModel viewModelErrorImage = null;
        UmLoadingButtonViewModel viewModelResendButton = null;
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        UmLoadingButtonViewModel viewModelVerifyButton = null;
        UmEmailVerificationContentViewModel.UmEmailVerificationCodeViewModel viewModel = mViewModel;
        LabelViewModel viewModelErrorLabel = null;
        LabelViewModel viewModelVerifyEmailLabel = null;
        // Any of the three bits rebinds every view. For example, setLifecycleOwnerWrapper alone
        // leaves 0x1, and 0x1 & 0x7 is nonzero, so all seven binders run with the current view
        // model's parts.
        if ((dirtyFlags & 0x7L) != 0) {

                // With a null view model every getter is skipped, so each binder below receives
                // null rather than a value from an earlier pass.
                if (viewModel != null) {
                    // read viewModel.subtitleLabel
                    viewModelSubtitleLabel = viewModel.getSubtitleLabel();
                    // read viewModel.titleLabel
                    viewModelTitleLabel = viewModel.getTitleLabel();
                    // read viewModel.errorImage
                    viewModelErrorImage = viewModel.getErrorImage();
                    // read viewModel.resendButton
                    viewModelResendButton = viewModel.getResendButton();
                    // read viewModel.verifyButton
                    viewModelVerifyButton = viewModel.getVerifyButton();
                    // read viewModel.errorLabel
                    viewModelErrorLabel = viewModel.getErrorLabel();
                    // read viewModel.verifyEmailLabel
                    viewModelVerifyEmailLabel = viewModel.getVerifyEmailLabel();
                }


            LabelViewModelBinder.bind(this.errorLabel, viewModelErrorLabel, lifecycleOwnerWrapper);
            ImageViewModelBinder.bind(this.mboundView4, viewModelErrorImage, lifecycleOwnerWrapper, true);
            // Both buttons go through the loading-button binder, which takes the button view model
            // rather than a label view model.
            LoadingButtonBinding.bindLoadingButtonText(this.resendButton, viewModelResendButton, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.subtitle, viewModelSubtitleLabel, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.title, viewModelTitleLabel, lifecycleOwnerWrapper);
            LoadingButtonBinding.bindLoadingButtonText(this.verifyButton, viewModelVerifyButton, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.verifyEmail, viewModelVerifyEmailLabel, lifecycleOwnerWrapper);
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
