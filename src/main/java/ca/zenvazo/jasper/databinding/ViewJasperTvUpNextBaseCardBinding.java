/*
 * Holds the views and bindable variables of the up-next card layout so callers can reach them as
 * typed fields. It keeps final references to the card's six views and two bindable variables: a
 * card view model and a lifecycle owner wrapper. Every static inflate and bind method ends in
 * ViewDataBinding inflation or binding against view_jasper_tv_up_next_base_card, using
 * DataBindingUtil's default component when none is given. The setters are abstract, so a subclass
 * decides how a new value schedules a rebind. The getters return the last value stored, which is
 * null until a setter runs.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextBaseViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperTvUpNextBaseCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout upNextContent;

  @NonNull
  public final TextView upNextContentSubtitle;

  @NonNull
  public final TextView upNextContentTitle;

  @NonNull
  public final ConstraintLayout upNextCustomBorder;

  @NonNull
  public final TextView upNextPlayingInLabel;

  @NonNull
  public final ImageView upNextThumbnail;

  /**
   * Stored here so getViewModel can return it; the subclass reads this field when it rebinds the
   * card's views.
   */
  @Bindable
  protected JasperUpNextBaseViewModel mViewModel;

  /**
   * The subclass passes this wrapper to every view binder it calls, alongside each child view
   * model.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * _localFieldCount is the number of observable local fields the subclass watches; the view
   * arguments go into the public finals in the order given.
   */
  public ViewJasperTvUpNextBaseCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout upNextContent, TextView upNextContentSubtitle, TextView upNextContentTitle,
      ConstraintLayout upNextCustomBorder, TextView upNextPlayingInLabel, ImageView upNextThumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.upNextContent = upNextContent;
    this.upNextContentSubtitle = upNextContentSubtitle;
    this.upNextContentTitle = upNextContentTitle;
    this.upNextCustomBorder = upNextCustomBorder;
    this.upNextPlayingInLabel = upNextPlayingInLabel;
    this.upNextThumbnail = upNextThumbnail;
  }

  /**
   * Abstract so the concrete binding can record a dirty bit and request a rebind along with
   * storing the value.
   */
  public abstract void setViewModel(@Nullable JasperUpNextBaseViewModel viewModel);

  @Nullable
  public JasperUpNextBaseViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Fills in the default binding component and delegates to the four-argument inflate.
   */
  @NonNull
  public static ViewJasperTvUpNextBaseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperTvUpNextBaseCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * parent and attachToParent follow LayoutInflater: with attachToParent true the inflated root is
   * added to parent.
   */
  @NonNull
  @Deprecated
  public static ViewJasperTvUpNextBaseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvUpNextBaseCardBinding>inflateInternal(inflater, R.layout.view_jasper_tv_up_next_base_card, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvUpNextBaseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false yields a detached view that no parent's layout params have been
    // applied to.
    return ViewDataBinding.<ViewJasperTvUpNextBaseCardBinding>inflateInternal(inflater, R.layout.view_jasper_tv_up_next_base_card, null, false, component);
  }

  /**
   * Wraps a view already inflated from the card layout instead of inflating a new one.
   */
  public static ViewJasperTvUpNextBaseCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvUpNextBaseCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewJasperTvUpNextBaseCardBinding)bind(component, view, R.layout.view_jasper_tv_up_next_base_card);
  }
}
