/*
 * Maps the single root view, a FrameLayout in slot 0, and has no variables or expressions, so
 * executeBindings only clears the dirty mask. Its one flag, 0x1, is set by invalidateAll to mark a
 * pending pass, and any set bit makes hasPendingBindings report true.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewJasperTvMinimizedPlayerOverlayHolderBindingImpl extends ViewJasperTvMinimizedPlayerOverlayHolderBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ViewJasperTvMinimizedPlayerOverlayHolderBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot is enough because the root container is the only mapped view and no view is looked
    // up by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  public ViewJasperTvMinimizedPlayerOverlayHolderBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        );
    // Clears the root's binding tag once mapBindings has placed the root in slot 0.
    this.tvMinimizedPlayerOverlayContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing is bound here; clearing the mask makes hasPendingBindings report false after a pass,
    // until invalidateAll sets 0x1 again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
