/*
 * Builds a Configuration from one JSON object. deserialize reads three boolean flags and every
 * nested section by its property name. Most sections go to their own override serializers, each
 * built with this serializer's platform and formFactor, so the same platform and form-factor
 * selection carries down into them. A few sections use plain generated serializers. The results
 * are then put together: some sections are required, and the rest fall back to the matching value
 * of a default Configuration. Encoding skips all of this and writes the value with the generated
 * Configuration serializer.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import com.evtara.media.news.configuration.advertisement.AdvertisementConfiguration
import com.evtara.media.news.configuration.advertisement.AdvertisementConfigurationOverrideSerializer
import com.evtara.media.news.configuration.analytics.AnalyticsConfiguration
import com.evtara.media.news.configuration.analytics.AnalyticsConfigurationOverrideSerializer
import com.evtara.media.news.configuration.onboarding.WelcomeConfiguration
import com.evtara.media.news.configuration.onboarding.WelcomeConfigurationOverrideSerializer
import com.evtara.media.news.configuration.optin.OptInConfiguration
import com.evtara.media.news.configuration.optin.OptInConfigurationOverrideSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

/**
 * Serializer for [Configuration] objects used to overwrite the base configuration for a specific platform and type.
 *
 * @param platform The [ConfigOverridePlatform] this serializer is applied for.
 * @param formFactor The [ConfigOverrideFormFactor] this serializer is applied for.
 */
class ConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor
) : OverrideSerializer<Configuration>(platform, formFactor) {

    /**
     * The descriptor is a primitive string descriptor named after this serializer. deserialize
     * never reads it; it takes a JSON object straight from the decoder.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "ConfigurationOverrideSerializer",
        PrimitiveKind.STRING
    )

    /**
     * This works only with a JSON decoder. Every lookup key comes from a Configuration property
     * reference, so renaming a property also changes the JSON key this method looks for.
     */
    override fun deserialize(decoder: Decoder): Configuration {
        // The cast throws ClassCastException for any decoder that is not a JsonDecoder. After it,
        // decoder is smart-cast, which is what makes decodeJsonElement and decoder.json available
        // below.
        decoder as JsonDecoder
        // The jsonObject extension throws IllegalArgumentException when the decoded element is not
        // a JSON object, such as an array or a primitive, so the input has to be an object at its
        // top level.
        val jsonObject = decoder.decodeJsonElement().jsonObject
        // The result is used as nullable below. A null from any of the three flags is replaced by
        // the value in a default Configuration. For example, if the object has no usable
        // photoGalleryEnabled value and the helper returns null, photoGalleryEnabled comes from
        // Configuration().
        val displayContentTimestamp =
            deserializePrimitiveBool(jsonObject, Configuration::displayContentTimestamp.name)
        val bookmarkArticlesEnabled =
            deserializePrimitiveBool(jsonObject, Configuration::bookmarkArticlesEnabled.name)
        val photoGalleryEnabled =
            deserializePrimitiveBool(jsonObject, Configuration::photoGalleryEnabled.name)
        // Each section is decoded with the shared Json instance from decoder.json, so every nested
        // serializer runs under the same Json settings. Article is a required section: if this
        // returns null, the article!! in the final constructor call throws NullPointerException
        // and the whole decode fails.
        val article = deserializeJsonObject(
            jsonObject,
            Configuration::article.name,
            decoder.json,
            ArticleConfigurationOverrideSerializer(
                platform,
                formFactor
            )
        )
        val arcxp = deserializeJsonObject(
            jsonObject,
            Configuration::arcxp.name,
            decoder.json,
            NewsArcxpConfigurationOverrideSerializer(
                platform,
                formFactor
            )
        )
        val queryly = deserializeJsonObject(
            jsonObject,
            Configuration::queryly.name,
            decoder.json,
            QuerylyConfigurationOverrideSerializer(
                platform,
                formFactor
            )
        )
        val settings = deserializeJsonObject(
            jsonObject,
            Configuration::settings.name,
            decoder.json,
            SettingsConfigurationOverrideSerializer(
                platform,
                formFactor
            )
        )
        // capi is one of the optional sections: a null result here is replaced by
        // defaultConfiguration.capi, not treated as an error.
        val capi = deserializeJsonObject(
            jsonObject,
            Configuration::capi.name,
            decoder.json,
            NewsCapiConfigurationOverrideSerializer(
                platform,
                formFactor
            )
        )
        val stocks = deserializeJsonObject(
            jsonObject,
            Configuration::stocks.name,
            decoder.json,
            StocksConfigurationOverrideSerializer(
                platform,
                formFactor
            )
        )
        val weather = deserializeJsonObject(
            jsonObject,
            Configuration::weather.name,
            decoder.json,
            WeatherConfigurationOverrideSerializer(
                platform,
                formFactor
            )
        )
        val applicationUpdates = deserializeJsonObject(
            jsonObject,
            Configuration::applicationUpdates.name,
            decoder.json,
            ApplicationUpdatesOverrideSerializer(
                platform,
                formFactor
            )
        )
        val inAppRating = deserializeJsonObject(
            jsonObject,
            Configuration::inAppRating.name,
            decoder.json,
            InAppRatingConfigurationOverrideSerializer(
                platform,
                formFactor
            )
        )
        // The advertisement section is handled by a serializer from the advertisement package,
        // built with the same platform and formFactor as every other override section.
        val advertisement = deserializeJsonObject(
            jsonObject,
            Configuration::advertisement.name,
            decoder.json,
            AdvertisementConfigurationOverrideSerializer(
                platform,
                formFactor
            )
        )
        val intervals = deserializeJsonObject(
            jsonObject,
            Configuration::intervals.name,
            decoder.json,
            IntervalsConfigurationOverrideSerializer(
                platform,
                formFactor
            )
        )
        // Like article, home is required, so a null result makes the final home!! throw.
        val home = deserializeJsonObject(
            jsonObject,
            Configuration::home.name,
            decoder.json,
            HomeConfigurationOverrideSerializer(platform, formFactor)
        )
        // Watch, videoPage, widgets, privacyNotice and pelneVel use the plain generated
        // serializers. No platform or form-factor override resolution happens inside these
        // sections.
        val watch = deserializeJsonObject(
            jsonObject,
            Configuration::watch.name,
            decoder.json,
            WatchConfiguration.serializer()
        )
        val videoPage = deserializeJsonObject(
            jsonObject,
            Configuration::videoPage.name,
            decoder.json,
            VideoPageConfiguration.serializer()
        )
        // Sections goes through an override serializer, unlike the generated-serializer sections
        // just above it, and it is required in the final assembly.
        val sections = deserializeJsonObject(
            jsonObject,
            Configuration::sections.name,
            decoder.json,
            SectionsConfigurationOverrideSerializer(platform, formFactor)
        )
        // A null collections result falls back to the default Configuration's collections.
        val collections = deserializeJsonObject(
            jsonObject,
            Configuration::collections.name,
            decoder.json,
            CollectionsConfigurationOverrideSerializer(
                platform,
                formFactor
            )
        )
        val forYou = deserializeJsonObject(
            jsonObject,
            Configuration::forYou.name,
            decoder.json,
            ForYouConfigurationOverrideSerializer(
                platform,
                formFactor
            )
        )
        val showPage = deserializeJsonObject(
            jsonObject,
            Configuration::showPage.name,
            decoder.json,
            ShowPageConfigurationOverrideSerializer(
                platform,
                formFactor
            )
        )
        val navigation = deserializeJsonObject(
            jsonObject,
            Configuration::navigation.name,
            decoder.json,
            NavigationConfigurationOverrideSerializer(
                platform,
                formFactor
            )
        )
        val splash = deserializeJsonObject(
            jsonObject,
            Configuration::splash.name,
            decoder.json,
            SplashConfigurationOverrideSerializer(
                platform,
                formFactor
            )
        )
        val analytics = deserializeJsonObject(
            jsonObject,
            Configuration::analytics.name,
            decoder.json,
            AnalyticsConfigurationOverrideSerializer(
                platform,
                formFactor
            )
        )
        val smartId = deserializeJsonObject(
            jsonObject,
            Configuration::smartId.name,
            decoder.json,
            SmartIdConfigurationOverrideSerializer(
                platform,
                formFactor
            )
        )
        val optIn = deserializeJsonObject(
            jsonObject,
            Configuration::optIn.name,
            decoder.json,
            OptInConfigurationOverrideSerializer(
                platform,
                formFactor
            )
        )
        // Welcome, shows and local are all decoded with override serializers, but they are
        // optional: each null falls back to its default.
        val welcome = deserializeJsonObject(
            jsonObject,
            Configuration::welcome.name,
            decoder.json,
            WelcomeConfigurationOverrideSerializer(
                platform,
                formFactor
            )
        )
        val shows = deserializeJsonObject(
            jsonObject,
            Configuration::shows.name,
            decoder.json,
            ShowsConfigurationOverrideSerializer(
                platform,
                formFactor
            )
        )
        val local = deserializeJsonObject(
            jsonObject,
            Configuration::local.name,
            decoder.json,
            LocalConfigurationOverrideSerializer(
                platform,
                formFactor
            )
        )
        // Widgets, privacyNotice and pelneVel each use a generated serializer and each falls back
        // to its default when null.
        val widgets = deserializeJsonObject(
            jsonObject,
            Configuration::widgets.name,
            decoder.json,
            WidgetsConfiguration.serializer()
        )
        val privacyNotice = deserializeJsonObject(
            jsonObject,
            Configuration::privacyNotice.name,
            decoder.json,
            PrivacyNoticeConfiguration.serializer()
        )
        val pelneVel = deserializeJsonObject(
            jsonObject,
            Configuration::pelneVel.name,
            decoder.json,
            PelneVelConfiguration.serializer()
        )
        // chromecast is the last section read, and it falls back to the default when null.
        val chromecast = deserializeJsonObject(
            jsonObject,
            Configuration::chromecast.name,
            decoder.json,
            ChromecastConfigurationOverrideSerializer(
                platform,
                formFactor
            )
        )
        // This needs a no-argument Configuration constructor. A fresh default is built on every
        // call, and it supplies values only for the nullable fallbacks below; required sections
        // never read it.
        val defaultConfiguration = Configuration()
        // Each parameter follows one of two rules. A !! makes the section mandatory: one null
        // result, for example from queryly, ends the decode with NullPointerException. A ?: makes
        // the section optional, and null takes the default. All sections are decoded before this
        // call, so any exception thrown while decoding a section is raised before the first !! is
        // checked.
        return Configuration(
            displayContentTimestamp = displayContentTimestamp
                ?: defaultConfiguration.displayContentTimestamp,
            bookmarkArticlesEnabled = bookmarkArticlesEnabled
                ?: defaultConfiguration.bookmarkArticlesEnabled,
            photoGalleryEnabled = photoGalleryEnabled ?: defaultConfiguration.photoGalleryEnabled,
            article = article!!,
            arcxp = arcxp!!,
            queryly = queryly!!,
            settings = settings!!,
            capi = capi ?: defaultConfiguration.capi,
            stocks = stocks ?: defaultConfiguration.stocks,
            weather = weather ?: defaultConfiguration.weather,
            applicationUpdates = applicationUpdates!!,
            inAppRating = inAppRating!!,
            advertisement = advertisement!!,
            intervals = intervals!!,
            home = home!!,
            watch = watch!!,
            videoPage = videoPage!!,
            sections = sections!!,
            collections = collections ?: defaultConfiguration.collections,
            forYou = forYou!!,
            showPage = showPage!!,
            navigation = navigation!!,
            splash = splash!!,
            analytics = analytics!!,
            smartId = smartId!!,
            optIn = optIn!!,
            welcome = welcome ?: defaultConfiguration.welcome,
            shows = shows ?: defaultConfiguration.shows,
            local = local ?: defaultConfiguration.local,
            widgets = widgets ?: defaultConfiguration.widgets,
            privacyNotice = privacyNotice ?: defaultConfiguration.privacyNotice,
            pelneVel = pelneVel ?: defaultConfiguration.pelneVel,
            chromecast = chromecast ?: defaultConfiguration.chromecast
        )
    }

    /**
     * Encoding passes the value unchanged to the generated Configuration serializer. platform and
     * formFactor have no effect here, so the output is simply the generated serializer's form of
     * the values already resolved.
     */
    override fun serialize(encoder: Encoder, value: Configuration)
        = encoder.encodeSerializableValue(Configuration.serializer(), value)
}
