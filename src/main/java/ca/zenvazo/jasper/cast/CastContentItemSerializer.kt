package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.player.models.JasperUILanguage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Reads the content item from the custom data of the media the receiver plays. That data is either
 * the item itself or the cast request the sender loaded (contentId, destinationCode and its
 * language pair), so each field is read from whichever key holds it and the rest keep their
 * defaults.
 */
internal object CastContentItemSerializer : KSerializer<JasperCastContentItem> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("JasperCastContentItem")

    override fun deserialize(decoder: Decoder): JasperCastContentItem {
        val json = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        val language = (json["language"] as? JsonObject)
        fun text(source: JsonObject?, key: String) = source?.get(key)?.jsonPrimitive?.contentOrNull
        return JasperCastContentItem(
            id = text(json, "id") ?: text(json, "contentId"),
            title = text(json, "title").orEmpty(),
            seriesTitle = text(json, "seriesTitle"),
            season = json["season"]?.jsonPrimitive?.intOrNull,
            episode = json["episode"]?.jsonPrimitive?.intOrNull,
            imageUrl = text(json, "imageUrl"),
            destinationCode = text(json, "destinationCode"),
            uiLanguage = JasperUILanguage.fromCode(text(json, "uiLanguage") ?: text(language, "ui")) ?: JasperUILanguage.EN,
            playbackLanguage = text(json, "playbackLanguage") ?: text(language, "playback") ?: "en",
        )
    }

    override fun serialize(encoder: Encoder, value: JasperCastContentItem) {
        (encoder as JsonEncoder).encodeJsonElement(buildJsonObject {
            value.id?.let { put("id", it) }
            put("title", value.title)
            value.seriesTitle?.let { put("seriesTitle", it) }
            value.season?.let { put("season", it) }
            value.episode?.let { put("episode", it) }
            value.imageUrl?.let { put("imageUrl", it) }
            value.destinationCode?.let { put("destinationCode", it) }
            value.uiLanguage?.let { put("uiLanguage", it.code) }
            value.playbackLanguage?.let { put("playbackLanguage", it) }
        })
    }
}
