/*
 * Binds the create-password form from a UmPasswordViewModel: one pass reads the password input,
 * rules list, password label, create button and error label from the model. It then hands each to
 * its binder together with the lifecycle owner wrapper. Setters and invalidateAll mark bits in
 * mDirtyFlags (0x1 wrapper, 0x2 view model, 0x4 everything) and request a rebind. executeBindings
 * takes and clears those bits under one lock before reading the fields. Zero local observable
 * fields are registered, so onFieldChange always returns false.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evtara.media.um.android.BR;
import com.evtara.media.um.android.R;
import com.evtara.media.um.binding.LoadingButtonBinding;
import com.evtara.media.um.view.UmLoadingButton;
import com.evtara.media.um.viewmodel.common.UmLoadingButtonViewModel;
import com.evtara.media.um.viewmodel.password.UmPasswordRuleViewModel;
import com.evtara.media.um.viewmodel.password.UmPasswordViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralanor.trikot.viewmodels.InputTextViewModel;
import com.dralanor.trikot.viewmodels.InputTextViewModelBinder;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ListBinding;
import com.dralanor.trikot.viewmodels.ListViewModel;

public class ViewCreatePasswordBindingImpl extends ViewCreatePasswordBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The password TextInputLayout is found by its id and placed in slot 6, unlike the other
    // views, which are captured by index.
    sViewsWithIds.put(R.id.password, 6);
  }
  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  // state
  public long mDirtyFlags = -1L;

  public ViewCreatePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots are mapped: 0 root, 1 passwordLabel, 2 passwordInput, 3 rules, 4 error, 5
    // createButton, and 6 password, the last one by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ViewCreatePasswordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (UmLoadingButton) bindings[5]
        , (TextView) bindings[4]
        , (TextInputLayout) bindings[6]
        , (TextInputEditText) bindings[2]
        , (TextView) bindings[1]
        , (RecyclerView) bindings[3]
        );
    // Each captured view has its tag reset to null; the id-mapped password layout is left
    // unchanged.
    this.createButton.setTag(null);
    this.error.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.passwordInput.setTag(null);
    this.passwordLabel.setTag(null);
    this.rules.setTag(null);
    setRootTag(root);
    // Sets 0x4, so the first pass binds all five views even before any variable is set.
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
      // True from construction, because mDirtyFlags starts at -1, until executeBindings clears it.
      if (mDirtyFlags != 0) {
        return true;
      }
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
      setViewModel((UmPasswordViewModel) variable);
    }
    else {
      // Any id other than the two variables is rejected with false, and no field is changed.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.lifecycleOwnerWrapper);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable UmPasswordViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 marks the view model dirty; the field is assigned first, so the pass that sees this
      // bit reads the new model.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing inside the lock lets a setter called during this pass set a fresh bit and
      // schedule another rebind.
      mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    InputTextViewModel viewModelPasswordInput = null;
    ListViewModel<UmPasswordRuleViewModel> viewModelRules = null;
    UmLoadingButtonViewModel viewModelCreateButton = null;
    UmPasswordViewModel viewModel = mViewModel;
    LabelViewModel viewModelErrorLabel = null;
    LabelViewModel viewModelPasswordLabel = null;

    // The 0x7 mask joins all three bits, so any change rebinds every view; for example, a lone
    // setLifecycleOwnerWrapper leaves 0x1, and 0x1 & 0x7 = 0x1, which is nonzero.
    if ((dirtyFlags & 0x7L) != 0) {
      // A null model leaves all five locals null, and the binders below still run, so each view
      // receives null rather than keeping an old value.
      if (viewModel != null) {
        // read viewModel.passwordInput
        viewModelPasswordInput = viewModel.getPasswordInput();
        // read viewModel.rules
        viewModelRules = viewModel.getRules();
        // read viewModel.passwordLabel
        viewModelPasswordLabel = viewModel.getPasswordLabel();
        // read viewModel.createButton
        viewModelCreateButton = viewModel.getCreateButton();
        // read viewModel.errorLabel
        viewModelErrorLabel = viewModel.getErrorLabel();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Every binder receives the same lifecycle owner wrapper, which may be null if it was never
      // set.
      LoadingButtonBinding.bindLoadingButtonText(this.createButton, viewModelCreateButton, lifecycleOwnerWrapper);
      LabelViewModelBinder.bind(this.error, viewModelErrorLabel, lifecycleOwnerWrapper);
      InputTextViewModelBinder.bind(this.passwordInput, viewModelPasswordInput, lifecycleOwnerWrapper);
      LabelViewModelBinder.bind(this.passwordLabel, viewModelPasswordLabel, lifecycleOwnerWrapper);
      // Binds the rules RecyclerView to the model's ListViewModel of UmPasswordRuleViewModel
      // items.
      ListBinding.bindList(this.rules, viewModelRules, lifecycleOwnerWrapper);
    }
  }
}
