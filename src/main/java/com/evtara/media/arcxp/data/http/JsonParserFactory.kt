/*
 * Provides two Json parsers for this package. default is a plain lenient parser without custom
 * serializers. arcxp adds @JsonNames alternative names and a module that gives several polymorphic
 * base types a fallback deserializer. When a type discriminator matches no registered subtype,
 * these fallbacks choose an Unknown subtype instead of failing decoding. The module must be
 * initialized before arcxp reads it.
 */
package com.evtara.media.arcxp.data.http

import com.evtara.media.arcxp.data.model.ArcxpContentElement
import com.evtara.media.arcxp.data.model.ArcxpImage
import com.evtara.media.arcxp.data.model.ArcxpPromoItem
import com.evtara.media.arcxp.data.model.embed.ArcxpCustomEmbed
import com.evtara.media.arcxp.data.model.embed.ArcxpCustomEmbedProperty
import com.evtara.media.arcxp.data.model.page.ArcxpListContentConfig
import com.evtara.media.arcxp.data.model.page.ArcxpPageLayoutComponent
import com.evtara.media.arcxp.data.model.page.ArcxpUnknownComponent
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

object JsonParserFactory {

    // Declared first: arcxp below depends on it during initialization.
    private val serializersModule: SerializersModule =
        SerializersModule {
            // Each defaultDeserializer callback receives the discriminator value read from the
            // JSON, or null when there is none.
            polymorphic(ArcxpContentElement::class) {
                defaultDeserializer(::contentElementDeserializer)
            }

            polymorphic(ArcxpPromoItem::class) {
                defaultDeserializer(::promoItemDeserializer)
            }

            polymorphic(ArcxpCustomEmbed::class) {
                defaultDeserializer(::customEmbedDeserializer)
            }

            polymorphic(ArcxpCustomEmbedProperty::class) {
                defaultDeserializer(::customEmbedPropertyDeserializer)
            }

            polymorphic(ArcxpImage.ImageCreditSource::class) {
                defaultDeserializer(::imageCreditSourceDeserializer)
            }

            polymorphic(ArcxpPageLayoutComponent::class) {
                defaultDeserializer(::pageLayoutComponentDeserializer)
            }

            polymorphic(ArcxpListContentConfig::class) {
                defaultDeserializer(::listContentConfigDeserializer)
            }
        }

    val default: Json =
        Json {
            ignoreUnknownKeys = true
            // Lenient mode accepts non-standard JSON such as unquoted strings. Special floats
            // allow NaN and Infinity.
            isLenient = true
            allowSpecialFloatingPointValues = true
            useAlternativeNames = false
            // coerceInputValues replaces a null for a non-nullable field, or an unknown enum
            // value, with the property's default where one exists.
            coerceInputValues = true
        }

    val arcxp: Json =
        Json {
            ignoreUnknownKeys = true
            isLenient = true
            allowSpecialFloatingPointValues = true
            useAlternativeNames = true
            coerceInputValues = true
            // `this.` targets the builder's property; the right side names the object's private
            // module explicitly to avoid resolving to itself.
            this.serializersModule = JsonParserFactory.serializersModule
        }

    /**
     * Ignores type, so any unmatched discriminator decodes as Unknown.
     */
    private fun contentElementDeserializer(type: String?): DeserializationStrategy<ArcxpContentElement> {
        return ArcxpContentElement.Unknown.serializer()
    }

    private fun promoItemDeserializer(type: String?): DeserializationStrategy<ArcxpPromoItem> {
        return ArcxpPromoItem.Unknown.serializer()
    }

    private fun customEmbedDeserializer(type: String?): DeserializationStrategy<ArcxpCustomEmbed> {
        // Example: "custom_powerup_poll" gives Powerup, while "custom_other" or a null type gives
        // Unknown.
        return if (type?.startsWith("custom_powerup") == true) {
            ArcxpCustomEmbed.Powerup.serializer()
        } else {
            ArcxpCustomEmbed.Unknown.serializer()
        }
    }

    /**
     * Like the others except customEmbedDeserializer, these fallbacks ignore the type argument and
     * always return their Unknown subtype.
     */
    private fun customEmbedPropertyDeserializer(type: String?): DeserializationStrategy<ArcxpCustomEmbedProperty> {
        return ArcxpCustomEmbedProperty.Unknown.serializer()
    }

    private fun imageCreditSourceDeserializer(type: String?): DeserializationStrategy<ArcxpImage.ImageCreditSource> {
        return ArcxpImage.ImageCreditSource.ImageCreditSourceUnknown.serializer()
    }

    private fun pageLayoutComponentDeserializer(type: String?): DeserializationStrategy<ArcxpPageLayoutComponent> {
        return ArcxpUnknownComponent.serializer()
    }

    private fun listContentConfigDeserializer(type: String?): DeserializationStrategy<ArcxpListContentConfig> {
        return ArcxpListContentConfig.Unknown.serializer()
    }
}
