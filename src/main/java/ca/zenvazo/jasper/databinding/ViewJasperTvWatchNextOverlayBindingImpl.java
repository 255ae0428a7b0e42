/*
 * Concrete binding for the TV watch-next overlay that passes its two variables down to the
 * included base overlay binding. Each setter sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later copies and clears the flags under the lock. It then forwards only the
 * variables whose bits are set, and finally runs the pending work of the base binding. The base
 * binding is registered as local field 0, so a full change in it also marks this binding dirty.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.JasperWatchNextMinimizedPlayerOverlayViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewJasperTvWatchNextOverlayBindingImpl extends ViewJasperTvWatchNextOverlayBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // There are two binding slots: slot 0 is the root container and slot 1 is the included base
    // layout, which sits under slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, 
        new String[] {"view_jasper_tv_base_minimized_player_overlay"},
        new int[] {1},
        new int[] {R.layout.view_jasper_tv_base_minimized_player_overlay});
    sViewsWithIds = null;
  }

  public ViewJasperTvWatchNextOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public ViewJasperTvWatchNextOverlayBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 covers the included base binding, which onFieldChange handles as
    // case 0.
    super(bindingComponent, root, 1
      , (ca.zenvazo.jasper.databinding.ViewJasperTvBaseMinimizedPlayerOverlayBinding) bindings[1]
      , (FrameLayout) bindings[0]
      );
    // Links the included binding to this one as its container, so it is rebound along with this
    // binding.
    setContainedBinding(this.base);
    this.tvWatchNextContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-refresh bit and falls in both masks, 0xc and 0xa. After a full
        // invalidate, executeBindings therefore forwards both variables.
        mDirtyFlags = 0x8L;
    }
    base.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (base.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.lifecycleOwnerWrapper == variableId) {
      setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.JasperWatchNextMinimizedPlayerOverlayViewModel) variable);
    }
    else {
      // Returns false for an id this layout does not declare, so the caller can tell the variable
      // was not accepted.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
        // Bit 0x2 is the one tested by mask 0xa in executeBindings.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.lifecycleOwnerWrapper);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable JasperWatchNextMinimizedPlayerOverlayViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to the included layout, so both bindings observe with one lifecycle.
    base.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeBase((ca.zenvazo.jasper.databinding.ViewJasperTvBaseMinimizedPlayerOverlayBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBase(ViewJasperTvBaseMinimizedPlayerOverlayBinding Base, int fieldId) {
    // Only a whole-object change (BR._all) marks this binding dirty. A single-property change in
    // the included binding returns false and triggers no rebind here.
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
      }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means that a setter racing with this call sets a fresh
    // bit. That bit is handled on the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.JasperWatchNextMinimizedPlayerOverlayViewModel viewModel = mViewModel;
    // Mask 0xc is viewModel (0x4) or full refresh (0x8). For example, after only setViewModel the
    // flags are 0x4. Since 0x4 & 0xc is nonzero the view model is forwarded, while 0x4 & 0xa is
    // zero so the wrapper is skipped.
    if ((dirtyFlags & 0xcL) != 0) {
        this.base.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        this.base.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
    }
    // Runs the included binding's pending bindings now, so its views are updated in the same pass.
    executeBindingsOn(base);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): base
      flag 1 (0x2L): lifecycleOwnerWrapper
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
