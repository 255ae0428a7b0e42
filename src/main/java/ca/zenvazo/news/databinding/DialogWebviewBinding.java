/*
 * Gives typed access to the dialog_webview layout through the data binding library rather than
 * plain view binding. The class is abstract and extends ViewDataBinding, so views are located by
 * that base class and passed into the protected constructor. Every inflate and bind overload
 * funnels into inflateInternal or the base bind, keyed by R.layout.dialog_webview. The overloads
 * without a component fill it in from DataBindingUtil.getDefaultComponent().
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

public abstract class DialogWebviewBinding extends ViewDataBinding {
  @NonNull
  public final LayoutDialogHeaderDarkBinding barLayout;

  @NonNull
  public final FrameLayout customViewContainer;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  /**
   * The first three arguments are handed to ViewDataBinding, which manages the root view and the
   * count of observed fields. The rest are stored as final view references.
   */
  protected DialogWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutDialogHeaderDarkBinding barLayout, FrameLayout customViewContainer, ViewPager2 pager,
      ErrorMessageView vError, ProgressView vProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barLayout = barLayout;
    this.customViewContainer = customViewContainer;
    this.pager = pager;
    this.vError = vError;
    this.vProgress = vProgress;
  }

  @NonNull
  public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which is null when none
    // has been set, and delegates to the deprecated overload that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates dialog_webview and binds it, honouring attachToRoot itself, so
    // no manual addView is needed here.
    return ViewDataBinding.<DialogWebviewBinding>inflateInternal(inflater, R.layout.dialog_webview, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // stays unattached.
    return ViewDataBinding.<DialogWebviewBinding>inflateInternal(inflater, R.layout.dialog_webview, null, false, component);
  }

  public static DialogWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given the layout id so it can match the view to dialog_webview; its result
    // is cast to this abstract type.
    return (DialogWebviewBinding) bind(component, view, R.layout.dialog_webview);
  }
}
