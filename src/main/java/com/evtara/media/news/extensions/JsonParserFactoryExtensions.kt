/*
 * Builds the Json parser for app configuration. config creates a Json instance and hands its
 * builder to configJson, which applies default settings and then installs a serializer module.
 * That module decodes Configuration through a platform- and form-factor-aware override serializer,
 * and it gives each polymorphic configuration type a fallback, so unrecognised types decode
 * instead of failing.
 */
package com.evtara.media.news.extensions

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.news.base.factories.JsonParserFactory
import com.evtara.media.news.configuration.ColorSchemeDependent
import com.evtara.media.news.configuration.Configuration
import com.evtara.media.news.configuration.ConfigurationOverrideSerializer
import com.evtara.media.news.configuration.FeedConfiguration
import com.evtara.media.news.configuration.FeedConfigurationItem
import com.evtara.media.news.configuration.InsertedFeedConfigurationItem
import com.evtara.media.news.configuration.SectionsConfiguration
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/**
 * Callers that need further builder settings can call configJson directly on their own
 * JsonBuilder.
 */
fun JsonParserFactory.config(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) = Json {
    configJson(platform, formFactor, this)
}

// To support other serializers, register them here
fun JsonParserFactory.configJson(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
    json: JsonBuilder,
) {
    // Assigning serializersModule on the next line replaces any module set earlier, including one
    // set by defaultConfig.
    json.defaultConfig()
    json.serializersModule = SerializersModule {

        // Configuration is registered as contextual, so override resolution applies only where
        // that contextual serializer is used.
        contextual(
            Configuration::class,
            ConfigurationOverrideSerializer(
                platform = platform,
                formFactor = formFactor,
            )
        )
        polymorphic(FeedConfiguration::class) {
            subclass(FeedConfiguration.ConfigPage::class)
            subclass(FeedConfiguration.ArcxpPage::class)

            // A missing or unregistered discriminator decodes as ConfigPage rather than throwing.
            defaultDeserializer { _ ->
                FeedConfiguration.ConfigPage.serializer()
            }
        }

        // Unmatched items become Unknown, so one unsupported item does not fail the whole feed.
        polymorphic(FeedConfigurationItem::class) {
            defaultDeserializer { _ ->
                FeedConfigurationItem.Unknown.serializer()
            }
        }

        polymorphic(InsertedFeedConfigurationItem::class) {
            defaultDeserializer { _ ->
                InsertedFeedConfigurationItem.Unknown.serializer()
            }
        }

        // Unmatched values decode as a plain Value.
        polymorphic(ColorSchemeDependent::class) {
            defaultDeserializer { _ ->
                ColorSchemeDependent.Value.serializer()
            }
        }

        polymorphic(SectionsConfiguration.SectionsDataSource::class) {
            subclass(SectionsConfiguration.SectionsDataSource.Arcxp::class)
            subclass(SectionsConfiguration.SectionsDataSource.Collections::class)

            // An unmatched data source defaults to Collections.
            defaultDeserializer {
                SectionsConfiguration.SectionsDataSource.Collections.serializer()
            }
        }
    }
}
