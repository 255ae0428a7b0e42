/*
 * Converts domain, weather and SDK models into the presentation entities the UI displays, using
 * one inner mapper per feature: content, weather, breaking news, FAQ, web view, favourites and
 * cities. Each mapper is created once as a public field named after its class, and all of them
 * share the enclosing instance's Resources for localized strings, plurals and drawable ids.
 * Content mapping also delegates to ModelConverter and reads the sign-in state from the
 * application's service locator. Weather mapping decides day or night from the hour, picks
 * drawables from numeric condition codes and formats values with unit symbols. Builder failures
 * and missing nested data are mostly rethrown as PresentationEntityException, while the FAQ
 * mapping returns null for failed parts instead.
 */
package ca.zenvazo.news.view.presentation.model.mapper;

import android.app.Application;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import ca.zenvazo.news.NewsApp;
import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.amp.model.AmpResponseEntity;
import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsArticleEntity;
import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsEntity;
import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsLiveEntity;
import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsPlaylistEntity;
import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsVideoEntity;
import ca.zenvazo.news.domain.common.model.TimeValue;
import ca.zenvazo.news.domain.content.model.GalleryEntity;
import ca.zenvazo.news.domain.content.model.NewsVideoEntity;
import ca.zenvazo.news.domain.content.model.VideoEntity;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.extension.ImageExtensionsKt;
import ca.zenvazo.news.view.main.webview.simple.model.SimpleWebViewEntity;
import ca.zenvazo.news.view.presentation.PresentationEntityException;
import ca.zenvazo.news.view.presentation.model.CategoryPresentationEntity;
import ca.zenvazo.news.view.presentation.model.FavoritePresentationEntity;
import ca.zenvazo.news.view.presentation.model.LocalSectionPresentationEntity;
import ca.zenvazo.news.view.presentation.model.WebViewPresentationEntity;
import ca.zenvazo.news.view.presentation.model.breakingnews.BreakingNewsArticlePresentationEntity;
import ca.zenvazo.news.view.presentation.model.breakingnews.BreakingNewsLivePresentationEntity;
import ca.zenvazo.news.view.presentation.model.breakingnews.BreakingNewsPlaylistPresentationEntity;
import ca.zenvazo.news.view.presentation.model.breakingnews.BreakingNewsPresentationEntity;
import ca.zenvazo.news.view.presentation.model.breakingnews.BreakingNewsVideoPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.EmptyContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.GalleryPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.NewsVideoPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.VideoPresentationEntity;
import ca.zenvazo.news.view.presentation.model.faq.FaqItemPresentationEntity;
import ca.zenvazo.news.view.presentation.model.faq.FaqPresentationEntity;
import ca.zenvazo.news.view.presentation.model.personalnotifications.CitySelectionPresentationEntity;
import ca.zenvazo.news.view.presentation.model.weather.SelectWeatherCityPresentationEntity;
import ca.zenvazo.news.view.presentation.model.weather.WeatherCurrentConditionsPresentationEntity;
import ca.zenvazo.news.view.presentation.model.weather.WeatherDailyForecastPresentationEntity;
import ca.zenvazo.news.view.presentation.model.weather.WeatherDayPartPresentationEntity;
import ca.zenvazo.news.view.presentation.model.weather.WeatherGraphicPresentationEntity;
import ca.zenvazo.news.view.presentation.model.weather.WeatherPresentationEntity;
import ca.zenvazo.news.view.presentation.model.weather.WeatherToolbarIconPresentationEntity;
import ca.zenvazo.news.view.presentation.model.weather2.SelectWeather2CityPresentationEntity;
import ca.zenvazo.news.view.presentation.model.weather2.Weather2ToolbarIconPresentationEntity;
import ca.zenvazo.news.weather.model.WeatherEntity;
import ca.zenvazo.news.weather.model.common.WeatherTemperatureEntity;
import ca.zenvazo.news.weather.model.common.WeatherUnitNumberValueEntity;
import ca.zenvazo.news.weather.model.currentconditions.WeatherBarometerEntity;
import ca.zenvazo.news.weather.model.currentconditions.WeatherCurrentConditionsEntity;
import ca.zenvazo.news.weather.model.currentconditions.WeatherWindEntity;
import ca.zenvazo.news.weather.model.dayparts.WeatherDayPartEntity;
import ca.zenvazo.news.weather.model.forecast.WeatherForecastDayEntity;
import ca.zenvazo.news.weather.model.forecast.WeatherForecastEntity;
import ca.zenvazo.news.weather.model.forecast.WeatherTemperatureHighLowEntity;
import ca.zenvazo.news.weather.model.types.WeatherNumberUnitEntity;
import ca.zenvazo.news.weather2.model.Weather2Entity;

import com.evtara.media.news.sdk.model.capiconfiguration.destination.CapiFAQEn;
import com.evtara.media.news.sdk.model.capiconfiguration.destination.CapiFAQItem;
import com.evtara.media.news.sdk.model.capiconfiguration.destination.CapiFAQQuestionAnswer;
import com.evtara.media.news.sdk.model.favorites.CategoryFavorite;
import com.evtara.media.news.sdk.model.favorites.CityFavorite;
import com.evtara.media.news.sdk.model.favorites.FavoriteWeatherCity;
import com.evtara.media.news.sdk.model.weather.Weather2City;
import com.evtara.media.um.usecase.UmAuthenticationUseCase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Maps domain and SDK entities to their presentation entities, grouped by feature.
 */
public class CommonPresentationEntityMapper {

    /**
     * Application-level Resources, captured once in the constructor. Every inner mapper reads it
     * through the enclosing instance to get format strings, plurals and unit symbols. It is
     * protected, so subclasses can format text the same way.
     */
    @NonNull
    protected final Resources mResources;
    /**
     * Used only by Content.fromCommonModels, which passes it the item, the section name and the
     * current authentication flag.
     */
    private final ModelConverter modelConverter;

    /**
     * Only the Resources object is kept from the Application, not the Application itself. The
     * inner mapper fields at the bottom are created by field initializers, which run before this
     * body assigns mResources. That order does no harm, because the inner classes read mResources
     * through the outer instance only when their methods are called.
     */
    public CommonPresentationEntityMapper(@NonNull final Application application, @NonNull final ModelConverter modelConverter) {
        mResources = application.getResources();
        this.modelConverter = modelConverter;
    }

    /**
     * Builder for mapping content entities to {@link ContentPresentationEntity} instances
     */
    public class Content {

