/*
 * Concrete binding for the topical card. It finds the layout's views, keeps a bitmask of which
 * variables changed, and pushes the view model's nested label, button and image models into those
 * views. Setting the lifecycle owner wrapper or the view model sets one flag bit and requests a
 * rebind. Later, executeBindings takes and clears the flags under the object lock, reads the whole
 * view model tree, and calls a binder helper for each bound view. Any set bit rebinds every view.
 * Changes made inside the view models are not observed here, because onFieldChange reports
 * nothing.
 */
package ca.zenvazo.news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.ImageViewModelBinder;

import com.evtara.media.news.sdk.viewmodel.topicalcard.TopicalCardContentViewModel;
import com.evtara.media.news.sdk.viewmodel.topicalcard.TopicalCardDismissOptionsViewModel;
import com.evtara.media.news.sdk.viewmodel.topicalcard.TopicalCardViewModel;
import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder;
import com.dralanor.trikot.viewmodels.HiddenVisibility;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;

public class LayoutCardTopicalBindingImpl extends LayoutCardTopicalBinding {

  /**
   * No included sub-layouts are mapped, so mapBindings receives null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that have an id but no binding expression. Each value is the slot where mapBindings
   * stores that view, after the expression-bound slots 0 to 12.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card, 13);
    sViewsWithIds.put(R.id.content, 14);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Slot 12 of the bindings array. It receives the dismiss options cancel button model.
   */
  @NonNull
  private final TextView mboundView12;

  /**
   * Slot 2. It receives the top-level dismiss button model, which is separate from the dismiss
   * options' own dismiss button.
   */
  @NonNull
  private final ImageButton mboundView2;

  @NonNull
  private final ImageView mboundView4;

  @NonNull
  private final TextView mboundView5;

  @NonNull
  private final LinearLayout mboundView6;

  @NonNull
  private final TextView mboundView7;

  @NonNull
  private final ConstraintLayout mboundView8;

