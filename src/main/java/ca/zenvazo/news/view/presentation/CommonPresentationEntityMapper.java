/*
 * Converts domain entities into presentation entities: news content, images, FAQ maps, weather
 * readings, web-view pages, breaking-news alerts, favorites and local sections. Each mapper fills
 * the target type's builder and calls build(). The outer object keeps the Resources taken from the
 * Application, and every inner mapper reads that field when formatting localized strings and unit
 * symbols. The inner mappers also call each other through the outer fields: content items and
 * local sections reuse Image for their picture lists, and Favorite hands local sections to City.
 * Failures reach callers as PresentationEntityException, except where a list mapping drops the
 * failing items and keeps the rest.
 */
package ca.zenvazo.news.view.presentation;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Color;

import ca.zenvazo.cp24.R;
import ca.zenvazo.news.domain.amp.model.AmpResponseEntity;
import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsArticleEntity;
import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsLiveEntity;
import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsPlaylistEntity;
import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsVideoEntity;
import ca.zenvazo.news.domain.categories.model.CategoryEntity;
import ca.zenvazo.news.domain.common.model.TimeValue;
import ca.zenvazo.news.domain.configuration.model.LocalSectionEntity;
import ca.zenvazo.news.domain.content.model.FavoriteEntity;
import ca.zenvazo.news.domain.content.model.ImageEntity;
import ca.zenvazo.news.domain.content.model.LiveVideoEntity;
import ca.zenvazo.news.domain.content.model.NewsArticleEntity;
import ca.zenvazo.news.domain.content.model.NewsVideoEntity;
import ca.zenvazo.news.domain.content.model.ShowEntity;
import ca.zenvazo.news.domain.content.model.ShowEpisodeEntity;
import ca.zenvazo.news.domain.content.model.VideoEntity;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.weather.model.WeatherCityEntity;
import ca.zenvazo.news.domain.weather.model.WeatherEntity;
import ca.zenvazo.news.domain.weather.model.common.WeatherTemperatureEntity;
import ca.zenvazo.news.domain.weather.model.common.WeatherUnitNumberValueEntity;
import ca.zenvazo.news.domain.weather.model.currentconditions.WeatherBarometerEntity;
import ca.zenvazo.news.domain.weather.model.currentconditions.WeatherCurrentConditionsEntity;
import ca.zenvazo.news.domain.weather.model.currentconditions.WeatherWindEntity;
import ca.zenvazo.news.domain.weather.model.dayparts.WeatherDayPartEntity;
import ca.zenvazo.news.domain.weather.model.forecast.WeatherForecastDayEntity;
import ca.zenvazo.news.domain.weather.model.forecast.WeatherForecastEntity;
import ca.zenvazo.news.domain.weather.model.forecast.WeatherTemperatureHighLowEntity;
import ca.zenvazo.news.domain.weather.model.types.WeatherNumberUnitEntity;
import ca.zenvazo.news.view.main.webview.simple.model.SimpleWebViewEntity;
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
import ca.zenvazo.news.view.presentation.model.content.ImagePresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.LiveVideoPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.NewsArticlePresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.NewsVideoPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.ShowEpisodePresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.ShowPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.VideoPresentationEntity;
import ca.zenvazo.news.view.presentation.model.faq.FaqItemPresentationEntity;
import ca.zenvazo.news.view.presentation.model.faq.FaqPresentationEntity;
import ca.zenvazo.news.view.presentation.model.weather.SelectWeatherCityPresentationEntity;
import ca.zenvazo.news.view.presentation.model.weather.WeatherCurrentConditionsPresentationEntity;
import ca.zenvazo.news.view.presentation.model.weather.WeatherDailyForecastPresentationEntity;
import ca.zenvazo.news.view.presentation.model.weather.WeatherDayPartPresentationEntity;
import ca.zenvazo.news.view.presentation.model.weather.WeatherGraphicPresentationEntity;
import ca.zenvazo.news.view.presentation.model.weather.WeatherPresentationEntity;
import ca.zenvazo.news.view.presentation.model.weather.WeatherToolbarIconPresentationEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Each mapper family is reached through a final field named after its inner class, so a call reads
 * mapper.Weather.from(...) or mapper.Faq.from(...). CommonContent has no such field here. Because
 * it is a non-static inner class, it has to be created from an instance of this class with the
 * outer.new CommonContent() form, and it then shares that instance's resources.
 */
public class CommonPresentationEntityMapper {

    /**
     * Set once in the constructor from the Application. Each localized string in the mappers is
     * looked up through it, including elapsed times, weather values with their unit symbols, FAQ
     * titles and breaking-news headers.
     */
    protected final Resources mResources;

    /**
     * The field initializers for Image, Faq, Weather and the other mappers run before this
     * assignment. That order causes no problem, because the inner classes only read mResources
     * when one of their methods runs, never while they are being constructed.
     */
    public CommonPresentationEntityMapper(Application application) {
        mResources = application.getResources();
    }

    /**
     * Shared by CommonContent and City to map image lists. It is protected, so code outside this
     * class reaches it only from the same package or a subclass.
     */
    protected final Image Image = new Image();

    protected final class Image {

        /**
         * Maps each image in list order through the single-image overload below. Nothing is
         * caught, so an exception from any one element aborts the whole list. An empty list gives
         * an empty result, and a null list throws NullPointerException from the for-each loop.
         */
        public List<ImagePresentationEntity> from(List<ImageEntity> entities) throws PresentationEntityException {
            List<ImagePresentationEntity> images = new ArrayList<>();
            for (ImageEntity entity : entities) {
                images.add(from(entity));
            }
            return images;
        }

        /**
         * Copies the URL, width, height and landscape flag one to one. No value is scaled, rounded
         * or checked before it reaches the builder.
         */
        public ImagePresentationEntity from(ImageEntity entity) throws PresentationEntityException {
            ImagePresentationEntity.Builder builder = ImagePresentationEntity.newBuilder();
            builder.withUrl(entity.getUrl());
            builder.withWidth(entity.getWidth());
            builder.withHeight(entity.getHeight());
            builder.withIsLandscape(entity.isLandscape());
            return builder.build();
        }
    }

    /**
     * Maps feed items to ContentPresentationEntity subtypes. Only empty() and the varargs from()
     * are public, and the typed overloads are private. Every item therefore enters through the
     * varargs dispatcher, and its argument count and order must match the private overload that
     * the dispatcher picks.
     */
    public class CommonContent {

        /**
         * Builds an EmptyContentPresentationEntity that carries only the given message. An
         * IllegalArgumentException from the builder is rethrown as PresentationEntityException, so
         * callers deal with one exception type.
         */
        public ContentPresentationEntity empty(String message) throws PresentationEntityException {
            try {

                EmptyContentPresentationEntity.Builder builder = EmptyContentPresentationEntity.newBuilder();
                builder.withMessage(message);
                return builder.build();

            } catch (IllegalArgumentException e) {
                throw new PresentationEntityException(e);
            }
        }