        /**
         * Dispatches on the runtime type of the first argument and checks the argument count each
         * type needs. A GalleryEntity is used alone, a NewsVideoEntity needs a watched flag (2
         * arguments), and a VideoEntity needs a section name plus watched and authenticated flags
         * (4 arguments). Extra arguments after a GalleryEntity are ignored. If the first argument
         * matches none of these types, the method returns null instead of throwing.
         */
        public ContentPresentationEntity from(@NonNull final Serializable... serializables) throws PresentationEntityException {
            try {
                // An empty call is rejected here so that serializables[0] below cannot throw
                // ArrayIndexOutOfBoundsException, which is not one of the types the catch block
                // handles.
                if (serializables.length == 0) {
                    throw new IllegalArgumentException("Invalid number of arguments - expected at least 1");
                }

                final Serializable instance = serializables[0];

                // The instanceof tests run in this order, so an object that passes more than one
                // test takes the first branch that matches.
                if (instance instanceof GalleryEntity) {
                    return from((GalleryEntity) instance);
                } else if (instance instanceof NewsVideoEntity) {
                    // A NewsVideoEntity must come with exactly one extra argument. Both a missing
                    // flag and a surplus argument end up in the catch block below.
                    if (serializables.length != 2) {
                        throw new IllegalArgumentException("Invalid number of arguments for mapping type = [" + NewsVideoEntity.class + "]");
                    }
                    // The boolean cast unboxes the second argument. Any value that is not a
                    // Boolean raises ClassCastException, which the catch reports together with the
                    // classes of all arguments.
                    return from((NewsVideoEntity) serializables[0], (boolean) serializables[1]);
                } else if (instance instanceof VideoEntity) {
                    if (serializables.length != 4) {
                        throw new IllegalArgumentException("Invalid number of arguments for mapping type = [" + VideoEntity.class + "]");
                    }
                    // Argument positions are fixed: index 1 is the section name, 2 the watched
                    // flag and 3 the authenticated flag. Swapping the two booleans still compiles
                    // and maps without error, but their meanings are swapped.
                    return from((VideoEntity) serializables[0], (String) serializables[1], (boolean) serializables[2], (boolean) serializables[3]);
                }


            } catch (final ClassCastException | PresentationEntityException | IllegalArgumentException e) {
                // Collects the runtime class of every argument for the error message. For example,
                // a VideoEntity followed by one String gives the original message plus " :: [class
                // <package>.VideoEntity, class java.lang.String]".
                final StringBuilder argumentList = new StringBuilder();
                for (final Serializable serializable : serializables) {
                    // A separator goes before every entry except the first, so the list has no
                    // leading or trailing comma.
                    if (argumentList.length() > 0) {
                        argumentList.append(", ");
                    }
                    argumentList.append(serializable.getClass());
                }
                // Only the message of the caught exception survives. The thrown
                // PresentationEntityException wraps a new IllegalArgumentException, not the caught
                // exception or its stack trace.
                throw new PresentationEntityException(new IllegalArgumentException(e.getMessage() + " :: [" + argumentList + "]"));
            }

            // Reached only when the first argument is none of the three handled types, so callers
            // of the varargs overload must handle a null result.
            return null;
        }

        /**
         * Builds the placeholder entity that carries only a message. Any IllegalArgumentException
         * the builder raises is rethrown as PresentationEntityException, so callers deal with a
         * single checked type.
         */
        public @NonNull ContentPresentationEntity empty(@NonNull final String message) throws PresentationEntityException {
            try {
                return EmptyContentPresentationEntity.newBuilder().withMessage(message).build();
            } catch (final IllegalArgumentException e) {
                throw new PresentationEntityException(e);
            }
        }

        /**
         * The gallery id serves as both the builder key and the gallery id field. The description
         * is the long description passed through ValueHelper.emptyToNull, and
         * ValueHelper.nullToDefault receives the short description as the fallback.
         */
        private @NonNull ContentPresentationEntity from(@NonNull final GalleryEntity entity) throws PresentationEntityException {

            // The item count is passed to getQuantityString twice. The first count picks the
            // plural form and the second fills the format argument, so a gallery of 3 items
            // selects the form for 3 and inserts 3 into it. The elapsed text comes from the
            // Calendar overload of from below.
            return GalleryPresentationEntity.newBuilder(entity.getGalleryId())
                                            .withGalleryId(entity.getGalleryId())
                                            .withTitle(entity.getName())
                                            .withDescription(ValueHelper.nullToDefault(ValueHelper.emptyToNull(entity.getLongDescription()), entity.getShortDescription()))
                                            .withSectionName(entity.getSectionName())
                                            .withElapsedTime(from(entity.getModifiedDate()))
                                            .withImages(ImageExtensionsKt.toImagePresentations(entity.getImages()))
                                            .withItems(entity.getItems())
                                            .withNumberOfItems(mResources.getQuantityString(R.plurals.number_of_videos, entity.getItems().size(), entity.getItems().size()))
                                            .build();
        }

        /**
         * The builder key is the content id, or a fresh random UUID when the content id is empty.
         * Entities without an id therefore get a different key on every call, while withContentId
         * still receives the empty id. isWatched comes from the caller, and every other field is
         * copied from the entity.
         */
        private @NonNull ContentPresentationEntity from(@NonNull final NewsVideoEntity entity, final boolean isWatched) throws PresentationEntityException {
            // The ternary calls getContentId() twice, so the key and the content id field are read
            // from the same entity state only if that getter is stable between the two calls.
            return NewsVideoPresentationEntity.newBuilder(!entity.getContentId().isEmpty() ? entity.getContentId() : UUID.randomUUID().toString())
                    .withContentId(entity.getContentId())
                    .withTitle(entity.getTitle())
                    .withDescription(entity.getDescription())
                    .withSectionName(entity.getSectionName())
                    .withElapsedTime(from(entity.getModifiedDate()))
                    .withImages(ImageExtensionsKt.toImagePresentations(entity.getImages()))
                    .withShareSubject(entity.getShareSubject())
                    .withShareBody(entity.getShareBody())
                    .withIsWatched(isWatched)
                    .withIsMoreFrom(entity.isMoreFrom())
                    .withAxisID(entity.getAxisID())
                    .build();
        }

        /**
         * Uses the same key rule as the news video mapping. Here the section name comes from the
         * caller rather than the entity, the title comes from getName and the elapsed time from
         * getDate.
         */
        private @NonNull ContentPresentationEntity from(@NonNull final VideoEntity entity, @NonNull final String sectionName, final boolean isWatched, final boolean isAuthenticated) throws PresentationEntityException {

            // withIsAuthRequired is true only when the entity requires authentication and the user
            // is not signed in. A video that requires authentication with isAuthenticated false
            // gives true, and every other combination gives false.
            return VideoPresentationEntity.newBuilder(!entity.getContentId().isEmpty() ? entity.getContentId() : UUID.randomUUID().toString())
                                          .withContentId(entity.getContentId())
                                          .withTitle(entity.getName())
                                          .withDescription(entity.getDescription())
                                          .withSectionName(sectionName)
                                          .withElapsedTime(from(entity.getDate()))
                                          .withImages(ImageExtensionsKt.toImagePresentations(entity.getImages()))
                                          .withIsAuthRequired(entity.isAuthRequired() && !isAuthenticated)
                                          .withIsWatched(isWatched)
                                          .withViewCount(entity.getViewCount())
                                          .withIsMostWatched(entity.isMostWatched())
                                          .withAxisID(entity.getAxisID())
                                          .build();
        }

        /**
         * Using the provided {@link Calendar} as a base, returns a string describing the elapsed time in relative time
         * @param date the date related to the content entity
         */
        protected @NonNull String from(@NonNull final Calendar date) {

            // The current time is read on every call, so the text is fixed at mapping time and
            // does not advance unless the entity is mapped again.
            final Calendar currentDate = Calendar.getInstance();

            // The difference is now minus the content date, in milliseconds. A date in the future
            // gives a negative value, which fails all three checks below and yields the empty
            // string.
            final TimeValue elapsedTime = TimeValue.newInstance(currentDate.getTimeInMillis() - date.getTimeInMillis(), TimeUnit.MILLISECONDS);

            // Thresholds are checked from the largest unit down: more than 23 hours shows days,
            // otherwise more than 59 minutes shows hours, otherwise more than 0 minutes shows
            // minutes. For example, exactly 48 hours takes the days string, exactly 90 minutes
            // takes the hours string, and exactly 30 minutes takes the minutes string.
            if (elapsedTime.getValue(TimeUnit.HOURS) > 23) {
                // Show # of days ago
                return mResources.getString(R.string.elapsed_time_days_ago, elapsedTime.getValue(TimeUnit.DAYS));

            } else if (elapsedTime.getValue(TimeUnit.MINUTES) > 59) {
                // Show # of hours ago
                return mResources.getString(R.string.elapsed_time_hours_ago, elapsedTime.getValue(TimeUnit.HOURS));

            } else if (elapsedTime.getValue(TimeUnit.MINUTES) > 0) {
                // Show # of minutes ago
                return mResources.getString(R.string.elapsed_time_minutes_ago, elapsedTime.getValue(TimeUnit.MINUTES));
            }

            // Returned when the minute value is zero or negative, so the item gets an empty label
            // instead of a zero-minutes text.
            return "";
        }

