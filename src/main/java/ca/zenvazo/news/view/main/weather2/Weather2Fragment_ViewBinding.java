/*
 * Binds the four views Weather2Fragment marks with BindView to its fields by id, after the base
 * binding has bound the inherited ones, and clears them again on unbind.
 */
package ca.zenvazo.news.view.main.weather2;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.view.base.BaseDialogFragment_ViewBinding;

public class Weather2Fragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private Weather2Fragment target;

  @UiThread
  public Weather2Fragment_ViewBinding(Weather2Fragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails, naming the quoted field, when the id is missing from the layout or the
    // view has a different type.
    target.mHeaderLogo = Utils.findRequiredViewAsType(source, R.id.img_header_logo, "field 'mHeaderLogo'", ImageView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_weather, "field 'mSwipeRefreshLayout'", BrandedSwipeRefreshLayout.class);
    target.mWeatherCityText = Utils.findRequiredViewAsType(source, R.id.weather_city_text, "field 'mWeatherCityText'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.weather_2_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    Weather2Fragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after release; super.unbind then
    // clears the base bindings.
    target.mHeaderLogo = null;
    target.mSwipeRefreshLayout = null;
    target.mWeatherCityText = null;
    target.mWebView = null;

    super.unbind();
  }
}