  /**
   * Maps the inflated hierarchy into a 15-slot array before the private constructor runs. Indexes
   * 0 to 12 hold the expression-bound views and 13 and 14 hold card and content.
   */
  public LayoutCardTopicalBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private LayoutCardTopicalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local observable fields are passed on, which is why onFieldChange never has anything to
    // handle.
    super(bindingComponent, root, 0
      , (android.widget.FrameLayout) bindings[13]
      , (android.widget.LinearLayout) bindings[14]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[11]
      );
    // Every view taken from slots 0 to 12 has its tag cleared. Card and content, which were found
    // by id, keep theirs.
    this.contentContainer.setTag(null);
    this.dismissButton.setTag(null);
    this.dismissDescription.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView12 = (android.widget.TextView) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView2 = (android.widget.ImageButton) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (android.widget.ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.LinearLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
    this.mboundView8.setTag(null);
    this.title.setTag(null);
    this.watchButton.setTag(null);
    // Records this binding on the root view, so a later lookup of the binding for that view finds
    // this object.
    setRootTag(root);
    // Replaces the all-ones initial flags with the invalidate-all bit and schedules the first
    // bind. The views are therefore filled, with null models, even if no variable is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because the invalidate bit alone already makes executeBindings
      // rebind every view.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from a setter or invalidateAll until the next executeBindings clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 2 and 3 match the ids the setters pass to notifyPropertyChanged. A value of the wrong
    // type for either id fails the cast with ClassCastException. Any other id changes nothing and
    // returns false.
    if (2 == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (3 == variableId) {
      setViewModel((TopicalCardViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Writes the field first and then sets bit 0x1 under the lock, so an executeBindings that takes
   * the bit also sees the new wrapper.
   */
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  /**
   * Same order as the wrapper setter, using bit 0x2 and property id 3. A null view model is
   * accepted.
   */
  public void setViewModel(@Nullable TopicalCardViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never triggers a rebind from here.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes a snapshot and clears it under the lock. A setter that runs while the binders execute
    // sets its bit again and schedules another pass, so its change is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    TopicalCardViewModel viewModel = mViewModel;
    LabelViewModel viewModelTitle = null;
    LabelViewModel viewModelDismissOptionsDescription = null;
    ButtonViewModel viewModelDismissOptionsDismissButton = null;
    ButtonViewModel viewModelDismissOptionsWatchButton = null;
    ButtonViewModel viewModelDismissButton = null;
    ButtonViewModel viewModelCardContentCardActionButton = null;
    ImageViewModel viewModelCardContentImage = null;
    LabelViewModel viewModelCardContentDescription = null;
    TopicalCardContentViewModel viewModelCardContent = null;
    TopicalCardDismissOptionsViewModel viewModelDismissOptions = null;
    ButtonViewModel viewModelDismissOptionsCancelButton = null;

    // The mask 0x7 covers all three flags. For example, after setViewModel the flags are 0x2, and
    // 0x2 & 0x7 = 0x2, so the tree is read again even though the wrapper did not change.
    if ((dirtyFlags & 0x7L) != 0) {



                // Each level is read only when its parent is non-null. A missing view model,
                // dismiss options or card content leaves its children null instead of throwing.
                if (viewModel != null) {
                    // read viewModel.dismissOptions
                    viewModelDismissOptions = viewModel.getDismissOptions();
                    // read viewModel.dismissButton
                    viewModelDismissButton = viewModel.getDismissButton();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.cardContent
                    viewModelCardContent = viewModel.getCardContent();
                }


                if (viewModelDismissOptions != null) {
                    // read viewModel.dismissOptions.description
                    viewModelDismissOptionsDescription = viewModelDismissOptions.getDescription();
                    // read viewModel.dismissOptions.dismissButton
                    viewModelDismissOptionsDismissButton = viewModelDismissOptions.getDismissButton();
                    // read viewModel.dismissOptions.watchButton
                    viewModelDismissOptionsWatchButton = viewModelDismissOptions.getWatchButton();
                    // read viewModel.dismissOptions.cancelButton
                    viewModelDismissOptionsCancelButton = viewModelDismissOptions.getCancelButton();
                }
                if (viewModelCardContent != null) {
                    // read viewModel.cardContent.cardActionButton
                    viewModelCardContentCardActionButton = viewModelCardContent.getCardActionButton();
                    // read viewModel.cardContent.image
                    viewModelCardContentImage = viewModelCardContent.getImage();
                    // read viewModel.cardContent.description
                    viewModelCardContentDescription = viewModelCardContent.getDescription();
                }
    }
    // The same condition as above, so reading the tree and binding the views always happen
    // together. The same wrapper goes to every binder.
    if ((dirtyFlags & 0x7L) != 0) {

      // The content container gets HiddenVisibility.INVISIBLE as an explicit argument. The dismiss
      // options container below uses the overload without it.
      ViewModelBinderKt.bindViewModel(this.contentContainer, viewModelCardContent, HiddenVisibility.INVISIBLE, lifecycleOwnerWrapper);
      ButtonViewModelBinder.bind(this.dismissButton, viewModelDismissOptionsDismissButton, lifecycleOwnerWrapper);
      LabelViewModelBinder.bind(this.dismissDescription, viewModelDismissOptionsDescription, lifecycleOwnerWrapper);
      ButtonViewModelBinder.bind(this.mboundView12, viewModelDismissOptionsCancelButton, lifecycleOwnerWrapper);
      ButtonViewModelBinder.bind(this.mboundView2, viewModelDismissButton, lifecycleOwnerWrapper);
      ImageViewModelBinder.bind(this.mboundView4, viewModelCardContentImage, lifecycleOwnerWrapper, true);
      LabelViewModelBinder.bind(this.mboundView5, viewModelCardContentDescription, lifecycleOwnerWrapper);
      // The card action button model drives two views, mboundView6 and the text view mboundView7.
      ButtonViewModelBinder.bind(this.mboundView6, viewModelCardContentCardActionButton, lifecycleOwnerWrapper);
      ButtonViewModelBinder.bind(this.mboundView7, viewModelCardContentCardActionButton, lifecycleOwnerWrapper);
      ViewModelBinderKt.bindViewModel(this.mboundView8, viewModelDismissOptions, lifecycleOwnerWrapper);
      LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
      ButtonViewModelBinder.bind(this.watchButton, viewModelDismissOptionsWatchButton, lifecycleOwnerWrapper);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
    flag mapping end*/
}