        /**
         * Wraps a city favourite with its city name and the caller's selection flag for the city
         * selection list.
         */
        public CitySelectionPresentationEntity from(@NonNull CityFavorite val, boolean isSelected) throws PresentationEntityException{
            // A new random UUID is generated on each call, so mapping the same city twice gives
            // two entities with different ids.
            String guid = UUID.randomUUID().toString();
            return new CitySelectionPresentationEntity(guid, val.getCity(), val, isSelected);
        }

        public ContentPresentationEntity fromCommonModels(@NonNull final Object item, final String sectionName) {
            // The authentication state is read from the application's service locator at call
            // time, so the same item can convert differently before and after sign-in.
            final UmAuthenticationUseCase UmAuthenticationUseCase = NewsApp.getInstance().getServiceLocator().getAuthenticationUseCase();

            // ModelConverter does the entire conversion. This method only supplies the item, the
            // section name and the authentication flag.
            return modelConverter.convertToContentPresentationEntity(item, sectionName, UmAuthenticationUseCase.isAuthenticated());
        }

        /**
         * Convenience overload that passes a null section name to ModelConverter.
         */
        public ContentPresentationEntity fromCommonModels(@NonNull final Object item) {
            return fromCommonModels(item, null);
        }
    }

    /**
     * Builder for mapping {@link WeatherEntity} to a {@link WeatherPresentationEntity}
     */
    public final class Weather {

        /**
         * Builds one row of the favourite weather city picker. isEditModeEnabled is passed as the
         * remove-visible flag, and the selection and drag flags are passed straight through.
         */
        public @NonNull SelectWeatherCityPresentationEntity from(@NonNull FavoriteWeatherCity val, boolean isEditModeEnabled, boolean isSelected, boolean isDraggable) throws PresentationEntityException {
            return SelectWeatherCityPresentationEntity.newBuilder()
                                                      .withWeatherCity(val)
                                                      .withIsRemoveVisible(isEditModeEnabled)
                                                      .withIsSelected(isSelected)
                    .withIsdragable(isDraggable)
                    .build();
        }

        /**
         * Same mapping as the overload above, but for a Weather2City. The overload is chosen by
         * the static type of the first argument.
         */
        public @NonNull SelectWeather2CityPresentationEntity from(@NonNull Weather2City val, boolean isEditModeEnabled, boolean isSelected, boolean isDraggable) throws PresentationEntityException {
            return SelectWeather2CityPresentationEntity.newBuilder()
                    .withWeatherCity(val)
                    .withIsRemoveVisible(isEditModeEnabled)
                    .withIsSelected(isSelected)
                    .withIsdragable(isDraggable)
                    .build();
        }

        /**
         * Builds the full weather screen model from current conditions, day parts and daily
         * forecasts. The day-part and forecast mappings throw PresentationEntityException
         * themselves, and that exception passes through untouched. A NullPointerException anywhere
         * inside the try block is wrapped instead.
         */
        public @NonNull WeatherPresentationEntity from(@NonNull final WeatherEntity val) throws PresentationEntityException {
            // Read once, so the sunset and sunrise comparisons use the same instant.
            final Calendar currentTime = Calendar.getInstance();
            // This compares whole hours only. With sunrise at 6:10 and sunset at 20:45, any current
            // time from 20:00 through 5:59 counts as night. The value is computed outside the try
            // block below, so a failure here is not wrapped in PresentationEntityException.
            final boolean isNightTime = currentTime.get(Calendar.HOUR_OF_DAY) >= val.getSunSet().get(Calendar.HOUR_OF_DAY)
                    || currentTime.get(Calendar.HOUR_OF_DAY) < val.getSunRise().get(Calendar.HOUR_OF_DAY);
            try {
                // Each nested section is fetched before the builder runs, so a missing piece is
                // hit here instead of partway through building the strings.
                final WeatherCurrentConditionsEntity currentConditions = val.getCurrentConditions();
                // Each section the builder needs passes through ValueHelper.requireNonNull before
                // use. The catch block below rethrows any NullPointerException raised in this try
                // block as PresentationEntityException.
                final WeatherTemperatureEntity temperature = ValueHelper.requireNonNull(currentConditions.getTemperature());
                final WeatherUnitNumberValueEntity humidity = ValueHelper.requireNonNull(currentConditions.getHumidity());
                final WeatherWindEntity wind = ValueHelper.requireNonNull(currentConditions.getWind());
                final WeatherBarometerEntity barometer = ValueHelper.requireNonNull(currentConditions.getBarometer());
                final WeatherTemperatureHighLowEntity temperatureHighLow = ValueHelper.requireNonNull(currentConditions.getTemperatureHighLow());

                // The current, high and low temperatures go through getTemperature with a plain
                // degree sign, while humidity, wind and barometer use format strings with a unit
                // symbol from the WeatherNumberUnitEntity overload. Humidity and wind speed are
                // cast to long before formatting, but barometer pressure is passed unchanged. The
                // current-conditions graphic is the only graphic here that receives the computed
                // isNightTime.
                return WeatherPresentationEntity.newBuilder()
                                                .withCityName(val.getCity())
                                                .withCurrentConditions(WeatherCurrentConditionsPresentationEntity.newBuilder()
                                                                                                                 .withTemperature(getTemperature((int) temperature.getUnitValue().getValue(), "°"))
                                                                                                                 .withDescription(currentConditions.getDescription())
                                                                                                                 .withHumidity(mResources.getString(R.string.weather_current_humidity,
                                                                                                                                                    (long) humidity.getValue(),
                                                                                                                                                    from(humidity.getUnit())))
                                                                                                                 .withWindSpeed(mResources.getString(R.string.weather_current_wind,
                                                                                                                                                     (long) wind.getSpeed().getValue(),
                                                                                                                                                     from(wind.getSpeed().getUnit()),
                                                                                                                                                     wind.getWindCardinal()))
                                                                                                                 .withBarometer(mResources.getString(R.string.weather_current_barometer,
                                                                                                                                                     barometer.getPressure().getValue(),
                                                                                                                                                     from(barometer.getPressure().getUnit())))
                                                                                                                 .withGraphic(from(currentConditions.getGraphic(), isNightTime))
                                                                                                                 .withTemperatureHigh(getTemperature((int) temperatureHighLow.getHighValue(), "°"))
                                                                                                                 .withTemperatureLow(getTemperature((int) temperatureHighLow.getLowValue(), "°"))
                                                                                                                 .withCityDataDate(currentConditions.getmCityDataDate())
                                                                                                                 .withWindChild(currentConditions.getmWindChild())
                                                                                                                 .withHumidex(currentConditions.getmHumidex())
                                                                                                                 .build())
                                                .withDayParts(from(val.getDayParts()))
                                                .withDailyForecasts(from(ValueHelper.requireNonNull(val.getForecast())))
                                                .build();
            } catch (final NullPointerException e) {
                // Wrapping means a NullPointerException never escapes this method, so callers
                // handle only PresentationEntityException.
                throw new PresentationEntityException(e);
            }
        }

