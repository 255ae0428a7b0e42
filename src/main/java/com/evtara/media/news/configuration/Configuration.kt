package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import com.evtara.media.news.configuration.advertisement.AdvertisementConfiguration
import com.evtara.media.news.configuration.analytics.AnalyticsConfiguration
import com.evtara.media.news.configuration.onboarding.WelcomeConfiguration
import com.evtara.media.news.configuration.optin.OptInConfiguration
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Main configuration for the whole application.
 * Please do not use nullable fields, use default values only.
 */
@OverrideSerializer
@Serializable
data class Configuration(
    val displayContentTimestamp: Boolean = false,
    val bookmarkArticlesEnabled: Boolean = false,
    val photoGalleryEnabled: Boolean = false,
    @Required
    val article: ArticleConfiguration = ArticleConfiguration(),
    @Required
    val arcxp: NewsArcxpConfiguration = NewsArcxpConfiguration(),
    @Required
    val queryly: QuerylyConfiguration = QuerylyConfiguration(),
    @Required
    val settings: SettingsConfiguration = SettingsConfiguration(),
    val capi: NewsCapiConfiguration = NewsCapiConfiguration(),
    val stocks: StocksConfiguration = StocksConfiguration(),
    val weather: WeatherConfiguration = WeatherConfiguration(),
    @Required
    val applicationUpdates: ApplicationUpdates = ApplicationUpdates(),
    @Required
    val inAppRating: InAppRatingConfiguration = InAppRatingConfiguration(),
    @Required
    val advertisement: AdvertisementConfiguration = AdvertisementConfiguration(),
    @Required
    val intervals: IntervalsConfiguration = IntervalsConfiguration(),
    @Required
    val home: HomeConfiguration = HomeConfiguration(FeedConfiguration.ConfigPage()),
    @Required
    val watch: WatchConfiguration = WatchConfiguration(FeedConfiguration.ConfigPage()),
    @Required
    val videoPage: VideoPageConfiguration = VideoPageConfiguration(),
    @Required
    val sections: SectionsConfiguration = SectionsConfiguration(),
    val collections: CollectionsConfiguration = CollectionsConfiguration(),
    @Required
    val forYou: ForYouConfiguration = ForYouConfiguration(),
    @Required
    val showPage: ShowPageConfiguration = ShowPageConfiguration(),
    @Required
    val navigation: NavigationConfiguration = NavigationConfiguration(),
    @Required
    val splash: SplashConfiguration = SplashConfiguration(),
    @Required
    val analytics: AnalyticsConfiguration = AnalyticsConfiguration(),
    @Required
    val smartId: SmartIdConfiguration = SmartIdConfiguration(),
    @Required
    val optIn: OptInConfiguration = OptInConfiguration(),
    val welcome: WelcomeConfiguration = WelcomeConfiguration(),
    val shows: ShowsConfiguration = ShowsConfiguration(),
    val local: LocalConfiguration = LocalConfiguration(),
    val widgets: WidgetsConfiguration = WidgetsConfiguration(),
    val privacyNotice: PrivacyNoticeConfiguration = PrivacyNoticeConfiguration(),
    val pelneVel: PelneVelConfiguration = PelneVelConfiguration(),
    val chromecast: ChromecastConfiguration = ChromecastConfiguration(),
)
