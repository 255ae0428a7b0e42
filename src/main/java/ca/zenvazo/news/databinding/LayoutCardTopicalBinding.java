/*
 * Abstract binding for the topical card layout. It keeps typed references to seven of the layout's
 * views and two bindable variables: a lifecycle owner wrapper and a topical card view model. The
 * static inflate methods inflate R.layout.layout_card_topical, and the bind methods wrap a view
 * that is already inflated; all of them return the subclass that data binding maps to that layout.
 * The setters are abstract, so the subclass decides how a new value marks the binding dirty and
 * schedules a rebind. The getters only return the protected fields that those setters fill.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.news.R;

import com.evtara.media.news.sdk.viewmodel.topicalcard.TopicalCardViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class LayoutCardTopicalBinding extends ViewDataBinding {
  /**
   * Null until a wrapper is set. Only the subclass setter writes it, and getLifecycleOwnerWrapper
   * reads it back.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Null until a view model is set. With a null model, the subclass's next bind hands null to
   * every view binder.
   */
  @Bindable
  protected TopicalCardViewModel mViewModel;

  @NonNull
  public final FrameLayout card;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView dismissButton;

  @NonNull
  public final TextView dismissDescription;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView watchButton;

  /**
   * Receives views that the subclass has already located in the inflated hierarchy. The integer
   * count goes unchanged to ViewDataBinding.
   */
  protected LayoutCardTopicalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout card, LinearLayout content, ConstraintLayout contentContainer,
      TextView dismissButton, TextView dismissDescription, TextView title, TextView watchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.content = content;
    this.contentContainer = contentContainer;
    this.dismissButton = dismissButton;
    this.dismissDescription = dismissDescription;
    this.title = title;
    this.watchButton = watchButton;
  }

  /**
   * Uses the default binding component. The root, when given, supplies layout parameters to the
   * inflated view and receives that view when attachToRoot is true.
   */
  @NonNull
  public static LayoutCardTopicalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardTopicalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil, which returns the binding
    // registered for layout_card_topical and casts it to this type.
    return ViewDataBinding.<LayoutCardTopicalBinding>inflateInternal(inflater, R.layout.layout_card_topical, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCardTopicalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the new root gets no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardTopicalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCardTopicalBinding>inflateInternal(inflater, R.layout.layout_card_topical, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from layout_card_topical, using the default binding
   * component.
   */
  public static LayoutCardTopicalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCardTopicalBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCardTopicalBinding)bind(component, view, R.layout.layout_card_topical);
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public TopicalCardViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable TopicalCardViewModel viewModel);
}