        /**
         * Joins the value and the symbol with no space, so 21 and "°" give "21°". Callers cast to
         * int first, which truncates any fraction toward zero: 21.7 shows as 21 and -3.6 as -3.
         */
        private String getTemperature(int presentationValue, String symbol){

            return  presentationValue + symbol;
        }

        /**
         * Toolbar variant that produces only a temperature and a graphic, using the same
         * whole-hour night rule as from(WeatherEntity). The temperature goes through a format
         * string after a cast to long, not through getTemperature, so its text can differ from the
         * main screen's.
         */
        public @NonNull WeatherToolbarIconPresentationEntity icon(@NonNull final WeatherEntity val) throws PresentationEntityException {
            final Calendar currentTime = Calendar.getInstance();
            // As in the full mapping, this check is outside the try block, so a failure while
            // reading sunrise or sunset is not wrapped.
            final boolean isNightTime = currentTime.get(Calendar.HOUR_OF_DAY) >= val.getSunSet().get(Calendar.HOUR_OF_DAY)
                    || currentTime.get(Calendar.HOUR_OF_DAY) < val.getSunRise().get(Calendar.HOUR_OF_DAY);

            try {
                final WeatherCurrentConditionsEntity currentConditions = val.getCurrentConditions();
                // Only the temperature section is read through ValueHelper.requireNonNull here.
                // The graphic value is passed straight to the code-to-drawable mapping.
                final WeatherTemperatureEntity temperature = ValueHelper.requireNonNull(currentConditions.getTemperature());

                return WeatherToolbarIconPresentationEntity.newBuilder()
                                                           .withTemperature(mResources.getString(R.string.weather_toolbar_temperature,
                                                                                                 (long) temperature.getUnitValue().getValue()))
                                                           .withGraphic(from(currentConditions.getGraphic(), isNightTime))
                                                           .build();

            } catch (final NullPointerException e) {
                throw new PresentationEntityException(e);
            }
        }

        /**
         * Maps the second weather model for the toolbar. The temperature is cast to long and uses
         * the same format string as the first model. The icon is resolved by the single-argument
         * from(int) table, which takes no day or night input.
         */
        public @NonNull Weather2ToolbarIconPresentationEntity icon(@NonNull final Weather2Entity val) throws PresentationEntityException {
            try {
                final Weather2Entity weather2 = val;

                return Weather2ToolbarIconPresentationEntity.newBuilder()
                        .withTemperature(mResources.getString(R.string.weather_toolbar_temperature,
                                (long) weather2.getTemperature()))
                        .withIcon(from(weather2.getIcon()))
                        .withDescription(weather2.getDescription())
                        .build();

            } catch (final NullPointerException e) {
                throw new PresentationEntityException(e);
            }
        }

        /**
         * Maps each day part in list order. An empty list gives an empty list, unlike the forecast
         * mapping, which rejects an empty result. A failing day part throws
         * PresentationEntityException from the element overload; that exception is not caught here
         * and aborts the whole list.
         */
        private @NonNull List<WeatherDayPartPresentationEntity> from(@NonNull final List<WeatherDayPartEntity> val) throws PresentationEntityException {
            try {
                final List<WeatherDayPartPresentationEntity> dayParts = new ArrayList<>();

                for (final WeatherDayPartEntity dayPart : val) {
                    dayParts.add(from(dayPart));
                }

                return dayParts;
            } catch (final IllegalStateException e) {
                throw new PresentationEntityException(e);
            }
        }

        /**
         * Maps each forecast day independently. Days whose mapping throws
         * PresentationEntityException are dropped, and the rest keep their order. The high and low
         * texts both use the unit symbol from the day's own temperature.
         */
        private @NonNull List<WeatherDailyForecastPresentationEntity> from(@NonNull final WeatherForecastEntity val) throws PresentationEntityException {
            try {
                final List<WeatherDailyForecastPresentationEntity> forecasts = new ArrayList<>();

                for (final WeatherForecastDayEntity forecast : val.getDays()) {
                    try {
                        forecasts.add(WeatherDailyForecastPresentationEntity.newBuilder()
                                                                            .withDayOfWeek(forecast.getDayOfWeek().getLongName())
                                                                            .withGraphic(from(forecast.getGraphic(), false))
                                                                            .withTemperatureHigh(mResources.getString(R.string.weather_daily_forecast_temperature,
                                                                                                                      (long) forecast.getTemperature().getHighValue(),
                                                                                                                      from(forecast.getTemperature().getUnit())))
                                                                            .withTemperatureLow(mResources.getString(R.string.weather_daily_forecast_temperature,
                                                                                                                     (long) forecast.getTemperature().getLowValue(),
                                                                                                                     from(forecast.getTemperature().getUnit())))
                                                                            .build());
                    } catch (final PresentationEntityException e) {
                        // Days that fail to map are skipped
                    }
                }

                // If every day was dropped, or there were none, the empty list becomes an
                // IllegalStateException that is then wrapped. from(WeatherEntity) then fails as a
                // whole instead of showing an empty forecast.
                if (forecasts.isEmpty()) {
                    throw new IllegalStateException("Empty result set");
                }

                return forecasts;

            } catch (final IllegalStateException e) {
                throw new PresentationEntityException(e);
            }
        }

        /**
         * Creates a new {@link WeatherDayPartPresentationEntity} from a {@link WeatherDayPartEntity}
         * @param val the {@link WeatherDayPartEntity} to build the new {@link WeatherDayPartPresentationEntity} from
         * @return the new {@link WeatherDayPartPresentationEntity}
         */
        public @NonNull WeatherDayPartPresentationEntity from(@NonNull final WeatherDayPartEntity val) throws PresentationEntityException {
            try {
                // The unit symbol comes from the temperature's own unit. The part-of-day short
                // name is requested with true only when the id equals "2", ignoring case, so an id
                // of "2" passes true and "3" passes false. Day-part graphics always use the day
                // variant.
                return WeatherDayPartPresentationEntity.newBuilder()
                                                       .withTemperature(mResources.getString(R.string.weather_day_part_temperature,
                                                                                             (long) val.getTemperature().getUnitValue().getValue(),
                                                                                             from(val.getTemperature().getUnitValue().getUnit())))
                                                       .withPartOfDay(val.getPartOfDay().getShortName(val.getId().equalsIgnoreCase("2")))
                                                       .withGraphic(from(val.getGraphic(), false))
                                                       .build();
            } catch (final NullPointerException e) {
                // A NullPointerException from any absent nested value is wrapped here. This is the
                // PresentationEntityException that the list overload lets through.
                throw new PresentationEntityException(e);
            }
        }

