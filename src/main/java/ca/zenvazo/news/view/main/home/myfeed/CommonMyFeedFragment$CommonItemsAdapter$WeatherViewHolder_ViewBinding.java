/*
 * Binds the mini weather card's views: the condition icon, current temperature, city, description,
 * feels-like value and its box, and the clickable card root. Every lookup is required, so a layout
 * missing any of these ids fails when the holder is built rather than later when weather data
 * arrives. unbind nulls the holder reference before the fields, so a second call throws.
 */
package ca.zenvazo.news.view.main.home.myfeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class CommonMyFeedFragment$CommonItemsAdapter$WeatherViewHolder_ViewBinding implements Unbinder {

    private CommonMyFeedFragment.CommonItemsAdapter.WeatherViewHolder target;

    @UiThread
    public CommonMyFeedFragment$CommonItemsAdapter$WeatherViewHolder_ViewBinding(CommonMyFeedFragment.CommonItemsAdapter.WeatherViewHolder target, View source) {
        this.target = target;
        target.mImageViewCurrentDescription = (ImageView) Utils.findRequiredViewAsType(source, R.id.img_current_description, "field 'mImageViewCurrentDescription'", ImageView.class);
        target.mTextViewCurrentTemperature = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_current_temperature, "field 'mTextViewCurrentTemperature'", TextView.class);
        target.mTextViewCity = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'mTextViewCity'", TextView.class);
        target.mTextViewCurrentDescription = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_current_description, "field 'mTextViewCurrentDescription'", TextView.class);
        target.mTextFeelsLikeTemperature = (TextView) Utils.findRequiredViewAsType(source, R.id.feels_like_temperature, "field 'mTextFeelsLikeTemperature'", TextView.class);
        // The box is bound as a plain View because the holder only changes its visibility.
        target.mFeelsLikeBox = Utils.findRequiredView(source, R.id.feels_like, "field 'mFeelsLikeBox'");
        // The root is typed as ConstraintLayout here, so the layout's R.id.card must be of that
        // class or the type check throws.
        target.card = (ConstraintLayout) Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonMyFeedFragment.CommonItemsAdapter.WeatherViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mImageViewCurrentDescription = null;
        target.mTextViewCurrentTemperature = null;
        target.mTextViewCity = null;
        target.mTextViewCurrentDescription = null;
        target.mTextFeelsLikeTemperature = null;
        target.mFeelsLikeBox = null;
        target.card = null;
    }
}
