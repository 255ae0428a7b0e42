/*
 * Defines the typed binding for the ad-break info layout. It exposes seven views directly (skip
 * button, learn-more button, countdown row, separator, counter and two remaining-time texts) and
 * declares no bindable variables. The static inflate and bind overloads hand this layout's
 * resource id to the data binding library and cast the result back to this type. Callers use the
 * final fields to reach the views without looking them up by id.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;

public abstract class ViewJasperPlayerAdBreakInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton adSkipButton;

  @NonNull
  public final LinearLayout playerAdCountdown;

  @NonNull
  public final View playerAdCountdownSeparator;

  @NonNull
  public final TextView playerAdCounter;

  @NonNull
  public final AppCompatButton playerAdLearnMore;

  @NonNull
  public final TextView playerAdRemainingTime;

  @NonNull
  public final TextView playerAdRemainingTimeShort;

  /**
   * Each view is assigned once. The concrete subclass decides which mapped slot feeds each
   * parameter, so the parameter order here must match its super call.
   */
  public ViewJasperPlayerAdBreakInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton adSkipButton, LinearLayout playerAdCountdown,
      View playerAdCountdownSeparator, TextView playerAdCounter, AppCompatButton playerAdLearnMore,
      TextView playerAdRemainingTime, TextView playerAdRemainingTimeShort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adSkipButton = adSkipButton;
    this.playerAdCountdown = playerAdCountdown;
    this.playerAdCountdownSeparator = playerAdCountdownSeparator;
    this.playerAdCounter = playerAdCounter;
    this.playerAdLearnMore = playerAdLearnMore;
    this.playerAdRemainingTime = playerAdRemainingTime;
    this.playerAdRemainingTimeShort = playerAdRemainingTimeShort;
  }

  @NonNull
  public static ViewJasperPlayerAdBreakInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the inflated views join root; with false,
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperPlayerAdBreakInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperPlayerAdBreakInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding's type comes from this layout id, which is why it can be returned as
    // this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_jasper_player_ad_break_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewJasperPlayerAdBreakInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_jasper_player_ad_break_info, null, false, component);
  }

  /**
   * Wraps views that were already inflated from this layout, using the default component.
   */
  public static ViewJasperPlayerAdBreakInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperPlayerAdBreakInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewJasperPlayerAdBreakInfoBinding)bind(component, view, R.layout.view_jasper_player_ad_break_info);
  }
}
