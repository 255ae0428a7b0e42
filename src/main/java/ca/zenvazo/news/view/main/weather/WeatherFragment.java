/*
 * Shows weather as a dialog fragment. Once the view exists, it observes the view model's city,
 * forecast, loading, warning, error and toolbar-icon streams and pushes each new value into
 * view-bound widgets. Current conditions fill single text and image views, day parts fill up to
 * five widgets, and daily forecasts fill up to seven. A non-empty city also sends a screen event
 * and a custom analytics event off the UI thread. Pull-to-refresh and the error retry both call
 * loadContent, whose results arrive back through the same observers.
 */
package ca.zenvazo.news.view.main.weather;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.util.ui.weather.WeatherDailyForecastWidgetView;
import ca.zenvazo.news.util.ui.weather.WeatherDayPartForecastWidgetView;
import ca.zenvazo.news.util.ui.weather.WeatherTemperatureHighLowWidgetView;
import ca.zenvazo.news.view.base.BaseDialogFragment;
import ca.zenvazo.news.view.main.weather2.Weather2ToolbarViewModel;
import ca.zenvazo.news.view.presentation.model.weather.WeatherCurrentConditionsPresentationEntity;
import ca.zenvazo.news.view.presentation.model.weather.WeatherDailyForecastPresentationEntity;
import ca.zenvazo.news.view.presentation.model.weather.WeatherDayPartPresentationEntity;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Abstract, so only subclasses are instantiated. The WeatherViewModel type argument ties the base
 * class to the injected mViewModel returned by getViewModel.
 */