        /**
         * Dispatches on the runtime type of the first argument, then requires an exact argument
         * count for that type. Article, news video and live video each take the entity plus one
         * Boolean. VideoEntity takes the entity, a section-name String and two booleans.
         * ShowEntity takes the entity alone, and ShowEpisodeEntity takes three or four arguments.
         * For example, from(article, true) builds an article marked viewed, while from(article)
         * throws. A first argument of any type not listed returns null instead of throwing.
         */
        public ContentPresentationEntity from(Serializable... val) throws PresentationEntityException {
            try {

                // The length is checked before val[0] is read; otherwise the read would throw
                // ArrayIndexOutOfBoundsException. The problem is reported as an
                // IllegalArgumentException instead, which the catch below extends with the
                // argument classes.
                if (val.length == 0) {
                    throw new IllegalArgumentException("Invalid number of arguments - expected at least 1");
                } else if (val[0] instanceof NewsArticleEntity) {

                    NewsArticleEntity newsArticle = (NewsArticleEntity) val[0];
                    if (val.length == 2) {
                        // The second argument becomes the viewed flag. A value that is not a
                        // Boolean throws ClassCastException, which the catch reports together with
                        // the classes of all arguments.
                        return from(newsArticle, (Boolean) val[1]);
                    } else {
                        throw new IllegalArgumentException("Invalid number of arguments for mapping type = [" + NewsArticleEntity.class + "]");
                    }

                } else if (val[0] instanceof NewsVideoEntity) {

                    NewsVideoEntity newsVideo = (NewsVideoEntity) val[0];
                    if (val.length == 2) {
                        return from(newsVideo, (Boolean) val[1]);
                    } else {
                        throw new IllegalArgumentException("Invalid number of arguments for mapping type = [" + NewsVideoEntity.class + "]");
                    }

                } else if (val[0] instanceof LiveVideoEntity) {

                    LiveVideoEntity liveVideo = (LiveVideoEntity) val[0];
                    if (val.length == 2) {
                        // For a live video, the single Boolean is passed on as the logged-in flag,
                        // not as a watched flag. It only feeds the isAuthRequired computation in
                        // the live-video overload.
                        return from(liveVideo, (Boolean) val[1]);
                    } else {
                        throw new IllegalArgumentException("Invalid number of arguments for mapping type = [" + LiveVideoEntity.class + "]");
                    }

                } else if (val[0] instanceof VideoEntity) {

                    // The instanceof tests run from top to bottom and the first match wins. If one
                    // of the earlier entity types extends VideoEntity, instances of it are handled
                    // by that earlier branch and never reach this one.
                    VideoEntity video = (VideoEntity) val[0];
                    if (val.length == 4) {
                        // The arguments are entity, section name, watched and logged in, in that
                        // order. A cast to primitive boolean unboxes a Boolean argument, and any
                        // other type throws ClassCastException, which the catch reports.
                        return from(video, (String) val[1], (boolean) val[2], (boolean) val[3]);
                    } else {
                        throw new IllegalArgumentException("Invalid number of arguments for mapping type = [" + VideoEntity.class + "]");
                    }

                } else if (val[0] instanceof ShowEntity) {

                    ShowEntity show = (ShowEntity) val[0];
                    if (val.length == 1) {
                        return from(show);
                    } else {
                        throw new IllegalArgumentException("Invalid number of arguments for mapping type = [" + ShowEntity.class + "]");
                    }

                } else if (val[0] instanceof ShowEpisodeEntity) {

                    ShowEpisodeEntity showEpisode = (ShowEpisodeEntity) val[0];
                    if (val.length == 4) {
                        // With four arguments, the String at index 1 is passed as showTitle. With
                        // three arguments, the episode's own title fills that slot, and the two
                        // flags move to indexes 1 and 2. In both forms the last two values are
                        // watched, then logged in.
                        return from(showEpisode, (String) val[1], (Boolean) val[2], (Boolean) val[3]);
                    } else if (val.length == 3) {
                        return from(showEpisode, showEpisode.getTitle(), (Boolean) val[1], (Boolean) val[2]);
                    } else {
                        throw new IllegalArgumentException("Invalid number of arguments for mapping type = [" + ShowEpisodeEntity.class + "]");
                    }

                } else {
                    // An unrecognised first argument yields null rather than an exception, so
                    // callers must check the result before using it.
                    return null;
                }

            } catch (IllegalArgumentException | ClassCastException | PresentationEntityException e) {

                // Builds a comma-separated list of the argument classes and appends it to the
                // message. For from(article) alone the text reads "Invalid number of arguments for
                // mapping type = [class …NewsArticleEntity] :: [class …NewsArticleEntity]". A
                // PresentationEntityException from a private overload is rewrapped the same way.
                // Only its message is carried over, and the caught exception is not attached as
                // the cause.
                StringBuilder builder = new StringBuilder();
                for (Serializable arg : val) {
                    if (builder.length() > 0) {
                        builder.append(", ");
                    }
                    builder.append(arg.getClass());
                }

                throw new PresentationEntityException(new IllegalArgumentException(e.getMessage() + " :: [" + builder.toString() + "]"));
            }
        }

        /**
         * All fields come from the entity except the viewed flag, which the caller supplies. The
         * elapsed time is derived from the modified date through from(Calendar). The images go
         * through the shared Image mapper, and an exception there abandons this item.
         */
        private ContentPresentationEntity from(NewsArticleEntity entity, boolean isViewed) throws PresentationEntityException {

            NewsArticlePresentationEntity.Builder builder = NewsArticlePresentationEntity.newBuilder();
            builder.withContentId(entity.getContentId());
            builder.withTitle(entity.getTitle());
            builder.withDescription(entity.getDescription());
            builder.withSectionName(entity.getSectionName());
            builder.withElapsedTime(from(entity.getModifiedDate()));
            builder.withImages(Image.from(entity.getImages()));
            builder.withArticleWebUrl(entity.getArticleWebUrl());
            builder.withArticleAmpUrl(entity.getArticleAmpUrl());
            builder.withIsTopStory(entity.isTopStory());
            builder.withTopStory(entity.getTopStory());
            builder.withShareSubject(entity.getShareSubject());
            builder.withShareBody(entity.getShareBody());
            builder.withIsViewed(isViewed);
            builder.withIsMoreFrom(entity.isMoreFrom());
            builder.withIsMostRead(entity.isMostRead());
            builder.withViewCount(entity.getViewCount());
            builder.withAxisID(entity.getAxisID());

            return builder.build();
        }

        /**
         * Mirrors the article mapping without the web, AMP, top-story and most-read fields. The
         * watched flag comes from the caller, and the elapsed time is counted from the modified
         * date.
         */
        private ContentPresentationEntity from(NewsVideoEntity entity, boolean isWatched) throws PresentationEntityException {

            NewsVideoPresentationEntity.Builder builder = NewsVideoPresentationEntity.newBuilder();
            builder.withContentId(entity.getContentId());
            builder.withTitle(entity.getTitle());
            builder.withDescription(entity.getDescription());
            builder.withSectionName(entity.getSectionName());
            builder.withElapsedTime(from(entity.getModifiedDate()));
            builder.withImages(Image.from(entity.getImages()));
            builder.withShareSubject(entity.getShareSubject());
            builder.withShareBody(entity.getShareBody());
            builder.withIsWatched(isWatched);
            builder.withIsMoreFrom(entity.isMoreFrom());
            builder.withAxisID(entity.getAxisID());

            return builder.build();
        }

