/*
 * Gives typed access to the views of the dialog_weather_2 layout, whose root is a
 * ConstraintLayout. The six required children are a header include, a BrandedSwipeRefreshLayout,
 * error and progress views, a WebView and a TextView. bind looks them up in that order and builds
 * the binding only when all are present. Callers either inflate a new tree, which is then bound,
 * or call bind on a tree they already hold. In both cases the first missing view raises a
 * NullPointerException that names its id.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

public final class DialogWeather2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutDialogHeaderBinding barLayout;

  @NonNull
  public final BrandedSwipeRefreshLayout srlWeather;

  @NonNull
  public final ErrorMessageView vError;

  @NonNull
  public final ProgressView vProgress;

  @NonNull
  public final WebView weather2Webview;

  @NonNull
  public final TextView weatherCityText;

  private DialogWeather2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutDialogHeaderBinding barLayout,
      @NonNull BrandedSwipeRefreshLayout srlWeather, @NonNull ErrorMessageView vError,
      @NonNull ProgressView vProgress, @NonNull WebView weather2Webview,
      @NonNull TextView weatherCityText) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.srlWeather = srlWeather;
    this.vError = vError;
    this.vProgress = vProgress;
    this.weather2Webview = weather2Webview;
    this.weatherCityText = weatherCityText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeather2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeather2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflate time, and attaching is done by the
    // explicit addView below. With attachToParent true and a null parent, that call fails.
    View root = inflater.inflate(R.layout.dialog_weather_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeather2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bar_layout;
      View barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }
      // LayoutDialogHeaderBinding.bind checks the header's own children, and any failure there
      // surfaces before srl_weather is searched.
      LayoutDialogHeaderBinding binding_barLayout = LayoutDialogHeaderBinding.bind(barLayout);

      id = R.id.srl_weather;
      BrandedSwipeRefreshLayout srlWeather = ViewBindings.findChildViewById(rootView, id);
      if (srlWeather == null) {
        break missingId;
      }

      id = R.id.v_error;
      ErrorMessageView vError = ViewBindings.findChildViewById(rootView, id);
      if (vError == null) {
        break missingId;
      }

      id = R.id.v_progress;
      ProgressView vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      id = R.id.weather_2_webview;
      WebView weather2Webview = ViewBindings.findChildViewById(rootView, id);
      if (weather2Webview == null) {
        break missingId;
      }

      id = R.id.weather_city_text;
      TextView weatherCityText = ViewBindings.findChildViewById(rootView, id);
      if (weatherCityText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast to ConstraintLayout throws
      // ClassCastException if the root has another type.
      return new DialogWeather2Binding((ConstraintLayout) rootView, binding_barLayout, srlWeather,
          vError, vProgress, weather2Webview, weatherCityText);
    }
    // getResourceName converts the numeric id to a readable name of the form package:id/entry for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