        /**
         * Turns a numeric condition code into a background drawable plus a colour icon and a white
         * icon. The builder starts with sun icons and a clear background that follows isNightTime.
         * Codes in the default group, and any code not listed, keep exactly these starting values.
         * Some cases set a fixed day or night background that ignores isNightTime, while others
         * choose between day and night variants.
         */
        private WeatherGraphicPresentationEntity from(final int value, final boolean isNightTime) throws PresentationEntityException {
            final WeatherGraphicPresentationEntity.Builder presentationBuilder = WeatherGraphicPresentationEntity.newBuilder()
                                                                                                                 .withBackgroundResource(isNightTime
                                                                                                                                         ? R.drawable.weather_bg_clear_night
                                                                                                                                         : R.drawable.weather_bg_clear_day)
                                                                                                                 .withColorIconResource(R.drawable.ic_weather_color_sun)
                                                                                                                 .withWhiteIconResource(R.drawable.ic_weather_white_sun);
            // Codes that share a case label produce identical results, so adding a code to an
            // existing group gives it that group's three resources.
            switch (value) {
                // Codes 1, 65 and 85 always get the clear day background, even when isNightTime is
                // true. An unlisted code would get the clear night background at night.
                case 1:
                case 65:
                case 85:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_clear_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_sun)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_sun)
                                              .build();
                // Codes 2 and 66 use the cloudy day background with the partly cloudy sun icons,
                // whatever isNightTime is.
                case 2:
                case 66:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_cloudy_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_sun_partly_cloudy)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_sun_partly_cloudy)
                                              .build();
                // Codes 3 and 69 differ from the group above only in their mostly cloudy sun
                // icons.
                case 3:
                case 69:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_cloudy_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_sun_mostly_cloudy)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_sun_mostly_cloudy)
                                              .build();
                // Codes 4 and 5 share the cloudy day background and differ only in their
                // increasing and decreasing cloud icons.
                case 4:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_cloudy_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_sun_increasing_cloud)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_sun_increasing_cloud)
                                              .build();
                case 5:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_cloudy_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_sun_decreasing_cloud)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_sun_decreasing_cloud)
                                              .build();
                // Codes 6 to 9 use fixed day backgrounds with sun-variant icons: rain day for 6 to
                // 8 and thunder day for 9.
                case 6:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_rain_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_sun_light_rain)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_sun_light_rain)
                                              .build();
                case 7:
                case 8:
                case 74:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_rain_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_sun_rain_snow)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_sun_rain_snow)
                                              .build();
                case 9:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_thunder_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_sun_thunderstorms)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_sun_thunderstorms)
                                              .build();
                // Codes 10 and 41 pick the cloudy night or day background from isNightTime. Their
                // cloudy icons are the same in both cases.
                case 10:
                case 41:
                    return presentationBuilder.withBackgroundResource(isNightTime
                                                                      ? R.drawable.weather_bg_cloudy_night
                                                                      : R.drawable.weather_bg_cloudy_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_cloudy)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_cloudy)
                                              .build();
                case 11:
                    return presentationBuilder.withBackgroundResource(isNightTime
                                                                      ? R.drawable.weather_bg_thunder_night
                                                                      : R.drawable.weather_bg_thunder_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_thunderstorms)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_thunderstorms)
                                              .build();
                // Codes 12 to 15 and 28 share the rain background that follows isNightTime, and
                // differ only in their rain, freezing rain or rain-snow icons.
                case 12:
                case 28:
                    return presentationBuilder.withBackgroundResource(isNightTime
                                                                      ? R.drawable.weather_bg_rain_night
                                                                      : R.drawable.weather_bg_rain_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_light_rain)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_light_rain)
                                              .build();
                case 13:
                    return presentationBuilder.withBackgroundResource(isNightTime
                                                                      ? R.drawable.weather_bg_rain_night
                                                                      : R.drawable.weather_bg_rain_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_heavy_rain)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_heavy_rain)
                                              .build();
                case 14:
                    return presentationBuilder.withBackgroundResource(isNightTime
                                                                      ? R.drawable.weather_bg_rain_night
                                                                      : R.drawable.weather_bg_rain_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_freezing_rain)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_freezing_rain)
                                              .build();
                case 15:
                    return presentationBuilder.withBackgroundResource(isNightTime
                                                                      ? R.drawable.weather_bg_rain_night
                                                                      : R.drawable.weather_bg_rain_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_rain_snow)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_rain_snow)
                                              .build();
                // Codes 16, 17 and 18 use the snow background that follows isNightTime. 16 gets
                // light snow icons, while 17 and 18 get heavy snow icons.
                case 16:
                    return presentationBuilder.withBackgroundResource(isNightTime
                                                                      ? R.drawable.weather_bg_snow_night
                                                                      : R.drawable.weather_bg_snow_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_light_snow)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_light_snow)
                                              .build();
                case 17:
                case 18:
                    return presentationBuilder.withBackgroundResource(isNightTime
                                                                      ? R.drawable.weather_bg_snow_night
                                                                      : R.drawable.weather_bg_snow_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_heavy_snow)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_heavy_snow)
                                              .build();
                case 19:
                    return presentationBuilder.withBackgroundResource(isNightTime
                                                                      ? R.drawable.weather_bg_thunder_night
                                                                      : R.drawable.weather_bg_thunder_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_thunderstorms_hail)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_thunderstorms_hail)
                                              .build();
                // These codes keep the starting values set before the switch, so they give the
                // same result as an unlisted code: sun icons and the clear background chosen by
                // isNightTime.
                case 20:
                case 21:
                case 22:
                case 29:
                case 43:
                case 46:
                case 47:
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                case 57:
                case 58:
                case 59:
                case 60:
                case 61:
                case 62:
                case 63:
                case 64:
                case 100:
                    // Default weather icon
                    return presentationBuilder.build();
                // Codes 23, 72, 24, 42, 44, 75, 45 and 86 all use the cloudy background that
                // follows isNightTime and differ only in their icons.
                case 23:
                case 72:
                    return presentationBuilder.withBackgroundResource(isNightTime
                                                                      ? R.drawable.weather_bg_cloudy_night
                                                                      : R.drawable.weather_bg_cloudy_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_haze)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_haze)
                                              .build();
                case 24:
                    return presentationBuilder.withBackgroundResource(isNightTime
                                                                      ? R.drawable.weather_bg_cloudy_night
                                                                      : R.drawable.weather_bg_cloudy_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_fog)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_fog)
                                              .build();
                // Codes 25, 26, 40, 80 and 81 share the blowing snow icons on the snow background
                // that follows isNightTime.
                case 25:
                case 26:
                case 40:
                case 80:
                case 81:
                    return presentationBuilder.withBackgroundResource(isNightTime
                                                                      ? R.drawable.weather_bg_snow_night
                                                                      : R.drawable.weather_bg_snow_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_blowing_snow)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_blowing_snow)
                                              .build();
                case 27:
                    return presentationBuilder.withBackgroundResource(isNightTime
                                                                      ? R.drawable.weather_bg_rain_night
                                                                      : R.drawable.weather_bg_rain_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_hail)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_hail)
                                              .build();
                // Codes 30, 31, 97 and 102 always get the clear night background and night icons.
                // This holds even when the caller passes false, as the forecast and day-part
                // mappings always do.
                case 30:
                case 31:
                case 97:
                case 102:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_clear_night)
                                              .withColorIconResource(R.drawable.ic_weather_color_night)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_night)
                                              .build();
                // Codes 32 to 35, 98 and 103 always use the cloudy night background with night
                // cloud icons, whatever isNightTime is.
                case 32:
                case 98:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_cloudy_night)
                                              .withColorIconResource(R.drawable.ic_weather_color_night_partly_cloudy)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_night_partly_cloudy)
                                              .build();
                case 33:
                case 103:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_cloudy_night)
                                              .withColorIconResource(R.drawable.ic_weather_color_night_mostly_cloudy)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_night_mostly_cloudy)
                                              .build();
                case 34:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_cloudy_night)
                                              .withColorIconResource(R.drawable.ic_weather_color_night_increasing_cloud)
                                              .withWhiteIconResource(R.drawable.ic_weather_color_night_increasing_cloud)
                                              .build();
                case 35:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_cloudy_night)
                                              .withColorIconResource(R.drawable.ic_weather_color_night_decreasing_cloud)
                                              .withWhiteIconResource(R.drawable.ic_weather_color_night_decreasing_cloud)
                                              .build();
                // Codes 36 to 39 use a fixed rain night background with night icons for rain,
                // rain-snow, light snow or thunderstorms.
                case 36:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_rain_night)
                                              .withColorIconResource(R.drawable.ic_weather_color_night_light_rain)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_night_light_rain)
                                              .build();
                case 37:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_rain_night)
                                              .withColorIconResource(R.drawable.ic_weather_color_night_rain_snow)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_night_rain_snow)
                                              .build();
                case 38:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_rain_night)
                                              .withColorIconResource(R.drawable.ic_weather_color_night_light_snow)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_night_light_snow)
                                              .build();
                case 39:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_rain_night)
                                              .withColorIconResource(R.drawable.ic_weather_color_night_thunderstorms)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_night_thunderstorms)
                                              .build();
                case 42:
                    return presentationBuilder.withBackgroundResource(isNightTime
                                                                      ? R.drawable.weather_bg_cloudy_night
                                                                      : R.drawable.weather_bg_cloudy_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_tornado)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_tornado)
                                              .build();
                case 44:
                case 75:
                    return presentationBuilder.withBackgroundResource(isNightTime
                                                                      ? R.drawable.weather_bg_cloudy_night
                                                                      : R.drawable.weather_bg_cloudy_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_smoke)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_smoke)
                                              .build();
                case 45:
                case 86:
                    return presentationBuilder.withBackgroundResource(isNightTime
                                                                      ? R.drawable.weather_bg_cloudy_night
                                                                      : R.drawable.weather_bg_cloudy_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_dust_sand)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_dust_sand)
                                              .build();
                // Code 67 uses a fixed overcast day background with the partly cloudy sun icons.
                // Code 68 below instead switches between overcast night and day.
                case 67:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_overcast_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_sun_partly_cloudy)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_sun_partly_cloudy)
                                              .build();
                case 68:
                    return presentationBuilder.withBackgroundResource(isNightTime
                                                                      ? R.drawable.weather_bg_overcast_night
                                                                      : R.drawable.weather_bg_overcast_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_dust_sand)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_dust_sand)
                                              .build();
                // Code 70 keeps the cloudy day background even at night, while the fog icons for
                // code 24 and 104 come with other backgrounds.
                case 70:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_cloudy_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_fog)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_fog)
                                              .build();
                // Codes 71 and 73 follow isNightTime for the clear background and differ only in
                // their hot and very cold icons.
                case 71:
                    return presentationBuilder.withBackgroundResource(isNightTime
                                                                      ? R.drawable.weather_bg_clear_night
                                                                      : R.drawable.weather_bg_clear_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_hot)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_hot)
                                              .build();
                case 73:
                    return presentationBuilder.withBackgroundResource(isNightTime
                                                                      ? R.drawable.weather_bg_clear_night
                                                                      : R.drawable.weather_bg_clear_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_very_cold)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_very_cold)
                                              .build();
                // Codes 76 and 77 use fixed day backgrounds, rain for 76 and snow for 77, with the
                // light rain and light snow icons.
                case 76:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_rain_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_light_rain)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_light_rain)
                                              .build();
                case 77:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_snow_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_light_snow)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_light_snow)
                                              .build();
                // Codes 78, 79 and 91 follow isNightTime for their backgrounds: cloudy for 78 with
                // windy icons, and rain for 79 and 91 with cloudy icons.
                case 78:
                    return presentationBuilder.withBackgroundResource(isNightTime
                                                                      ? R.drawable.weather_bg_cloudy_night
                                                                      : R.drawable.weather_bg_cloudy_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_windy)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_windy)
                                              .build();
                case 79:
                case 91:
                    return presentationBuilder.withBackgroundResource(isNightTime
                                                                      ? R.drawable.weather_bg_rain_night
                                                                      : R.drawable.weather_bg_rain_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_cloudy)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_cloudy)
                                              .build();
                // Codes 82 to 90 that appear here all use fixed day backgrounds; only the icons
                // differ between them.
                case 82:
                case 87:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_rain_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_sun_rain)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_sun_rain)
                                              .build();
                case 83:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_snow_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_heavy_snow)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_heavy_snow)
                                              .build();
                case 84:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_thunder_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_thunderstorms)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_thunderstorms)
                                              .build();
                case 88:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_rain_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_hail)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_hail)
                                              .build();
                case 89:
                case 90:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_rain_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_freezing_rain)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_freezing_rain)
                                              .build();
                // Code 92 switches its rain background by isNightTime but keeps the sun light rain
                // icons either way.
                case 92:
                    return presentationBuilder.withBackgroundResource(isNightTime
                                                                      ? R.drawable.weather_bg_rain_night
                                                                      : R.drawable.weather_bg_rain_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_sun_light_rain)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_sun_light_rain)
                                              .build();
                // Codes 93, 94 and 96 are the only codes whose icons, not just their background,
                // switch with isNightTime.
                case 93:
                case 94:
                case 96:
                    return presentationBuilder.withBackgroundResource(isNightTime
                                                                      ? R.drawable.weather_bg_thunder_night
                                                                      : R.drawable.weather_bg_thunder_day)
                                              .withColorIconResource(isNightTime
                                                                     ? R.drawable.ic_weather_color_night_thunderstorms
                                                                     : R.drawable.ic_weather_color_thunderstorms)
                                              .withWhiteIconResource(isNightTime
                                                                     ? R.drawable.ic_weather_white_night_thunderstorms
                                                                     : R.drawable.ic_weather_white_thunderstorms)
                                              .build();
                // Code 95 keeps the thunder day background with cloudy icons at any time of day.
                case 95:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_thunder_day)
                                              .withColorIconResource(R.drawable.ic_weather_color_cloudy)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_cloudy)
                                              .build();
                // Codes 99, 101 and 104 to 108, like 102 and 103 above, use fixed night
                // backgrounds. Code 100 is in the default group instead, so its background follows
                // isNightTime.
                case 99:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_cloudy_night)
                                              .withColorIconResource(R.drawable.ic_weather_color_cloudy)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_cloudy)
                                              .build();
                case 101:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_thunder_night)
                                              .withColorIconResource(R.drawable.ic_weather_color_night_thunderstorms)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_night_thunderstorms)
                                              .build();
                case 104:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_cloudy_night)
                                              .withColorIconResource(R.drawable.ic_weather_color_fog)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_fog)
                                              .build();
                case 105:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_rain_night)
                                              .withColorIconResource(R.drawable.ic_weather_color_cloudy)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_cloudy)
                                              .build();
                case 106:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_rain_night)
                                              .withColorIconResource(R.drawable.ic_weather_color_night_rain_snow)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_night_light_rain)
                                              .build();
                case 107:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_rain_night)
                                              .withColorIconResource(R.drawable.ic_weather_color_heavy_rain)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_heavy_rain)
                                              .build();
                case 108:
                    return presentationBuilder.withBackgroundResource(R.drawable.weather_bg_snow_night)
                                              .withColorIconResource(R.drawable.ic_weather_color_light_snow)
                                              .withWhiteIconResource(R.drawable.ic_weather_white_light_snow)
                                              .build();
            }

            // Default weather icon
            return presentationBuilder.build();
        }

        /**
         * Maps a unit constant to its localized symbol string. CELCIUS and CELSIUS give the same
         * Celsius symbol.
         */
        public @NonNull String from(@NonNull final WeatherNumberUnitEntity val) {
            switch (val) {
                case CELCIUS:
                case CELSIUS:
                    return mResources.getString(R.string.weather_symbol_celsius);

                case FAHRENHEIT:
                    return mResources.getString(R.string.weather_symbol_fahrenheit);

                case DEGREES:
                    return mResources.getString(R.string.weather_symbol_degrees);

                case PERCENT:
                    return mResources.getString(R.string.weather_symbol_percent);

                case KMH:
                    return mResources.getString(R.string.weather_symbol_kmh);

                case KPA:
                    return mResources.getString(R.string.weather_symbol_kpa);

                // Any constant not listed above yields an empty string, so a format string that
                // inserts it shows the number with no unit.
                default:
                    return "";
            }
        }

        /**
         * Resolves a code of the second weather model to a single drawable, with no day or night
         * handling. Codes 0 to 47 each have an entry except 44. Code 44, negative codes and codes
         * above 47 all fall through to the not-available drawable.
         */
        private int from(final int weatherId) {

            switch (weatherId) {
                case 0:
                    return R.drawable.ic_weather2_tornado;
                case 1:
                    return R.drawable.ic_weather2_tropical_storm;
                case 2:
                    return R.drawable.ic_weather2_hurricane;
                case 3:
                    return R.drawable.ic_weather2_strong_storms;
                case 4:
                    return R.drawable.ic_weather2_thunderstorms;
                case 5:
                    return R.drawable.ic_weather2_rain_snow;
                case 6:
                    return R.drawable.ic_weather2_rain_sleet;
                case 7:
                    return R.drawable.ic_weather2_wintry_mix;
                case 8:
                    return R.drawable.ic_weather2_freezing_drizzle;
                case 9:
                    return R.drawable.ic_weather2_drizzle;
                case 10:
                    return R.drawable.ic_weather2_freezing_rain;
                case 11:
                    return R.drawable.ic_weather2_showers;
                case 12:
                    return R.drawable.ic_weather2_rain;
                case 13:
                    return R.drawable.ic_weather2_flurries;
                case 14:
                    return R.drawable.ic_weather2_snow_showers;
                case 15:
                    return R.drawable.ic_weather2_blowing_drifting_snow;
                case 16:
                    return R.drawable.ic_weather2_snow;
                case 17:
                    return R.drawable.ic_weather2_hail;
                case 18:
                    return R.drawable.ic_weather2_sleet;
                case 19:
                    return R.drawable.ic_weather2_blowing_dust_sandstorm;
                case 20:
                    return R.drawable.ic_weather2_foggy;
                case 21:
                    return R.drawable.ic_weather2_haze;
                case 22:
                    return R.drawable.ic_weather2_smoke;
                case 23:
                    return R.drawable.ic_weather2_breezy;
                case 24:
                    return R.drawable.ic_weather2_windy;
                case 25:
                    return R.drawable.ic_weather2_frigid_ice_crystals;
                case 26:
                    return R.drawable.ic_weather2_cloudy;
                case 27:
                    return R.drawable.ic_weather2_mostly_cloudy_27;
                case 28:
                    return R.drawable.ic_weather2_mostly_cloudy_28;
                case 29:
                    return R.drawable.ic_weather2_partly_cloudy_29;
                case 30:
                    return R.drawable.ic_weather2_partly_cloudy_30;
                case 31:
                    return R.drawable.ic_weather2_clear;
                case 32:
                    return R.drawable.ic_weather2_sunny;
                case 33:
                    return R.drawable.ic_weather2_fair_mostly_clear;
                case 34:
                    return R.drawable.ic_weather2_fair_mostly_sunny;
                case 35:
                    return R.drawable.ic_weather2_mixed_mixed_hail;
                case 36:
                    return R.drawable.ic_weather2_hot;
                case 37:
                    return R.drawable.ic_weather2_isolated_thunderstorms;
                case 38:
                    return R.drawable.ic_weather2_scattered_thunderstorms_38;
                case 39:
                    return R.drawable.ic_weather2_scattered_showers_39;
                case 40:
                    return R.drawable.ic_weather2_heavy_rain;
                case 41:
                    return R.drawable.ic_weather2_scattered_snow_showers_41;
                case 42:
                    return R.drawable.ic_weather2_heavy_snow;
                case 43:
                    return R.drawable.ic_weather2_blizzard;
                case 45:
                    return R.drawable.ic_weather2_scattered_showers_45;
                case 46:
                    return R.drawable.ic_weather2_scattered_snow_showers_46;
                case 47:
                    return R.drawable.ic_weather2_scattered_thunderstorms_47;
            }

            // Shared fallback for every code not matched above, including 44.
            return R.drawable.ic_weather2_not_available_44;
        }

    }


    /**
     * Maps breaking-news items, each with a link, a title and a content id, to the presentation
     * entity for its kind.
     */
    public final class BreakingNews {

        /**
         * Dispatches on the type of the first argument. An article needs exactly two arguments,
         * the second an AmpResponseEntity that supplies the AMP and canonical URLs. Video, live
         * and playlist items need only the first argument and ignore any others. An unrecognized
         * type raises IllegalArgumentException, and both that and builder failures are rethrown
         * wrapped in PresentationEntityException.
         */
        public @NonNull BreakingNewsPresentationEntity from(@NonNull final Serializable... serializables) throws PresentationEntityException {
            try {
                // Guards serializables[0] below against an empty call, so that case is reported as
                // a wrapped argument error.
                if (serializables.length == 0) {
                    throw new IllegalArgumentException("Invalid number of arguments - expected at least 1");
                }

                final Serializable entity = serializables[0];
                if (entity instanceof BreakingNewsArticleEntity) {
                    if (serializables.length != 2) {
                        throw new IllegalArgumentException("Invalid number of arguments for mapping type = [" + BreakingNewsArticleEntity.class + "]");
                    }
                    final BreakingNewsArticleEntity articleEntity = ((BreakingNewsArticleEntity) entity);
                    // A second argument of any other type throws ClassCastException. That type is
                    // not caught here, so it leaves this method unwrapped.
                    final AmpResponseEntity ampResponse = (AmpResponseEntity) serializables[1];
                    return BreakingNewsArticlePresentationEntity.newBuilder()
                                                                .withAmpUrl(ampResponse.getAmpUrl())
                                                                .withCanonicalUrl(ampResponse.getCanonicalUrl())
                                                                .withHeader(mResources.getString(R.string.breaking_news_article_header))
                                                                .withTitle(articleEntity.getTitle())
                                                                .withContentId(articleEntity.getContentId())
                                                                .build();
                } else if (entity instanceof BreakingNewsVideoEntity) {
                    // Video, live and playlist items all use the same watch-live header string.
                    // Only the id setter differs, and each one is fed from getLink().
                    final BreakingNewsEntity videoEntity = (BreakingNewsVideoEntity) entity;
                    return BreakingNewsVideoPresentationEntity.newBuilder()
                                                              .withVideoId(videoEntity.getLink())
                                                              .withHeader(mResources.getString(R.string.breaking_news_watch_live_header))
                                                              .withTitle(videoEntity.getTitle())
                                                              .withContentId(videoEntity.getContentId())
                                                              .build();
                } else if (entity instanceof BreakingNewsLiveEntity) {
                    final BreakingNewsEntity liveEntity = (BreakingNewsLiveEntity) entity;
                    return BreakingNewsLivePresentationEntity.newBuilder()
                                                             .withLiveId(liveEntity.getLink())
                                                             .withHeader(mResources.getString(R.string.breaking_news_watch_live_header))
                                                             .withTitle(liveEntity.getTitle())
                                                             .withContentId(liveEntity.getContentId())
                                                             .build();
                } else if (entity instanceof BreakingNewsPlaylistEntity) {
                    final BreakingNewsEntity playlistId = (BreakingNewsPlaylistEntity) entity;
                    return BreakingNewsPlaylistPresentationEntity.newBuilder()
                                                                 .withPlaylistId(playlistId.getLink())
                                                                 .withHeader(mResources.getString(R.string.breaking_news_watch_live_header))
                                                                 .withTitle(playlistId.getTitle())
                                                                 .withContentId(playlistId.getContentId())
                                                                 .build();
                }

                // Reached for any first argument that passes none of the type checks above.
                throw new IllegalArgumentException("Failed to map with provided args");

            } catch (final IllegalArgumentException | PresentationEntityException e) {
                // The caught exception becomes the cause, so its message and stack trace stay
                // available.
                throw new PresentationEntityException(e);
            }
        }
    }

    /**
     * Builds FAQ sections from the CapiFAQEn configuration. Failures produce null values instead
     * of exceptions.
     */
    public final class Faq {
        /**
         * Builds a {@link FaqPresentationEntity} using CAPI faq class.
         *
         * @param capiFAQEn the faq from the capi
         * @return a {@link List<FaqPresentationEntity>} of 0, 1, or more {@link FaqPresentationEntity} instances
         */
        public @NonNull List<FaqPresentationEntity> from(CapiFAQEn capiFAQEn){
            // Sections are added in the fixed order login, video, app. Each sort index is the list
            // size at the moment of adding, so indices run from 0 without gaps among the sections
            // present. With only video and app present, video gets 0 and app gets 1.
            List<FaqPresentationEntity> entities = new ArrayList<>();
            if(capiFAQEn.getLogin() != null){
                // When a section fails to build, buildFaqPresentationEntity returns null and that
                // null is still added. The list can therefore contain null entries, and later
                // sections still get the next index.
                entities.add(buildFaqPresentationEntity(R.string.faq_login,entities.size(),capiFAQEn.getLogin()));
            }
            if(capiFAQEn.getVideo() != null){
                entities.add(buildFaqPresentationEntity(R.string.faq_video,entities.size(),capiFAQEn.getVideo()));
            }
            if(capiFAQEn.getApp() != null){
                entities.add(buildFaqPresentationEntity(R.string.faq_app,entities.size(),capiFAQEn.getApp()));
            }

            return entities;
        }

        /**
         * Builder method for creating a {@link FaqPresentationEntity}
         *
         * @param faqTitleRes id of string which will be used as title
         * @param sortIndex the sort index of the faq
         * @param faq the capi faq object
         * @return a built {@link FaqPresentationEntity} instances
         */
        private FaqPresentationEntity buildFaqPresentationEntity(int faqTitleRes, int sortIndex, CapiFAQItem faq){
            // Returns null for null input. The public caller already skips null sections before
            // calling.
            if(faq == null) return null;
            try{
                // Question-and-answer pairs that fail to build come back as null and are filtered
                // out, so a bad pair drops only itself and the rest keep their order. A failure in
                // this outer builder returns null for the whole section.
                return FaqPresentationEntity.newBuilder()
                        .withTitle(mResources.getString(faqTitleRes))
                        .withSortIndex(sortIndex)
                        .withQAs(faq.getItems().stream()
                                .map(this::buildFaqItemPresentation)
                                .filter(Objects::nonNull)
                                .collect(Collectors.toList())
                        ).build();
            }catch (PresentationEntityException e){
                return null;
            }
        }

        /**
         * Returns null when the builder fails instead of throwing, which the nonNull filter above
         * relies on.
         */
        private FaqItemPresentationEntity buildFaqItemPresentation(CapiFAQQuestionAnswer capiFAQQuestionAnswer){
            try {
                return FaqItemPresentationEntity.newBuilder()
                        .withQuestion(capiFAQQuestionAnswer.getQuestion())
                        .withAnswer(capiFAQQuestionAnswer.getAnswer())
                        .build();
            }catch (PresentationEntityException e){
                return null;
            }
        }
    }

    public final class WebView {

        /**
         * Copies every field of the simple web view entity across unchanged, including the
         * force-dark flag. Any check is left to the builder, whose PresentationEntityException
         * propagates to the caller.
         */
        public @NonNull WebViewPresentationEntity from(@NonNull final SimpleWebViewEntity val) throws PresentationEntityException {
            return WebViewPresentationEntity.newBuilder()
                                            .withUrl(val.getUrl())
                                            .withTrackableUrl(val.getTrackableUrl())
                                            .withHeartbeatUrl(val.getHeartbeatUrl())
                                            .withTitle(val.getTitle())
                                            .withHtmlBody(val.getHtmlBody())
                                            .withShareUrl(val.getShareUrl())
                                            .withShareSubject(val.getShareSubject())
                                            .withShareBody(val.getShareBody())
                                            .withContentId(val.getContentId())
                                            .withForceDark(val.isForceDark())
                                            .build();
        }
    }

    public final class Favorite {

        /**
         * Category favourites go to the category overload with an empty city string, and isEdit
         * becomes their selected flag. City favourites go to the City mapper. Any other Favorite
         * subtype raises IllegalArgumentException, rethrown wrapped, with the message containing
         * the toString of val.
         */
        public @NonNull FavoritePresentationEntity from(@NonNull final com.evtara.media.news.sdk.model.favorites.Favorite val, boolean isEdit) throws PresentationEntityException {
            try {
                if (val instanceof CategoryFavorite) {
                    return from("", (CategoryFavorite) val, isEdit);
                }else if(val instanceof CityFavorite){
                    // City here names the outer field, not the nested class. When a simple name
                    // could be either a variable or a type, Java reads it as the variable, so this
                    // is an instance call on the shared City mapper.
                    return City.from((CityFavorite) val, isEdit);
                }
                throw new IllegalArgumentException("Failed to map val = [" + val + "] to " + FavoritePresentationEntity.class);
            } catch (final IllegalArgumentException e) {
                throw new PresentationEntityException(e);
            }
        }

        /**
         * Maps a category favourite together with the given city label and selection flag. The
         * Favorite overload above calls it with an empty city.
         */
        public @NonNull CategoryPresentationEntity from(@NonNull final String city, @NonNull final CategoryFavorite val, boolean isSelected) throws PresentationEntityException {
            return CategoryPresentationEntity.newBuilder()
                                             .withCity(city)
                                             .withCategory(val)
                                             .withIsSelected(isSelected)
                                             .build();
        }
    }

    public final class City {

        /**
         * isEdit is stored as the selected flag. The favourite's images go through
         * toImagePresentationEntities, not the toImagePresentations helper used by the content
         * mappings.
         */
        public @NonNull LocalSectionPresentationEntity from(@NonNull final CityFavorite val, boolean isEdit) throws PresentationEntityException {
            return LocalSectionPresentationEntity.newBuilder()
                                                 .withSection(val)
                                                 .withImages(ImageExtensionsKt.toImagePresentationEntities(val.getImages()))
                                                 .withIsSelected(isEdit)
                                                 .build();
        }
    }


    /**
     * Each mapper group is a single inner-class instance exposed under its own class name, so
     * callers write mapper.Weather.from(...). Because these are inner classes, every instance
     * holds a reference to this mapper and uses its Resources and ModelConverter.
     */
    @NonNull public final Faq Faq = new Faq();
    @NonNull public final Weather Weather = new Weather();
    @NonNull public final WebView WebView = new WebView();
    @NonNull public final BreakingNews BreakingNews = new BreakingNews();
    @NonNull public final Favorite Favorite = new Favorite();
    @NonNull public final City City = new City();
    @NonNull public final Content Content = new Content();
}
