/*
 * Dagger module supplying two singleton-scoped utilities: the LogUtils implementation, and the
 * BrandConfigUtil that carries this brand's feature flags and constants.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.BuildConfig;
import ca.zenvazo.news.domain.common.model.TimeValue;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.implementation.EmptyLogUtils;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

@dagger.Module
public class UtilsModule {

    @Provides
    @Singleton
    LogUtils providesLogUtils() {
        // Returns the shared EmptyLogUtils.INSTANCE, so every LogUtils consumer receives that same
        // object.
        return EmptyLogUtils.INSTANCE;
    }

    @Provides
    @Singleton
    BrandConfigUtil providesBrandConfigUtil() {
        // Every setting is a literal except the brand name, which comes from BuildConfig.BRAND,
        // and debug is pinned to false. The opened-content expiry threshold is Long.MAX_VALUE
        // milliseconds, the largest value a long can hold. Weather and weather in My Feed are
        // enabled, while weather2, the toolbar weather and personal notifications are switched
        // off.
        return BrandConfigUtil.newBuilder()
            .withBrandName(BuildConfig.BRAND.getBrandName())
            .withApplicationVersion("8.4.0")
            .withIsDebug(false)
            .withFeedbackUrl("http://contests.example/feedbackWebAPI/webview/?brand=4&webApikey=YOUR_WEB_API_KEY&lang=en")
            .withOpenedContentExpiryTimeThreshold(TimeValue.newInstance(Long.MAX_VALUE, TimeUnit.MILLISECONDS))
            .withLiveVideoSector("Live")
            .withChromecastNamespace("v2/cp24/web-prod.json")
            .withHasWeather(true)
            .withHasWeather2(false)
            .withHasWeatherInToolbar(false)
            .withHasWeatherInMyFeed(true)
            .withHasOnboardingSelectLocalCities(false)
            .withHasOnboardingSelectMyFeedFavorites(true)
            .withHasToolbarOnLive(false)
            .withHasShowsToolbar(true)
            .withIsBlackToolbarOnHome(true)
            .withHasToolbarOnNews(false)
            .withHasPersonalNotifications(false)
            .withBreakingNewsMockArticleId("1.5834133.1648207644")
            .withBreakingNewsMockLiveContentId("104070")
            .build();
    }
}
