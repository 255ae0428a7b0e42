/*
 * Maps the tagged root and six views found by id into a seven-slot array and assigns them to
 * fields, but binds no expressions. The lifecycle owner wrapper is only stored when set, and
 * executeBindings only clears the dirty mask, so the views get no values from this class.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewJasperTvPanelBindingImpl extends ViewJasperTvPanelBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id sends its view to the array slot named here; slot 0 is left for the tagged root.
    sViewsWithIds.put(R.id.tv_panel_view, 1);
    sViewsWithIds.put(R.id.tv_panel_separator, 2);
    sViewsWithIds.put(R.id.tv_panel_title_icon, 3);
    sViewsWithIds.put(R.id.tv_panel_title, 4);
    sViewsWithIds.put(R.id.tv_panel_recycler_view, 5);
    sViewsWithIds.put(R.id.tv_panel_extra_option_button, 6);
  }

  public ViewJasperTvPanelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public ViewJasperTvPanelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order ties views to fields: 0 is the root, 1 the panel view, 2 the separator, 3 the
    // title icon, 4 the title, 5 the recycler and 6 the extra option button.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
    // Only the root carries a binding tag, so only its tag is cleared; the views found by id keep
    // theirs.
    this.tvPanelRootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-invalidation bit; no method in this class sets the wrapper bit 0x1.
        mDirtyFlags = 0x2L;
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
    if (BR.lifecycleOwnerWrapper == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    // Only stores the reference: no dirty bit, notification or rebind follows, and executeBindings
    // reads nothing from it.
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the mask makes hasPendingBindings report false until invalidateAll runs again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): null
    flag mapping end*/
}