        /**
         * Shows get no elapsed time and no watched or auth state. The entity's news category title
         * is stored as the sector.
         */
        private ContentPresentationEntity from(ShowEntity entity) throws PresentationEntityException {

            ShowPresentationEntity.Builder builder = ShowPresentationEntity.newBuilder();
            builder.withName(entity.getName());
            builder.withDescription(entity.getDescription());
            builder.withImages(Image.from(entity.getImages()));
            builder.withContentId(entity.getContentId());
            builder.withSector(entity.getNewsCategoryTitle());

            return builder.build();
        }

        /**
         * For an episode, the elapsed time is counted from the publish date rather than a modified
         * date, and the show name is filled from the episode's description. The watched and
         * logged-in flags come from the caller.
         */
        private ContentPresentationEntity from(ShowEpisodeEntity entity, String showTitle, boolean isWatched, boolean isLoggedIn) throws PresentationEntityException {

            ShowEpisodePresentationEntity.Builder builder = ShowEpisodePresentationEntity.newBuilder();
            builder.withContentId(entity.getContentId());
            builder.withTitle(entity.getTitle());
            builder.withElapsedTime(from(entity.getPubDate()));
            builder.withShowName(entity.getDescription());
            builder.withType(entity.getType());
            builder.withImages(Image.from(entity.getImages()));
            builder.withIsWatched(isWatched);
            // Auth is flagged only when the episode requires it and the user is not logged in.
            // Requires auth while logged out gives true, and logged in always gives false. The
            // video and live overloads apply the same rule.
            builder.withIsAuthRequired(entity.isAuthRequired() && !isLoggedIn);
            builder.withIsLive(entity.ismIsLive());

            return builder.build();
        }

        /**
         * The displayed title comes from the entity's name. The section name, watched state and
         * login state all come from the caller, and the elapsed time is taken from the entity's
         * date.
         */
        private ContentPresentationEntity from(VideoEntity entity, String sectionName, boolean isWatched, boolean isLoggedIn) throws PresentationEntityException {

            VideoPresentationEntity.Builder builder = VideoPresentationEntity.newBuilder();
            builder.withContentId(entity.getContentId());
            builder.withTitle(entity.getName());
            builder.withDescription(entity.getDescription());
            builder.withSectionName(sectionName);
            builder.withElapsedTime(from(entity.getDate()));
            builder.withImages(Image.from(entity.getImages()));
            builder.withIsAuthRequired(entity.isAuthRequired() && !isLoggedIn);
            builder.withIsWatched(isWatched);
            builder.withViewCount(entity.getViewCount());
            builder.withIsMostWatched(entity.isMostWatched());
            builder.withAxisID(entity.getAxisID());

            return builder.build();
        }

        /**
         * A live video gets no elapsed time or section name. Only its identity, text, images, auth
         * state and live flag are filled.
         */
        private ContentPresentationEntity from(LiveVideoEntity entity, boolean isLoggedIn) throws PresentationEntityException {

            LiveVideoPresentationEntity.Builder builder = LiveVideoPresentationEntity.newBuilder();
            builder.withContentId(entity.getContentId());
            builder.withTitle(entity.getTitle());
            builder.withDescription(entity.getDescription());
            builder.withImages(Image.from(entity.getImages()));
            builder.withIsAuthRequired(entity.isAuthRequired() && !isLoggedIn);
            builder.withIsLive(entity.ismIsLive());

            return builder.build();
        }

        /**
         * Turns the time between the given date and now into a localized "ago" string. The
         * difference is the current time minus the date in milliseconds, wrapped in a TimeValue
         * and compared by unit. More than 23 hours selects the days string, more than 59 minutes
         * the hours string, and more than 0 minutes the minutes string. A minute value of zero or
         * less returns an empty string, and a null date throws NullPointerException.
         */
        protected String from(Calendar date) {

            long result = Calendar.getInstance().getTimeInMillis() - date.getTimeInMillis();
            TimeValue timeValue = TimeValue.newInstance(result, TimeUnit.MILLISECONDS);
            // Hours are tested before minutes, and that order matters. A 30-hour gap also has more
            // than 59 minutes, so it would be reported in hours if the minute test came first.
            // Each branch passes the value in its own unit as the format argument.
            if (timeValue.getValue(TimeUnit.HOURS) > 23) {
                return mResources.getString(R.string.elapsed_time_days_ago, timeValue.getValue(TimeUnit.DAYS));
            } else if (timeValue.getValue(TimeUnit.MINUTES) > 59) {
                return mResources.getString(R.string.elapsed_time_hours_ago, timeValue.getValue(TimeUnit.HOURS));
            } else if (timeValue.getValue(TimeUnit.MINUTES) > 0) {
                return mResources.getString(R.string.elapsed_time_minutes_ago, timeValue.getValue(TimeUnit.MINUTES));
            }
            return "";
        }
    }

    public final Faq Faq = new Faq();

    public final class Faq {

        /**
         * Turns a map from section key to question-and-answer pairs into FAQ sections. Known keys
         * get a fixed title and sort index: login 0, video 1, app 2. The result list follows the
         * map's key iteration order, so the sort index is the only record of the intended order. A
         * section whose build fails is dropped, and the loop continues with the remaining keys.
         */
        public List<FaqPresentationEntity> from(Map<String, List<Map.Entry<String, String>>> entities) {

            List<FaqPresentationEntity> faqs = new ArrayList<>();

            for (String value : entities.keySet()) {
                try {

                    FaqPresentationEntity.Builder builder = FaqPresentationEntity.newBuilder();
                    builder.withQAs(from(entities.get(value)));
                    // Keys are matched exactly and case-sensitively. Any other key sets neither a
                    // title nor a sort index. Whether such a section survives depends on build(),
                    // and a PresentationEntityException from it drops only that section.
                    switch (value) {
                    case "video":
                        builder.withSortIndex(1);
                        builder.withTitle(mResources.getString(R.string.faq_video));
                        break;
                    case "app":
                        builder.withSortIndex(2);
                        builder.withTitle(mResources.getString(R.string.faq_app));
                        break;
                    case "login":
                        builder.withSortIndex(0);
                        builder.withTitle(mResources.getString(R.string.faq_login));
                        break;
                    }
                    // Reached for unmatched keys too, as long as build() accepts the builder's
                    // state.
                    faqs.add(builder.build());
                } catch (PresentationEntityException e) {
                    // nop - continue with any valid elements
                }
            }
            return faqs;
        }

        /**
         * Each entry's key becomes the question and its value the answer, in list order. An entry
         * that the builder rejects is skipped, so the result can be shorter than the input, and an
         * empty input gives an empty list.
         */
        public List<FaqItemPresentationEntity> from(List<Map.Entry<String, String>> entities) {

            List<FaqItemPresentationEntity> items = new ArrayList<>();
            for (Map.Entry<String, String> entry : entities) {
                try {

                    FaqItemPresentationEntity.Builder builder = FaqItemPresentationEntity.newBuilder();
                    builder.withQuestion(entry.getKey());
                    builder.withAnswer(entry.getValue());
                    items.add(builder.build());

                } catch (PresentationEntityException e) {
                    // nop - continue with any valid elements
                }
            }
            return items;
        }
    }

