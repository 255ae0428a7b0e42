/*
 * Turns the root brand configuration JSON into a BrandConfigData once Gson is given this
 * deserializer. The main deserialize method first builds an error-message table from
 * languages.errors.mobile. It then pulls each configuration section by key through the generic
 * deserialize helper, with readAds and readAnalytics grouping the ad and analytics sections. The
 * helper walks nested object keys and falls back to an empty object or empty string, so absent
 * sections become default-built objects rather than nulls.
 */
package ca.zenvazo.lib.brand.network

import ca.zenvazo.lib.brand.bean.AdConfiguration
import ca.zenvazo.lib.brand.bean.AdMasterTag
import ca.zenvazo.lib.brand.bean.AdobeHeartbeatAnalytics
import ca.zenvazo.lib.brand.bean.AnalyticsConfiguration
import ca.zenvazo.lib.brand.bean.BrandConfigData
import ca.zenvazo.lib.brand.bean.CapiConfiguration
import ca.zenvazo.lib.brand.bean.ChromecastConfiguration
import ca.zenvazo.lib.brand.bean.ComscoreAnalytics
import ca.zenvazo.lib.brand.bean.ConvivaAnalytics
import ca.zenvazo.lib.brand.bean.GeneralConfiguration
import ca.zenvazo.lib.brand.bean.GoogleAnalytics
import ca.zenvazo.lib.brand.bean.MobileAds
import ca.zenvazo.lib.brand.bean.PauseAdsConfiguration
import ca.zenvazo.lib.brand.bean.WelredorAnalytics
import ca.zenvazo.lib.brand.bean.PlayerConfiguration
import ca.zenvazo.lib.brand.bean.QosAnalytics
import ca.zenvazo.lib.brand.bean.UserConfiguration

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type

class LanguageDeserializer: JsonDeserializer<BrandConfigData?> {

    /**
     * Shared by every helper call; the context passed to deserialize is not used, so section types
     * get a plain Gson's mapping.
     */
    val gson: Gson = Gson()

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): BrandConfigData? {
        // A null element returns null below; an element that is not an object makes asJsonObject
        // throw.
        val rootJson = json?.asJsonObject

        if (rootJson != null) {
            val localizedContent: MutableMap<String, HashMap<String, String>> =
                HashMap<String, HashMap<String, String>>()

            // A missing key ends the chain as null, and a key holding the wrong kind of element
            // throws and is caught; both leave an empty array, so no messages load.
            val localizationJson = try {
                rootJson
                    .getAsJsonObject("languages")
                    ?.getAsJsonObject("errors")
                    ?.getAsJsonArray("mobile")
            } catch (e: Exception) {
                null
            } ?: JsonArray()

            // Each entry needs label, en and fr, or this method throws; a repeated label replaces
            // the earlier entry, e.g. {label: "x", en: "Hi", fr: "Salut"} stores x -> {en=Hi,
            // fr=Salut}.
            localizationJson.forEach {
                val element = it.asJsonObject
                val key = element.get("label").asString
                val en = element.get("en").asString
                val fr = element.get("fr").asString
                localizedContent[key] = hashMapOf(
                    "en" to en,
                    "fr" to fr
                )
            }

            // A section absent from the JSON still yields an object parsed from {}.
            val player = deserialize<PlayerConfiguration>(rootJson, "player")
            val chromecast = deserialize<ChromecastConfiguration>(rootJson, "chromecast")
            val capi = deserialize<CapiConfiguration>(rootJson, "capi")
            val general = deserialize<GeneralConfiguration>(rootJson, "general")
            val ads = readAds(rootJson)
            val analytics = readAnalytics(rootJson)
            val user = deserialize<UserConfiguration>(rootJson, "user")

            return BrandConfigData(
                player,
                chromecast,
                capi,
                general,
                ads,
                analytics,
                user,
                messageHash = localizedContent
            )
        }

        return null
    }

    private fun readAnalytics(jsonObject: JsonObject): AnalyticsConfiguration {

        val comscore  = deserialize<ComscoreAnalytics>(jsonObject, "analytics", "comscore")
        val conviva  = deserialize<ConvivaAnalytics>(jsonObject, "analytics", "conviva")
        val adobe  = deserialize<AdobeHeartbeatAnalytics>(jsonObject, "analytics", "adobeHeartbeat")
        val google  = deserialize<GoogleAnalytics>(jsonObject, "analytics", "google")
        val welredor  = deserialize<WelredorAnalytics>(jsonObject, "analytics", "welredor")
        val qos  = deserialize<QosAnalytics>(jsonObject, "analytics", "qos")

        return AnalyticsConfiguration(
            comscore,
            conviva,
            adobe,
            google,
            welredor,
            qos
        )
    }

    private fun readAds(jsonObject: JsonObject): AdConfiguration {
        // If ad or the identifier is missing, Gson is asked to read {} as a String, which fails,
        // so the helper returns an empty string.
        val phoneDFP = deserialize<String>(jsonObject, "ad", "DFPPublisherIdentifierPhone")
        val tabletDFP = deserialize<String>(jsonObject, "ad", "DFPPublisherIdentifierTablet")
        val pauseAds = deserialize<PauseAdsConfiguration>(jsonObject, "ad", "pauseAds")
        // Walks ad and mobile as objects, then parses masterTag.
        val masterTag = deserialize<AdMasterTag>(jsonObject, "ad", "mobile", "masterTag")
        val mobile = MobileAds (
            masterTag = masterTag
        )

        return AdConfiguration(
            phonePublisherIdentifier = phoneDFP,
            tabletPublisherIdentifier = tabletDFP,
            pauseAds = pauseAds,
            mobile = mobile
        )
    }

    /**
     * Walks down the nested objects named by [entries] and parses the last one as [T].
     * A missing path parses an empty object; on failure an empty string or an empty object is returned.
     */
    private inline fun <reified T> deserialize(json: JsonObject?, vararg entries: String): T {
        return try {
            // Walks every key but the last; once a key is missing the accumulator stays null, and
            // a key holding a non-object throws into the catch. For ("ad", "mobile", "masterTag")
            // this ends at the ad.mobile object.
            val jsonObject = entries.dropLast(1).fold(json) { accumulator, element ->
                accumulator?.run { if (has(element)) this else null }?.getAsJsonObject(element)
            }
            val last = entries.lastOrNull()
            val jsonElement: JsonElement? =
                if (last == null) jsonObject else jsonObject?.get(last)?.takeUnless { it.isJsonNull }

            gson.fromJson(jsonElement ?: JsonObject(), T::class.java)
        } catch (e: Exception) {
            // A String cannot be read from an empty object, so it gets an empty string; other
            // types are retried from {}.
            if (T::class == String::class){
                "" as T
            } else {
                gson.fromJson(JsonObject(), T::class.java)
            }
        }
    }
}