public abstract class WeatherFragment extends BaseDialogFragment<WeatherViewModel> {
    @Inject
    WeatherViewModel mViewModel;
    @BindView(R.id.txt_city)
    TextView mTextViewCity;
    @BindView(R.id.img_current_conditions)
    ImageView mImageViewCurrentConditions;
    @BindView(R.id.txt_current_temperature)
    TextView mTextViewCurrentTemperature;
    @BindView(R.id.txt_current_description)
    TextView mTextViewCurrentDescription;
    @BindView(R.id.img_current_description)
    ImageView mImageViewCurrentDescription;
    @BindView(R.id.txt_current_humidity)
    TextView mTextViewCurrentHumidity;
    @BindView(R.id.txt_current_wind_speed)
    TextView mTextViewCurrentWindSpeed;
    @BindView(R.id.txt_current_barometer)
    TextView mTextViewCurrentBarometer;
    @BindView(R.id.v_temperature_high)
    WeatherTemperatureHighLowWidgetView mTemperatureHigh;
    @BindView(R.id.v_temperature_low)
    WeatherTemperatureHighLowWidgetView mTemperatureLow;
    @BindView(R.id.srl_weather)
    BrandedSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.v_daypart0)
    WeatherDayPartForecastWidgetView mDayPart0;
    @BindView(R.id.v_daypart1)
    WeatherDayPartForecastWidgetView mDayPart1;
    @BindView(R.id.v_daypart2)
    WeatherDayPartForecastWidgetView mDayPart2;
    @BindView(R.id.v_daypart3)
    WeatherDayPartForecastWidgetView mDayPart3;
    @BindView(R.id.v_daypart4)
    WeatherDayPartForecastWidgetView mDayPart4;
    /**
     * Container around the five day-part widgets; the whole container is hidden when the forecast
     * has no day parts.
     */
    @BindView(R.id.v_dayparts)
    View mDayParts;
    @BindView(R.id.v_daily0)
    WeatherDailyForecastWidgetView mDaily0;
    @BindView(R.id.v_daily1)
    WeatherDailyForecastWidgetView mDaily1;
    @BindView(R.id.v_daily2)
    WeatherDailyForecastWidgetView mDaily2;
    @BindView(R.id.v_daily3)
    WeatherDailyForecastWidgetView mDaily3;
    @BindView(R.id.v_daily4)
    WeatherDailyForecastWidgetView mDaily4;
    @BindView(R.id.v_daily5)
    WeatherDailyForecastWidgetView mDaily5;
    @BindView(R.id.v_daily6)
    WeatherDailyForecastWidgetView mDaily6;
    /**
     * Separate view model whose icon stream only updates the stored toolbar icon; it never feeds
     * the weather widgets.
     */
    @Inject
    Weather2ToolbarViewModel mWeatherToolbarViewModel;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Weather city

        mViewModel.fetchWeatherCity().observe(
                getViewLifecycleOwner(),
                value -> {
                    // A null city becomes an empty string, so the label is cleared rather than
                    // left stale, and the analytics check below can rely on isEmpty.
                    final String city = ValueHelper.nullToEmpty(value);
                    mTextViewCity.setText(city);

                    if (!city.isEmpty()) {
                        // concat subscribes to the custom event only after the screen event
                        // completes, so the two are sent in order. The subscription joins the
                        // composite disposable so it can be cancelled along with the fragment's
                        // other work.
                        getCompositeDisposable().add(
                                Observable.concat(
                                        mAnalyticsService.trackScreen(screen -> screen.weather(city)),
                                        mAnalyticsService.trackCustom(custom -> custom.track("weather", "Weather"))
                                )
                                        .subscribeOn(mSchedulerProvider.io())
                                        .observeOn(mSchedulerProvider.ui())
                                        .subscribe()
                        );
                    }
                }
        );


        mViewModel.fetchWeather().observe(
                getViewLifecycleOwner(),
                value -> {
                    // A null forecast skips every update, so all widgets keep their previous
                    // values.
                    if (value != null) {
                        WeatherCurrentConditionsPresentationEntity conditions = value.getCurrentConditions();

                        // Current conditions

                        mImageViewCurrentConditions.setBackgroundResource(conditions.getGraphic().getBackgroundResource());
                        mTextViewCurrentTemperature.setText(conditions.getTemperature());
                        mTextViewCurrentDescription.setText(conditions.getDescription());
                        mImageViewCurrentDescription.setImageResource(conditions.getGraphic().getWhiteIconResource());
                        mTextViewCurrentHumidity.setText(conditions.getHumidity());
                        mTextViewCurrentWindSpeed.setText(conditions.getWindSpeed());
                        mTextViewCurrentBarometer.setText(conditions.getBarometer());
                        mTemperatureHigh.setTemperatureText(conditions.getTemperatureHigh());
                        mTemperatureLow.setTemperatureText(conditions.getTemperatureLow());

                        // Dayparts

                        if (value.getDayParts().isEmpty()) {
                            mDayParts.setVisibility(View.GONE);
                        } else {
                            WeatherDayPartForecastWidgetView[] dayParts = new WeatherDayPartForecastWidgetView[] {
                                    mDayPart0,
                                    mDayPart1,
                                    mDayPart2,
                                    mDayPart3,
                                    mDayPart4
                            };

                            // The loop fills only as many widgets as both the array and the list
                            // allow. With 3 day parts, only mDayPart0 to mDayPart2 are set and the
                            // last two keep what they showed before; with 8 day parts, only the
                            // first 5 are used.
                            for (int i = 0; i < Math.min(dayParts.length, value.getDayParts().size()); i++) {
                                setDayPart(dayParts[i], value.getDayParts().get(i));
                            }

                            mDayParts.setVisibility(View.VISIBLE);
                        }

                        // Daily forecast

                        WeatherDailyForecastWidgetView[] dailyForecasts = new WeatherDailyForecastWidgetView[] {
                                mDaily0,
                                mDaily1,
                                mDaily2,
                                mDaily3,
                                mDaily4,
                                mDaily5,
                                mDaily6
                        };

                        // The seven daily widgets use the same bound: 10 forecasts show the first
                        // 7, and 4 forecasts set mDaily0 to mDaily3. Unlike the day parts, no
                        // container is hidden when this list is empty; the loop simply does
                        // nothing.
                        for (int i = 0; i < Math.min(dailyForecasts.length, value.getDailyForecasts().size()); i++) {
                            setDailyForecast(dailyForecasts[i], value.getDailyForecasts().get(i));
                        }
                    }
                }
        );

        // Loading

        mViewModel.isLoading().observe(
                getViewLifecycleOwner(),
                value -> {
                    // A null loading flag counts as not loading, so the progress view is hidden.
                    mViewProgress.setVisible(ValueHelper.nullToDefault(value, Boolean.FALSE));
                }
        );

        // Swipe refresh layout

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is dismissed at once; progress is then shown through mViewProgress
            // by the isLoading observer above.
            mSwipeRefreshLayout.setRefreshing(false);
            mViewModel.loadContent();
        });

        // Warning

        mViewModel.fetchWarning().observe(
                getViewLifecycleOwner(),
                this::showWarningMessage
        );

        // Fatal error

        mViewModel.fetchFatalError().observe(
                getViewLifecycleOwner(),
                this::showFatalErrorMessage
        );

        // Error

        mViewModel.fetchError().observe(
                getViewLifecycleOwner(),
                value -> showErrorMessage(value, mViewModel::loadContent, this::dismiss)
        );

        // Weather2ToolbarIcon

        mWeatherToolbarViewModel.fetchWeatherToolbarIcon().observe(
                getViewLifecycleOwner(),
                value -> {
                    if (value != null) {
                        // A null icon is ignored so the last known icon survives, but the toolbar
                        // is redrawn either way.
                        mLastKnownWeather2ToolbarIcon = value;
                    }
                    updateToolbar();
                }
        );
    }

    /**
     * Day-part widgets use the colour icon, whereas the current-conditions description uses the
     * white icon.
     */
    private void setDayPart(@NonNull WeatherDayPartForecastWidgetView view, @NonNull WeatherDayPartPresentationEntity entity) {
        view.setTemperatureText(entity.getTemperature());
        view.setIcon(entity.getGraphic().getColorIconResource());
        view.setDayPartText(entity.getPartOfDay());
    }

    /**
     * Every call sets all four parts of the widget: day name, colour icon, high and low.
     */
    private void setDailyForecast(@NonNull WeatherDailyForecastWidgetView view, @NonNull WeatherDailyForecastPresentationEntity entity) {
        view.setDayOfWeekText(entity.getDayOfWeek());
        view.setIcon(entity.getGraphic().getColorIconResource());
        view.setTemperatureHiText(entity.getTemperatureHigh());
        view.setTemperatureLoText(entity.getTemperatureLow());
    }

    @Override
    public boolean onNavigateBack() {
        // When embedded, back navigation is not handled here: the method logs and returns false
        // without running the base behaviour.
        if (mIsEmbedded) {
            mLog.i(TAG, "onNavigateBack(): Dialog is embedded");
            return false;
        } else {
            return super.onNavigateBack();
        }
    }


    /**
     * Gives the base class the same injected instance that the observers above use, so both work
     * with one view model.
     */
    @NotNull
    @Override
    public WeatherViewModel getViewModel() {
        return mViewModel;
    }
}