    public final Weather Weather = new Weather();

    /**
     * Maps weather data into current conditions, day parts, daily forecasts, the toolbar icon and
     * city-picker rows. Units become symbols through from(WeatherNumberUnitEntity), and graphic
     * codes become drawable sets through from(int, boolean). The day or night choice is made by
     * the caller of the graphic mapper, and the day-part and forecast mappings always pass day.
     */
    public final class Weather {

        /**
         * Wraps the city entity itself, not a copy of its fields, together with three view flags
         * for the city picker: remove visible, selected and draggable.
         */
        public SelectWeatherCityPresentationEntity from(WeatherCityEntity city, boolean isRemoveVisible, boolean selectedVal, boolean dragableVal) throws PresentationEntityException {
            SelectWeatherCityPresentationEntity.Builder builder = SelectWeatherCityPresentationEntity.newBuilder();
            builder.withWeatherCity(city);
            builder.withIsRemoveVisible(isRemoveVisible);
            builder.withIsSelected(selectedVal);
            builder.withIsdragable(dragableVal);

            return builder.build();
        }

        /**
         * Builds the full weather screen model. The night-time result is computed once and used
         * only for the current-conditions graphic. Required parts are read up front inside the
         * try, and its catch turns any NullPointerException raised there into
         * PresentationEntityException. Failures in the day-part and forecast mappings already
         * arrive as PresentationEntityException.
         */
        public WeatherPresentationEntity from(WeatherEntity val) throws PresentationEntityException {

            // Night is when the current hour is at or past the sunset hour or before the sunrise
            // hour, with minutes ignored. With sunset at 20:45, 20:05 already counts as night.
            boolean isNightTime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= val.getSunSet().get(Calendar.HOUR_OF_DAY)
                    || Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < val.getSunRise().get(Calendar.HOUR_OF_DAY);

            try {

                // The current-conditions object itself is not passed through requireNonNull. If it
                // is null, the first getter call throws NullPointerException, and the same catch
                // converts it.
                WeatherCurrentConditionsEntity currentConditions = val.getCurrentConditions();
                WeatherTemperatureEntity temperature = ValueHelper.requireNonNull(currentConditions.getTemperature());
                WeatherUnitNumberValueEntity humidity = ValueHelper.requireNonNull(currentConditions.getHumidity());
                WeatherWindEntity wind = ValueHelper.requireNonNull(currentConditions.getWind());
                WeatherBarometerEntity barometer = ValueHelper.requireNonNull(currentConditions.getBarometer());
                WeatherTemperatureHighLowEntity temperatureHighLow = ValueHelper.requireNonNull(currentConditions.getTemperatureHighLow());

                WeatherPresentationEntity.Builder builder = WeatherPresentationEntity.newBuilder();
                builder.withCityName(val.getCity());

                WeatherCurrentConditionsPresentationEntity.Builder currentConditionsBuilder = WeatherCurrentConditionsPresentationEntity.newBuilder();
                // Temperatures are cast to int before getTemperature appends the degree sign. If
                // the reading is fractional, the cast truncates toward zero, so 21.7 becomes "21°"
                // and -3.9 becomes "-3°".
                currentConditionsBuilder.withTemperature(getTemperature((int) temperature.getUnitValue().getValue(), "°"));
                currentConditionsBuilder.withDescription(currentConditions.getDescription());
                // Humidity and wind speed are truncated with a long cast and formatted with their
                // unit symbols, and the wind string also takes the cardinal direction as a third
                // argument. The barometer value is passed without a cast, so the format in its
                // resource string must suit the value's own type.
                currentConditionsBuilder.withHumidity(mResources.getString(R.string.weather_current_humidity, (long) humidity.getValue(), from(humidity.getUnit())));
                currentConditionsBuilder.withWindSpeed(mResources.getString(R.string.weather_current_wind, (long) wind.getSpeed().getValue(), from(wind.getSpeed().getUnit()), wind.getWindCardinal()));
                currentConditionsBuilder.withBarometer(mResources.getString(R.string.weather_current_barometer, barometer.getPressure().getValue(), from(barometer.getPressure().getUnit())));
                currentConditionsBuilder.withGraphic(from(currentConditions.getGraphic(), isNightTime));
                // High and low use the same int cast and bare degree sign as the current
                // temperature, with no unit symbol. The forecast days, by contrast, format their
                // unit through a resource string.
                currentConditionsBuilder.withTemperatureHigh(getTemperature((int) temperatureHighLow.getHighValue(), "°"));
                currentConditionsBuilder.withTemperatureLow(getTemperature((int) temperatureHighLow.getLowValue(), "°"));
                // These three values are handed over as they come, with no formatting and no unit
                // symbols.
                currentConditionsBuilder.withCityDataDate(currentConditions.getmCityDataDate());
                currentConditionsBuilder.withWindChild(currentConditions.getmWindChild());
                currentConditionsBuilder.withHumidex(currentConditions.getmHumidex());
                builder.withCurrentConditions(currentConditionsBuilder.build());

                // One failing day part fails the whole weather model, because the list mapper does
                // not skip items.
                builder.withDayParts(from(val.getDayParts()));

                // The forecast must be non-null and must yield at least one day. Otherwise the
                // empty-result IllegalStateException surfaces here as PresentationEntityException,
                // and the whole model fails.
                builder.withDailyForecasts(from(ValueHelper.requireNonNull(val.getForecast())));
                return builder.build();

            } catch (NullPointerException e) {
                throw new PresentationEntityException(e);
            }
        }

        /**
         * The sign string is appended whatever the value's own sign: -5 gives "-5°" and 12 gives
         * "12°". Nothing else is added or padded.
         */
        private String getTemperature(int temperature, String positiveSign) {
            return temperature + positiveSign;
        }

        /**
         * Builds only the toolbar temperature and graphic, using the same night-time test as
         * from(WeatherEntity). The temperature is truncated with a long cast and formatted by the
         * toolbar string. A missing temperature or null current conditions becomes
         * PresentationEntityException.
         */
        public WeatherToolbarIconPresentationEntity icon(WeatherEntity val) throws PresentationEntityException {

            boolean isNightTime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= val.getSunSet().get(Calendar.HOUR_OF_DAY)
                    || Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < val.getSunRise().get(Calendar.HOUR_OF_DAY);

            try {

                WeatherCurrentConditionsEntity currentConditions = val.getCurrentConditions();
                WeatherTemperatureEntity temperature = ValueHelper.requireNonNull(currentConditions.getTemperature());

                WeatherToolbarIconPresentationEntity.Builder builder = WeatherToolbarIconPresentationEntity.newBuilder();
                builder.withTemperature(mResources.getString(R.string.weather_toolbar_temperature, (long) temperature.getUnitValue().getValue()));
                builder.withGraphic(from(currentConditions.getGraphic(), isNightTime));

                return builder.build();

            } catch (NullPointerException e) {
                throw new PresentationEntityException(e);
            }
        }

