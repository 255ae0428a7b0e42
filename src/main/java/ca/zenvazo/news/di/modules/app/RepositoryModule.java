/*
 * Declares how the app's dependency graph builds its data repositories and four feature flags.
 * Each repository method takes the brand config helper, a mapper and the logging helper from the
 * graph. It combines them with fixed endpoint strings and returns one implementation under the
 * singleton scope, so a component builds each one at most once. The boolean methods need @Named
 * qualifiers because they share a type, and consumers must ask for the exact same name string or
 * the graph will not compile. The per-method factory classes alongside call these methods.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.NewsApp;
import ca.zenvazo.news.data.mapper.amp.AmpUrlMapper;
import ca.zenvazo.news.data.mapper.content.BreakingNewsContentMapper;
import ca.zenvazo.news.domain.amp.repository.AmpRepository;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.mapper.ChartbeatDataItemMapper;
import ca.zenvazo.news.repository.BreakingNewsRepository;
import ca.zenvazo.news.repository.ChartbeatConfigRepository;
import ca.zenvazo.news.repository.impl.AmpRepositoryImpl;
import ca.zenvazo.news.repository.impl.BreakingNewsRepositoryImpl;
import ca.zenvazo.news.repository.impl.ChartbeatConfigRepositoryImpl;
import ca.zenvazo.news.weather.mapper.WeatherMapper;
import ca.zenvazo.news.weather.repository.WeatherRepository;
import ca.zenvazo.news.weather.repository.impl.WeatherRepositoryImpl;
import ca.zenvazo.news.weather2.mapper.Weather2Mapper;
import ca.zenvazo.news.weather2.repository.Weather2Repository;
import ca.zenvazo.news.weather2.repository.impl.Weather2RepositoryImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public abstract class RepositoryModule {

    /**
     * The debug flag is read from the brand config once, when the repository is built, and passed
     * as a plain boolean. Later changes to that config therefore never reach the existing
     * singleton instance.
     */
    @Provides
    @Singleton
    ChartbeatConfigRepository providesChartbeatConfigRepository(
            BrandConfigUtil brandConfigUtil,
            ChartbeatDataItemMapper mapper,
            LogUtils logUtils) {
        return new ChartbeatConfigRepositoryImpl(
                "https://www.news-portal.example/chartbeat",
                "cp24-chartbeat.json",
                logUtils, mapper,
                brandConfigUtil.isDebug());
    }

    @Provides
    @Singleton
    WeatherRepository providesWeatherRepository(
            BrandConfigUtil brandConfigUtil,
            WeatherMapper mapper,
            LogUtils logUtils) {
        return new WeatherRepositoryImpl(
                "http://cdn.weather-feed.example/o46/export/weather",
                brandConfigUtil.isDebug(),
                logUtils,
                mapper);
    }

    @Provides
    @Singleton
    Weather2Repository providesWeather2Repository(
            BrandConfigUtil brandConfigUtil,
            Weather2Mapper mapper,
            LogUtils logUtils) {
        return new Weather2RepositoryImpl(
                "https://www.news-portal.example/bin/feeds",
                brandConfigUtil.isDebug(),
                logUtils,
                mapper);
    }

    @Provides
    @Singleton
    BreakingNewsRepository providesBreakingNewsRepository(
            BrandConfigUtil brandConfigUtil,
            BreakingNewsContentMapper mapper,
            LogUtils logUtils) {
        // This is the only repository given the whole brand config helper rather than just its
        // debug flag. It also gets a storage use case fetched from the app singleton's service
        // locator at build time, so the app instance and its locator must be ready before anything
        // first requests this repository.
        return new BreakingNewsRepositoryImpl(
                "http://www.local-news.example/feeds/xml",
                "breakingNewsAlerts",
                logUtils, mapper, brandConfigUtil,
                NewsApp.getInstance().getServiceLocator().getStorageUseCase());
    }

    @Provides
    @Singleton
    AmpRepository providesAmpRepository(
            BrandConfigUtil brandConfigUtil,
            AmpUrlMapper mapper,
            LogUtils logUtils) {
        return new AmpRepositoryImpl(
                "https://www.news-portal.example/bin/feeds",
                "ampWebViewServlet",
                "cp24",
                logUtils,
                mapper,
                brandConfigUtil.isDebug());
    }

    /**
     * The four flags are constants: top stories are on for both onboarding and customize, and
     * photo galleries are off for both. Changing a return value here changes every injection site
     * that asks for that name.
     */
    @Provides
    @Singleton
    @Named("HAS_TOP_STORIES_IN_ON_BOARDING")
    boolean hasTopStoriesInOnBoarding() {
        return true;
    }

    @Provides
    @Singleton
    @Named("HAS_PHOTO_GALLERIES_IN_ON_BOARDING")
    boolean hasPhotoGalleriesInOnBoarding() {
        return false;
    }

    @Provides
    @Singleton
    @Named("HAS_TOP_STORIES_IN_CUSTOMIZE")
    boolean hasTopStoriesInCustomize() {
        return true;
    }

    @Provides
    @Singleton
    @Named("HAS_PHOTO_GALLERIES_IN_CUSTOMIZE")
    boolean hasPhotoGalleries() {
        return false;
    }
}
