/*
 * Implements the settings panel binding by mapping the root, the two included menus and the
 * background view, and by keeping a dirty-bit word. On each binding pass it forwards the wrapper
 * and view model to both menus before binding the panel itself. Bits 0x1 and 0x2 record changes
 * reported by the sub and main menu bindings, 0x4 the wrapper, 0x8 the view model and 0x10 a full
 * invalidation. Invalidation, pending checks, the lifecycle owner and execution all cascade to the
 * two nested bindings, so callers deal only with this outer object.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;

public class ViewJasperSettingsBindingImpl extends ViewJasperSettingsBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Slot 0, the root, includes the main menu layout into slot 1 and the sub menu layout into
    // slot 2; the size of 4 leaves slot 3 for the background found by id.
    sIncludes.setIncludes(0, 
        new String[] {"view_jasper_settings_main_menu", "view_jasper_settings_sub_menu"},
        new int[] {1, 2},
        new int[] {R.layout.view_jasper_settings_main_menu,
        R.layout.view_jasper_settings_sub_menu});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.panelBackground, 3);
  }

  public ViewJasperSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                       @NonNull View root) {
    // Four slots: root layout, main menu binding, sub menu binding and panel background.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4 /* numBindings */, sIncludes, sViewsWithIds));
  }

  public ViewJasperSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
    super(bindingComponent, root, 2
        , (ViewJasperSettingsMainMenuBinding) bindings[1]
        , (View) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (ViewJasperSettingsSubMenuBinding) bindings[2]
        );
    // Registers each nested menu as contained by this binding, so that their rebind requests are
    // routed through this one and run in its pass.
    setContainedBinding(this.mainMenu);
    this.settingsLayout.setTag(null);
    setContainedBinding(this.subMenu);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only 0x10, then invalidates both menus so they also redo every binding.
        mDirtyFlags = 0x10L;
    }
    mainMenu.invalidateAll();
    subMenu.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A pending menu counts as pending here too, because the menus are executed inside this
    // binding's pass.
    if (mainMenu.hasPendingBindings()) {
        return true;
    }
    if (subMenu.hasPendingBindings()) {
        return true;
    }
    return false;
  }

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

  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.lifecycleOwnerWrapper);
    super.requestRebind();
  }
  public void setViewModel(@Nullable JasperSettingsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Passes the same owner to both menus, so lifecycle-aware bindings inside them follow the same
    // lifecycle as the panel.
    super.setLifecycleOwner(lifecycleOwner);
    mainMenu.setLifecycleOwner(lifecycleOwner);
    subMenu.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the sub menu and 1 the main menu; only a whole-object change (BR._all)
    // marks a bit, and any other field id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeSubMenu((ViewJasperSettingsSubMenuBinding) object, fieldId);
      case 1 :
        return onChangeMainMenu((ViewJasperSettingsMainMenuBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeSubMenu(ViewJasperSettingsSubMenuBinding SubMenu, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeMainMenu(ViewJasperSettingsMainMenuBinding MainMenu, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    JasperSettingsViewModel viewModel = mViewModel;
    // 0x14 is the wrapper bit plus the full-invalidate bit; a lone setViewModel gives 0x8, so this
    // block is skipped while the next two run.
    if ((dirtyFlags & 0x14L) != 0) {
        this.mainMenu.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        this.subMenu.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        this.mainMenu.setViewModel(viewModel);
        this.subMenu.setViewModel(viewModel);
    }
    // 0x1c covers wrapper, view model and invalidation, so the menu-change bits 0x1 and 0x2 alone
    // never rebind the panel layout.
    if ((dirtyFlags & 0x1cL) != 0) {
        ViewModelBinderKt.bindViewModel(this.settingsLayout, viewModel, lifecycleOwnerWrapper);
    }
    // Runs the menus' pending bindings now, so their views reflect the values pushed above within
    // this same pass.
    executeBindingsOn(mainMenu);
    executeBindingsOn(subMenu);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