        /**
         * Maps the day parts in order. Only IllegalStateException is converted here. A
         * PresentationEntityException from one part propagates and discards the list built so far,
         * unlike the forecast mapping below, which skips bad days. A null list throws
         * NullPointerException, which the caller's catch converts.
         */
        private List<WeatherDayPartPresentationEntity> from(List<WeatherDayPartEntity> entities) throws PresentationEntityException {

            try {

                List<WeatherDayPartPresentationEntity> presentationEntities = new ArrayList<>();
                for (WeatherDayPartEntity entity : entities) {
                    presentationEntities.add(from(entity));
                }
                return presentationEntities;

            } catch (IllegalStateException e) {
                throw new PresentationEntityException(e);
            }
        }

        /**
         * Maps each forecast day and drops any day whose graphic or build fails with
         * PresentationEntityException. If no day survives, an IllegalStateException with "Empty
         * result set" is thrown and converted. A successful result therefore always holds at least
         * one element.
         */
        private List<WeatherDailyForecastPresentationEntity> from(WeatherForecastEntity val) throws PresentationEntityException {

            try {

                List<WeatherDailyForecastPresentationEntity> entities = new ArrayList<>();
                for (WeatherForecastDayEntity entity : val.getDays()) {
                    try {

                        WeatherDailyForecastPresentationEntity.Builder presentationEntityBuilder = WeatherDailyForecastPresentationEntity.newBuilder();
                        // The forecast uses the day's long name, and its graphic is always
                        // requested with isNightTime false.
                        presentationEntityBuilder.withDayOfWeek(entity.getDayOfWeek().getLongName());
                        presentationEntityBuilder.withGraphic(from(entity.getGraphic(), false));
                        // High and low share one resource string and the day's own unit symbol,
                        // and each value is truncated with a long cast. For a fractional reading,
                        // a high of 18.6 in Celsius formats as 18 with the Celsius symbol.
                        presentationEntityBuilder.withTemperatureHigh(mResources.getString(R.string.weather_daily_forecast_temperature, (long) entity.getTemperature().getHighValue(), from(entity.getTemperature().getUnit())));
                        presentationEntityBuilder.withTemperatureLow(mResources.getString(R.string.weather_daily_forecast_temperature, (long) entity.getTemperature().getLowValue(), from(entity.getTemperature().getUnit())));
                        entities.add(presentationEntityBuilder.build());

                    } catch (PresentationEntityException ex) {
                        // nop - continue with any valid dataset
                    }
                }

                // Reached both when the forecast has no days and when every day was dropped above.
                if (entities.isEmpty()) {
                    throw new IllegalStateException("Empty result set");
                }

                return entities;

            } catch (IllegalStateException e) {
                throw new PresentationEntityException(e);
            }
        }

        /**
         * Public single-part mapper that the list overload also uses. The part-of-day short name
         * receives a flag that is true only when the part's id equals "2", ignoring case. A null
         * id, temperature or part throws NullPointerException, which is converted below.
         */
        public WeatherDayPartPresentationEntity from(WeatherDayPartEntity val) throws PresentationEntityException {
            try {

                WeatherDayPartPresentationEntity.Builder builder = WeatherDayPartPresentationEntity.newBuilder();
                builder.withTemperature(mResources.getString(R.string.weather_day_part_temperature, (long) val.getTemperature().getUnitValue().getValue(), from(val.getTemperature().getUnitValue().getUnit())));
                builder.withPartOfDay(val.getPartOfDay().getShortName(val.getId().equalsIgnoreCase("2")));
                builder.withGraphic(from(val.getGraphic(), false));
                return builder.build();

            } catch (NullPointerException e) {
                throw new PresentationEntityException(e);
            }
        }

