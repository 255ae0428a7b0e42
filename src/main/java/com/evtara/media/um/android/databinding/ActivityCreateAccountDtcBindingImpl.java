/*
 * The concrete binding for the create-account screen maps twelve view slots, including an included
 * toolbar binding. It wires nine views to view models read from UmCreateAccountViewModel, and
 * keeps the nested toolbar binding invalidated, rebound and given the same lifecycle owner. Each
 * setter sets one dirty bit and requests a rebind. executeBindings snapshots and clears the bits,
 * fetches the child view models when a relevant bit is set, and passes each one, with the
 * lifecycle wrapper, to its binder. The toolbar then runs its own pending bindings at the end of
 * every pass.
 */
package com.evtara.media.um.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evtara.media.um.android.BR;
import com.evtara.media.um.android.R;
import com.evtara.media.um.binding.InputTextWithImageBinding;
import com.evtara.media.um.binding.LoadingButtonBinding;
import com.evtara.media.um.binding.UmTextViewBinding;
import com.evtara.media.um.common.UmAccountFooterView;
import com.evtara.media.um.dtc.subscribe.UmCreateAccountViewModel;
import com.evtara.media.um.view.UmLoadingButton;
import com.evtara.media.um.viewmodel.common.HtmlLabelViewModel;
import com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel;
import com.evtara.media.um.viewmodel.common.UmLoadingButtonViewModel;
import com.evtara.media.um.viewmodel.component.UmInputTextWithIconViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder;
import com.dralanor.trikot.viewmodels.HiddenVisibility;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ActivityCreateAccountDtcBindingImpl extends ActivityCreateAccountDtcBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0, the root, includes view_um_toolbar, whose binding occupies slot 10 of the twelve.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(0, 
            new String[] {"view_um_toolbar"},
            new int[] {10},
            new int[] {R.layout.view_um_toolbar});
    sViewsWithIds = new SparseIntArray();
    // The header has no binding expression and is found by id in slot 11, which is why its tag is
    // never cleared below.
    sViewsWithIds.put(R.id.header, 11);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityCreateAccountDtcBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has twelve slots, one per tagged, id-matched or included view, filled from the
    // layout's binding tags, sIncludes and sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityCreateAccountDtcBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There is one local field: index 0 is the toolbar binding, watched through onFieldChange.
    super(bindingComponent, root, 1
        , (TextView) bindings[3]
        , (UmLoadingButton) bindings[7]
        , (TextInputEditText) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (ConstraintLayout) bindings[11]
        , (UmAccountFooterView) bindings[9]
        , (TextView) bindings[8]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (ViewUmToolbarBinding) bindings[10]
        );
    this.accountButton.setTag(null);
    this.continueButton.setTag(null);
    this.emailInput.setTag(null);
    this.emailLabel.setTag(null);
    this.errorLabel.setTag(null);
    this.legalFooter.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.signInButton.setTag(null);
    this.subtitleLabel.setTag(null);
    this.title.setTag(null);
    // Registers the toolbar as a nested binding so that its changes reach onFieldChange as local
    // field 0.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit layout: 0x1 means the toolbar changed, 0x2 the lifecycle wrapper, 0x4 the view model,
      // and 0x8 a full refresh.
      mDirtyFlags = 0x8L;
    }
    // The toolbar keeps its own flags, so it has to be invalidated separately.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar counts as pending here, since executeBindings drives it.
    if (toolbar.hasPendingBindings()) {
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
      setViewModel((UmCreateAccountViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.lifecycleOwnerWrapper);
    super.requestRebind();
  }
  @Override
  public void setViewModel(
      @Nullable UmCreateAccountViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 marks the view model. Any of 0x2, 0x4 or 0x8 falls under the 0xe mask and rebinds
      // all nine views.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner to the toolbar binding, which gets it by no other path in this class.
    this.toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onToolbarChanged((ViewUmToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onToolbarChanged(ViewUmToolbarBinding Toolbar, int fieldId) {
    // Only a whole-binding change (BR._all) sets the toolbar bit. A change to a single toolbar
    // property returns false and sets nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock, so that setters running during the pass leave their
      // bits for the next one.
      mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    UmLegalFooterViewModel legalFooterViewModelGet = null;
    HtmlLabelViewModel subtitleLabelViewModelGet = null;
    LabelViewModel emailAddressLabelViewModelGet = null;
    UmInputTextWithIconViewModel emailAddressInputGet = null;
    ButtonViewModel zenvazoAccountButtonGet = null;
    UmCreateAccountViewModel viewModel = mViewModel;
    LabelViewModel titleLabelViewModelGet = null;
    UmLoadingButtonViewModel continueButtonViewModelGet = null;
    ButtonViewModel signInButtonViewModelGet = null;
    LabelViewModel errorLabelViewModelGet = null;

    // Mask 0xe is 0x2 | 0x4 | 0x8 and leaves out the toolbar bit. If only the toolbar changed,
    // dirtyFlags is 0x1, 0x1 & 0xe is zero, and only the toolbar pass below runs.
    if ((dirtyFlags & 0xeL) != 0) {

        // A null view model leaves all nine child view models null, and each binder is then called
        // with null.
        if (viewModel != null) {
          // read viewModel.emailAddressLabel
          emailAddressLabelViewModelGet = viewModel.getEmailAddressLabel();
          // read viewModel.legalFooter
          legalFooterViewModelGet = viewModel.getLegalFooter();
          // read viewModel.titleLabel
          titleLabelViewModelGet = viewModel.getTitleLabel();
          // read viewModel.continueButton
          continueButtonViewModelGet = viewModel.getContinueButton();
          // read viewModel.emailAddressInput
          emailAddressInputGet = viewModel.getEmailAddressInput();
          // read viewModel.zenvazoAccountButton
          zenvazoAccountButtonGet = viewModel.getZenvazoAccountButton();
          // read viewModel.errorLabel
          errorLabelViewModelGet = viewModel.getErrorLabel();
          // read viewModel.subtitleLabel
          subtitleLabelViewModelGet = viewModel.getSubtitleLabel();
          // read viewModel.signInButton
          signInButtonViewModelGet = viewModel.getSignInButton();
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {

      ButtonViewModelBinder.bind(this.accountButton, zenvazoAccountButtonGet, lifecycleOwnerWrapper);
      // The continue button gets its text through a loading-button adapter rather than through
      // ButtonViewModelBinder.
      LoadingButtonBinding.bindLoadingButtonText(this.continueButton, continueButtonViewModelGet, lifecycleOwnerWrapper);
      InputTextWithImageBinding.bind(this.emailInput, emailAddressInputGet, lifecycleOwnerWrapper);
      LabelViewModelBinder.bind(this.emailLabel, emailAddressLabelViewModelGet, lifecycleOwnerWrapper);
      // This is the only binding here that passes a HiddenVisibility argument, INVISIBLE.
      LabelViewModelBinder.bind(this.errorLabel, errorLabelViewModelGet, HiddenVisibility.INVISIBLE, lifecycleOwnerWrapper);
      UmAccountFooterView.bindViewModel(this.legalFooter, legalFooterViewModelGet, lifecycleOwnerWrapper);
      ButtonViewModelBinder.bind(this.signInButton, signInButtonViewModelGet, lifecycleOwnerWrapper);
      UmTextViewBinding.bind(this.subtitleLabel, subtitleLabelViewModelGet, lifecycleOwnerWrapper);
      LabelViewModelBinder.bind(this.title, titleLabelViewModelGet, lifecycleOwnerWrapper);
    }
    // Runs on every pass regardless of the flags, so the toolbar can flush its own pending
    // bindings.
    executeBindingsOn(toolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