        /**
         * Chooses a background drawable and two icon drawables for a numeric condition code.
         * Defaults are set first: the clear background chosen by isNightTime, with sun icons.
         * Codes with an empty case, or outside 1 to 108, keep these defaults; for example, code 50
         * at night gives the clear night background with sun icons. The listed cases either pick
         * the background from isNightTime or fix it to one day or night image.
         */
        private WeatherGraphicPresentationEntity from(int code, boolean isNightTime) throws PresentationEntityException {

            WeatherGraphicPresentationEntity.Builder builder = WeatherGraphicPresentationEntity.newBuilder();
            builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_clear_night : R.drawable.weather_bg_clear_day);
            builder.withColorIconResource(R.drawable.ic_weather_color_sun);
            builder.withWhiteIconResource(R.drawable.ic_weather_white_sun);
            switch (code) {
            // Code 1 sets the clear day background even when isNightTime is true, replacing the
            // night default. Codes 2 to 9 likewise fix day backgrounds.
            case 1:
                builder.withBackgroundResource(R.drawable.weather_bg_clear_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_sun);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_sun);
                break;
            case 2:
                builder.withBackgroundResource(R.drawable.weather_bg_cloudy_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_sun_partly_cloudy);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_sun_partly_cloudy);
                break;
            case 3:
                builder.withBackgroundResource(R.drawable.weather_bg_cloudy_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_sun_mostly_cloudy);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_sun_mostly_cloudy);
                break;
            case 4:
                builder.withBackgroundResource(R.drawable.weather_bg_cloudy_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_sun_increasing_cloud);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_sun_increasing_cloud);
                break;
            case 5:
                builder.withBackgroundResource(R.drawable.weather_bg_cloudy_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_sun_decreasing_cloud);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_sun_decreasing_cloud);
                break;
            case 6:
                builder.withBackgroundResource(R.drawable.weather_bg_rain_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_sun_light_rain);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_sun_light_rain);
                break;
            case 7:
                builder.withBackgroundResource(R.drawable.weather_bg_rain_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_sun_rain_snow);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_sun_rain_snow);
                break;
            case 8:
                builder.withBackgroundResource(R.drawable.weather_bg_rain_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_sun_rain_snow);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_sun_rain_snow);
                break;
            case 9:
                builder.withBackgroundResource(R.drawable.weather_bg_thunder_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_sun_thunderstorms);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_sun_thunderstorms);
                break;
            // From code 10 through 19 the background follows isNightTime. For example, code 12
            // gives the rain night background at night and the rain day background otherwise, with
            // the same light-rain icons in both cases.
            case 10:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_cloudy_night : R.drawable.weather_bg_cloudy_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_cloudy);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_cloudy);
                break;
            case 11:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_thunder_night : R.drawable.weather_bg_thunder_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_thunderstorms);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_thunderstorms);
                break;
            case 12:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_rain_night : R.drawable.weather_bg_rain_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_light_rain);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_light_rain);
                break;
            case 13:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_rain_night : R.drawable.weather_bg_rain_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_heavy_rain);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_heavy_rain);
                break;
            case 14:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_rain_night : R.drawable.weather_bg_rain_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_freezing_rain);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_freezing_rain);
                break;
            case 15:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_rain_night : R.drawable.weather_bg_rain_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_rain_snow);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_rain_snow);
                break;
            case 16:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_snow_night : R.drawable.weather_bg_snow_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_light_snow);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_light_snow);
                break;
            case 17:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_snow_night : R.drawable.weather_bg_snow_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_heavy_snow);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_heavy_snow);
                break;
            case 18:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_snow_night : R.drawable.weather_bg_snow_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_heavy_snow);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_heavy_snow);
                break;
            case 19:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_thunder_night : R.drawable.weather_bg_thunder_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_thunderstorms_hail);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_thunderstorms_hail);
                break;
            // Codes 20 to 22 have empty cases and keep the defaults set before the switch. The
            // same holds for 29, 43, 46 to 64 and 100.
            case 20:
                break;
            case 21:
                break;
            case 22:
                break;
            case 23:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_cloudy_night : R.drawable.weather_bg_cloudy_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_haze);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_haze);
                break;
            case 24:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_cloudy_night : R.drawable.weather_bg_cloudy_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_fog);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_fog);
                break;
            case 25:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_snow_night : R.drawable.weather_bg_snow_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_blowing_snow);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_blowing_snow);
                break;
            case 26:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_snow_night : R.drawable.weather_bg_snow_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_blowing_snow);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_blowing_snow);
                break;
            case 27:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_rain_night : R.drawable.weather_bg_rain_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_hail);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_hail);
                break;
            case 28:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_rain_night : R.drawable.weather_bg_rain_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_light_rain);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_light_rain);
                break;
            case 29:
                break;
            // Codes 30 to 39 fix night backgrounds and night icons regardless of isNightTime. Day
            // parts and forecast days always pass false, yet they still show a night image for
            // these codes.
            case 30:
                builder.withBackgroundResource(R.drawable.weather_bg_clear_night);
                builder.withColorIconResource(R.drawable.ic_weather_color_night);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_night);
                break;
            case 31:
                builder.withBackgroundResource(R.drawable.weather_bg_clear_night);
                builder.withColorIconResource(R.drawable.ic_weather_color_night);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_night);
                break;
            case 32:
                builder.withBackgroundResource(R.drawable.weather_bg_cloudy_night);
                builder.withColorIconResource(R.drawable.ic_weather_color_night_partly_cloudy);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_night_partly_cloudy);
                break;
            case 33:
                builder.withBackgroundResource(R.drawable.weather_bg_cloudy_night);
                builder.withColorIconResource(R.drawable.ic_weather_color_night_mostly_cloudy);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_night_mostly_cloudy);
                break;
            case 34:
                builder.withBackgroundResource(R.drawable.weather_bg_cloudy_night);
                builder.withColorIconResource(R.drawable.ic_weather_color_night_increasing_cloud);
                builder.withWhiteIconResource(R.drawable.ic_weather_color_night_increasing_cloud);
                break;
            case 35:
                builder.withBackgroundResource(R.drawable.weather_bg_cloudy_night);
                builder.withColorIconResource(R.drawable.ic_weather_color_night_decreasing_cloud);
                builder.withWhiteIconResource(R.drawable.ic_weather_color_night_decreasing_cloud);
                break;
            case 36:
                builder.withBackgroundResource(R.drawable.weather_bg_rain_night);
                builder.withColorIconResource(R.drawable.ic_weather_color_night_light_rain);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_night_light_rain);
                break;
            case 37:
                builder.withBackgroundResource(R.drawable.weather_bg_rain_night);
                builder.withColorIconResource(R.drawable.ic_weather_color_night_rain_snow);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_night_rain_snow);
                break;
            case 38:
                builder.withBackgroundResource(R.drawable.weather_bg_rain_night);
                builder.withColorIconResource(R.drawable.ic_weather_color_night_light_snow);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_night_light_snow);
                break;
            case 39:
                builder.withBackgroundResource(R.drawable.weather_bg_rain_night);
                builder.withColorIconResource(R.drawable.ic_weather_color_night_thunderstorms);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_night_thunderstorms);
                break;
            case 40:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_snow_night : R.drawable.weather_bg_snow_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_blowing_snow);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_blowing_snow);
                break;
            case 41:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_cloudy_night : R.drawable.weather_bg_cloudy_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_cloudy);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_cloudy);
                break;
            case 42:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_cloudy_night : R.drawable.weather_bg_cloudy_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_tornado);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_tornado);
                break;
            case 43:
                break;
            case 44:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_cloudy_night : R.drawable.weather_bg_cloudy_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_smoke);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_smoke);
                break;
            case 45:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_cloudy_night : R.drawable.weather_bg_cloudy_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_dust_sand);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_dust_sand);
                break;
            // Codes 46 through 64 keep the pre-switch defaults, so they show clear background and
            // sun icons.
            case 46:
                break;
            case 47:
                break;
            case 48:
                break;
            case 49:
                break;
            case 50:
                break;
            case 51:
                break;
            case 52:
                break;
            case 53:
                break;
            case 54:
                break;
            case 55:
                break;
            case 56:
                break;
            case 57:
                break;
            case 58:
                break;
            case 59:
                break;
            case 60:
                break;
            case 61:
                break;
            case 62:
                break;
            case 63:
                break;
            case 64:
                break;
            // From code 65 onward, fixed and isNightTime-dependent backgrounds alternate case by
            // case. Several of these codes reuse the drawables of lower codes.
            case 65:
                builder.withBackgroundResource(R.drawable.weather_bg_clear_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_sun);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_sun);
                break;
            case 66:
                builder.withBackgroundResource(R.drawable.weather_bg_cloudy_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_sun_partly_cloudy);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_sun_partly_cloudy);
                break;
            case 67:
                builder.withBackgroundResource(R.drawable.weather_bg_overcast_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_sun_partly_cloudy);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_sun_partly_cloudy);
                break;
            case 68:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_overcast_night : R.drawable.weather_bg_overcast_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_dust_sand);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_dust_sand);
                break;
            case 69:
                builder.withBackgroundResource(R.drawable.weather_bg_cloudy_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_sun_mostly_cloudy);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_sun_mostly_cloudy);
                break;
            case 70:
                builder.withBackgroundResource(R.drawable.weather_bg_cloudy_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_fog);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_fog);
                break;
            case 71:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_clear_night : R.drawable.weather_bg_clear_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_hot);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_hot);
                break;
            case 72:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_cloudy_night : R.drawable.weather_bg_cloudy_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_haze);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_haze);
                break;
            case 73:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_clear_night : R.drawable.weather_bg_clear_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_very_cold);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_very_cold);
                break;
            case 74:
                builder.withBackgroundResource(R.drawable.weather_bg_rain_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_sun_rain_snow);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_sun_rain_snow);
                break;
            case 75:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_cloudy_night : R.drawable.weather_bg_cloudy_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_smoke);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_smoke);
                break;
            case 76:
                builder.withBackgroundResource(R.drawable.weather_bg_rain_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_light_rain);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_light_rain);
                break;
            case 77:
                builder.withBackgroundResource(R.drawable.weather_bg_snow_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_light_snow);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_light_snow);
                break;
            case 78:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_cloudy_night : R.drawable.weather_bg_cloudy_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_windy);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_windy);
                break;
            case 79:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_rain_night : R.drawable.weather_bg_rain_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_cloudy);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_cloudy);
                break;
            case 80:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_snow_night : R.drawable.weather_bg_snow_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_blowing_snow);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_blowing_snow);
                break;
            case 81:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_snow_night : R.drawable.weather_bg_snow_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_blowing_snow);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_blowing_snow);
                break;
            case 82:
                builder.withBackgroundResource(R.drawable.weather_bg_rain_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_sun_rain);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_sun_rain);
                break;
            case 83:
                builder.withBackgroundResource(R.drawable.weather_bg_snow_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_heavy_snow);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_heavy_snow);
                break;
            case 84:
                builder.withBackgroundResource(R.drawable.weather_bg_thunder_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_thunderstorms);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_thunderstorms);
                break;
            case 85:
                builder.withBackgroundResource(R.drawable.weather_bg_clear_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_sun);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_sun);
                break;
            case 86:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_cloudy_night : R.drawable.weather_bg_cloudy_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_dust_sand);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_dust_sand);
                break;
            case 87:
                builder.withBackgroundResource(R.drawable.weather_bg_rain_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_sun_rain);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_sun_rain);
                break;
            case 88:
                builder.withBackgroundResource(R.drawable.weather_bg_rain_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_hail);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_hail);
                break;
            case 89:
                builder.withBackgroundResource(R.drawable.weather_bg_rain_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_freezing_rain);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_freezing_rain);
                break;
            case 90:
                builder.withBackgroundResource(R.drawable.weather_bg_rain_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_freezing_rain);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_freezing_rain);
                break;
            case 91:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_rain_night : R.drawable.weather_bg_rain_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_cloudy);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_cloudy);
                break;
            case 92:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_rain_night : R.drawable.weather_bg_rain_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_sun_light_rain);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_sun_light_rain);
                break;
            // Codes 93, 94 and 96 switch the icons as well as the background on isNightTime. In
            // every other case the icons are fixed per code.
            case 93:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_thunder_night : R.drawable.weather_bg_thunder_day);
                builder.withColorIconResource(isNightTime ? R.drawable.ic_weather_color_night_thunderstorms : R.drawable.ic_weather_color_thunderstorms);
                builder.withWhiteIconResource(isNightTime ? R.drawable.ic_weather_white_night_thunderstorms : R.drawable.ic_weather_white_thunderstorms);
                break;
            case 94:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_thunder_night : R.drawable.weather_bg_thunder_day);
                builder.withColorIconResource(isNightTime ? R.drawable.ic_weather_color_night_thunderstorms : R.drawable.ic_weather_color_thunderstorms);
                builder.withWhiteIconResource(isNightTime ? R.drawable.ic_weather_white_night_thunderstorms : R.drawable.ic_weather_white_thunderstorms);
                break;
            case 95:
                builder.withBackgroundResource(R.drawable.weather_bg_thunder_day);
                builder.withColorIconResource(R.drawable.ic_weather_color_cloudy);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_cloudy);
                break;
            case 96:
                builder.withBackgroundResource(isNightTime ? R.drawable.weather_bg_thunder_night : R.drawable.weather_bg_thunder_day);
                builder.withColorIconResource(isNightTime ? R.drawable.ic_weather_color_night_thunderstorms : R.drawable.ic_weather_color_thunderstorms);
                builder.withWhiteIconResource(isNightTime ? R.drawable.ic_weather_white_night_thunderstorms : R.drawable.ic_weather_white_thunderstorms);
                break;
            case 97:
                builder.withBackgroundResource(R.drawable.weather_bg_clear_night);
                builder.withColorIconResource(R.drawable.ic_weather_color_night);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_night);
                break;
            case 98:
                builder.withBackgroundResource(R.drawable.weather_bg_cloudy_night);
                builder.withColorIconResource(R.drawable.ic_weather_color_night_partly_cloudy);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_night_partly_cloudy);
                break;
            case 99:
                builder.withBackgroundResource(R.drawable.weather_bg_cloudy_night);
                builder.withColorIconResource(R.drawable.ic_weather_color_cloudy);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_cloudy);
                break;
            // Code 100 keeps the defaults. Codes 101 to 108 fix night backgrounds whatever
            // isNightTime says.
            case 100:
                break;
            case 101:
                builder.withBackgroundResource(R.drawable.weather_bg_thunder_night);
                builder.withColorIconResource(R.drawable.ic_weather_color_night_thunderstorms);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_night_thunderstorms);
                break;
            case 102:
                builder.withBackgroundResource(R.drawable.weather_bg_clear_night);
                builder.withColorIconResource(R.drawable.ic_weather_color_night);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_night);
                break;
            case 103:
                builder.withBackgroundResource(R.drawable.weather_bg_cloudy_night);
                builder.withColorIconResource(R.drawable.ic_weather_color_night_mostly_cloudy);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_night_mostly_cloudy);
                break;
            case 104:
                builder.withBackgroundResource(R.drawable.weather_bg_cloudy_night);
                builder.withColorIconResource(R.drawable.ic_weather_color_fog);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_fog);
                break;
            case 105:
                builder.withBackgroundResource(R.drawable.weather_bg_rain_night);
                builder.withColorIconResource(R.drawable.ic_weather_color_cloudy);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_cloudy);
                break;
            case 106:
                builder.withBackgroundResource(R.drawable.weather_bg_rain_night);
                builder.withColorIconResource(R.drawable.ic_weather_color_night_rain_snow);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_night_light_rain);
                break;
            case 107:
                builder.withBackgroundResource(R.drawable.weather_bg_rain_night);
                builder.withColorIconResource(R.drawable.ic_weather_color_heavy_rain);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_heavy_rain);
                break;
            case 108:
                builder.withBackgroundResource(R.drawable.weather_bg_snow_night);
                builder.withColorIconResource(R.drawable.ic_weather_color_light_snow);
                builder.withWhiteIconResource(R.drawable.ic_weather_white_light_snow);
                break;
            }
            // The builder always has a background and both icons at this point, because the
            // defaults were set before the switch.
            return builder.build();
        }

        /**
         * Returns the localized symbol for a unit, and CELCIUS and CELSIUS both map to the Celsius
         * string. A constant not listed in the switch gives an empty string, so the formatted
         * value appears with no symbol. A null unit throws NullPointerException from the enum
         * switch.
         */
        public String from(WeatherNumberUnitEntity number) {
            switch (number) {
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
            }
            return "";
        }
    }

    public final WebView WebView = new WebView();

    public final class WebView {

        /**
         * Copies the page URL, trackable and heartbeat URLs, title, HTML body and sharing fields
         * one to one, with no reformatting.
         */
        public WebViewPresentationEntity from(SimpleWebViewEntity val) throws PresentationEntityException {
            WebViewPresentationEntity.Builder builder = WebViewPresentationEntity.newBuilder();
            builder.withUrl(val.getUrl());
            builder.withTrackableUrl(val.getTrackableUrl());
            builder.withHeartbeatUrl(val.getHeartbeatUrl());
            builder.withTitle(val.getTitle());
            builder.withHtmlBody(val.getHtmlBody());
            builder.withShareUrl(val.getShareUrl());
            builder.withShareSubject(val.getShareSubject());
            builder.withShareBody(val.getShareBody());
            return builder.build();
        }
    }

    public final BreakingNews BreakingNews = new BreakingNews();

    public final class BreakingNews {

        /**
         * Dispatches on the first argument's type. An article needs exactly two arguments, the
         * second an AmpResponseEntity that supplies the AMP and canonical URLs. Video, live and
         * playlist entries read only the first argument and ignore any others. A wrong article
         * argument count or an unknown type throws IllegalArgumentException, which is rethrown as
         * PresentationEntityException.
         */
        public BreakingNewsPresentationEntity from(Serializable... val) throws PresentationEntityException {
            try {

                if (val.length == 0) {
                    throw new IllegalArgumentException("Invalid number of arguments - expected at least 1");
                } else if (val[0] instanceof BreakingNewsArticleEntity) {

                    BreakingNewsArticleEntity breakingNewsArticle = (BreakingNewsArticleEntity) val[0];
                    if (val.length == 2) {

                        AmpResponseEntity ampVal = (AmpResponseEntity) val[1];
                        BreakingNewsArticlePresentationEntity.Builder builder = BreakingNewsArticlePresentationEntity.newBuilder();
                        builder.withAmpUrl(ampVal.getAmpUrl());
                        builder.withCanonicalUrl(ampVal.getCanonicalUrl());
                        // The article uses its own header string, while the video, live and
                        // playlist entries share the watch-live header.
                        builder.withHeader(mResources.getString(R.string.breaking_news_article_header));
                        builder.withTitle(breakingNewsArticle.getTitle());
                        builder.withContentId(breakingNewsArticle.getContentId());
                        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and
                        // throws IllegalArgumentException on text it cannot parse. One bad color
                        // string among the three therefore fails the whole alert.
                        builder.withTitleTextColor(Color.parseColor(breakingNewsArticle.getTitleTextColor()));
                        builder.withAlertTextColor(Color.parseColor(breakingNewsArticle.getAlertTextColor()));
                        builder.withBackgroundColor(Color.parseColor(breakingNewsArticle.getBackgroundColor()));

                        return builder.build();
                    } else {
                        throw new IllegalArgumentException("Invalid number of arguments for mapping type = [" + BreakingNewsArticleEntity.class + "]");
                    }

                } else if (val[0] instanceof BreakingNewsVideoEntity) {

                    BreakingNewsVideoEntity breakingNewsVideo = (BreakingNewsVideoEntity) val[0];

                    BreakingNewsVideoPresentationEntity.Builder builder = BreakingNewsVideoPresentationEntity.newBuilder();
                    // The entity's link is stored as the video id. The live and playlist branches
                    // store the value from the same getter as the live id and the playlist id.
                    builder.withVideoId(breakingNewsVideo.getLink());
                    builder.withHeader(mResources.getString(R.string.breaking_news_watch_live_header));
                    builder.withTitle(breakingNewsVideo.getTitle());
                    builder.withContentId(breakingNewsVideo.getContentId());
                    builder.withTitleTextColor(Color.parseColor(breakingNewsVideo.getTitleTextColor()));
                    builder.withAlertTextColor(Color.parseColor(breakingNewsVideo.getAlertTextColor()));
                    builder.withBackgroundColor(Color.parseColor(breakingNewsVideo.getBackgroundColor()));

                    return builder.build();

                } else if (val[0] instanceof BreakingNewsLiveEntity) {

                    BreakingNewsLiveEntity breakingNewsLive = (BreakingNewsLiveEntity) val[0];

                    BreakingNewsLivePresentationEntity.Builder builder = BreakingNewsLivePresentationEntity.newBuilder();
                    builder.withLiveId(breakingNewsLive.getLink());
                    builder.withHeader(mResources.getString(R.string.breaking_news_watch_live_header));
                    builder.withTitle(breakingNewsLive.getTitle());
                    builder.withContentId(breakingNewsLive.getContentId());
                    builder.withTitleTextColor(Color.parseColor(breakingNewsLive.getTitleTextColor()));
                    builder.withAlertTextColor(Color.parseColor(breakingNewsLive.getAlertTextColor()));
                    builder.withBackgroundColor(Color.parseColor(breakingNewsLive.getBackgroundColor()));

                    return builder.build();

                } else if (val[0] instanceof BreakingNewsPlaylistEntity) {

                    BreakingNewsPlaylistEntity breakingNewsLive = (BreakingNewsPlaylistEntity) val[0];

                    BreakingNewsPlaylistPresentationEntity.Builder builder = BreakingNewsPlaylistPresentationEntity.newBuilder();
                    builder.withPlaylistId(breakingNewsLive.getLink());
                    builder.withHeader(mResources.getString(R.string.breaking_news_watch_live_header));
                    builder.withTitle(breakingNewsLive.getTitle());
                    builder.withContentId(breakingNewsLive.getContentId());
                    builder.withTitleTextColor(Color.parseColor(breakingNewsLive.getTitleTextColor()));
                    builder.withAlertTextColor(Color.parseColor(breakingNewsLive.getAlertTextColor()));
                    builder.withBackgroundColor(Color.parseColor(breakingNewsLive.getBackgroundColor()));

                    return builder.build();

                } else {
                    // Unlike CommonContent.from, an unrecognised first argument throws here
                    // instead of returning null.
                    throw new IllegalArgumentException("Failed to map with provided args");
                }

            } catch (IllegalArgumentException | PresentationEntityException e) {
                // A PresentationEntityException from a builder is wrapped once more, so callers
                // may find the underlying cause one level deeper than for an argument error.
                throw new PresentationEntityException(e);
            }
        }
    }

    public final Favorite Favorite = new Favorite();

    public final class Favorite {

        /**
         * Categories go to the category mapper with an empty city string, and local sections go to
         * City; the CategoryEntity test runs first. Anything else throws an
         * IllegalArgumentException whose message includes the value, and that includes null, since
         * instanceof is false for it. The exception is rethrown as PresentationEntityException.
         */
        public FavoritePresentationEntity from(FavoriteEntity favorite, boolean selectedVal) throws PresentationEntityException {

            try {

                if (favorite instanceof CategoryEntity) {
                    return from("", (CategoryEntity) favorite, selectedVal);
                } else if (favorite instanceof LocalSectionEntity) {
                    return City.from((LocalSectionEntity) favorite, selectedVal);
                } else {
                    throw new IllegalArgumentException("Failed to map val = [" + favorite + "] to " + FavoritePresentationEntity.class);
                }

            } catch (IllegalArgumentException e) {
                throw new PresentationEntityException(e);
            }
        }

        /**
         * Stores the category entity itself, together with the caller's city string and selection
         * flag. The favorite path passes an empty city.
         */
        public CategoryPresentationEntity from(String city, CategoryEntity val, boolean selectedVal) throws PresentationEntityException {
            CategoryPresentationEntity.Builder builder = CategoryPresentationEntity.newBuilder();
            builder.withCity(city);
            builder.withCategory(val);
            builder.withIsSelected(selectedVal);
            return builder.build();
        }
    }

    public final City City = new City();

    public final class City {

        /**
         * Stores the local section itself plus its images mapped through the shared Image mapper.
         * A failing image aborts the whole section, and a null image list throws
         * NullPointerException from the image loop.
         */
        public LocalSectionPresentationEntity from(LocalSectionEntity val, boolean selectedVal) throws PresentationEntityException {

            LocalSectionPresentationEntity.Builder builder = LocalSectionPresentationEntity.newBuilder();
            builder.withSection(val);
            builder.withImages(Image.from(val.getImages()));
            builder.withIsSelected(selectedVal);
            return builder.build();
        }
    }
}
