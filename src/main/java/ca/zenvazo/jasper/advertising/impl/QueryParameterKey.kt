/*
 * Builds the "key=value" fragments of an ad request's VAST query string, with one sealed subclass
 * per query key. The base class formats a pair, substituting a default or returning null when the
 * value is missing. Subclasses add typed overloads that turn booleans into 1/0 flags, pick values
 * per platform, or form-encode custom targeting pairs. Two data classes carry configuration, the
 * custom params and the default language configuration, while the other keys are singletons.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.api.config.models.JasperLanguageSpecificConfiguration
import ca.zenvazo.jasper.api.config.models.JasperVideoPlayAutomatic
import ca.zenvazo.jasper.api.config.models.get
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.dataprivacy.JasperDataPrivacyHelper
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperUILanguage
import io.ktor.http.formUrlEncode

/**
 * Public extension mapping true to 1 and false to 0; the subclasses call the private file-level
 * booleanToInt at the end of the file instead.
 */
fun Boolean.booleanToInt(): Int {
    return if (this) 1 else 0
}

/**
 * Defines an enumeration of Advertising Service VAST query parameters
 */
internal sealed class QueryParameterKey(val key: String) {
    /**
     * The value is inserted as given, without URL-encoding; a null value takes the default, so
     * with the empty default "key=" is still produced.
     */
    fun toKeyValue(value: String?, default: String = "") = "$key=${value ?: default}"

    /**
     * Yields null instead of a bare key when the value is null.
     */
    fun toKeyValueOrNull(value: String?) =
        if (null != value) "$key=$value"
        else null

    data object TYPE : QueryParameterKey("idtype")
    data object AN : QueryParameterKey("an")
    data object URL : QueryParameterKey("url")
    data object MSID : QueryParameterKey("msid")

    data object PP : QueryParameterKey("pp") {
        // Web platforms send no profile
        private fun profileValue(platform: JasperPlatform): String? =
            if (platform.isWeb(false)) null else "app_profile"

        /**
         * Overloads the base method: on web it returns null, elsewhere "pp=app_profile".
         */
        fun toKeyValueOrNull(platform: JasperPlatform) = super.toKeyValueOrNull(profileValue(platform))
    }

    data object CIU_SZS : QueryParameterKey("ciu_szs")

    data object DESCRIPTION_URL : QueryParameterKey("description_url")

    data object AD_RULE : QueryParameterKey("ad_rule") {
        /**
         * Always produces "ad_rule=1".
         */
        fun toKeyValue() = toKeyValue("1")
    }

    data object WHY_THIS_AD : QueryParameterKey("wta") {
        /**
         * A null preference counts as enabled: null gives "wta=1", false gives "wta=0".
         */
        private fun toFlag(whyThisAd: Boolean?): Int =
            if (whyThisAd != null) booleanToInt(whyThisAd) else 1

        fun toKeyValue(value: Boolean?) = toKeyValue(toFlag(value).toString())
    }

    data object IU : QueryParameterKey("iu")

    data object PLACEMENT : QueryParameterKey("plcmt")

    data object UNVIEWED_POSITION_START : QueryParameterKey("unviewed_position_start") {
        /**
         * Same null-as-1 rule: null gives "unviewed_position_start=1".
         */
        private fun toFlag(hasDelayedImpressions: Boolean?): Int =
            if (hasDelayedImpressions != null) booleanToInt(hasDelayedImpressions) else 1

        fun toKeyValue(value: Boolean?) = toKeyValue(toFlag(value).toString())
    }

    data object LIMIT_AD_TRACKING : QueryParameterKey("is_lat") {
        /**
         * Unlike the other boolean keys, null drops the parameter instead of defaulting it: true
         * gives "is_lat=1", null gives null.
         */
        fun toKeyValueOrNull(value: Boolean?) =
            super.toKeyValueOrNull(value?.let { if (it) "1" else "0" })
    }

    data object DEVICE_ID : QueryParameterKey("rdid")

    data object CORRELATOR : QueryParameterKey("correlator")

    data object HL : QueryParameterKey("hl")

    data object OUTPUT : QueryParameterKey("output") {
        /**
         * A null format falls back to "output=xml_vast3".
         */
        fun toKeyValue(value: String?) = super.toKeyValue(value, "xml_vast3")
    }

    data object ENV : QueryParameterKey("env") {
        fun toKeyValue() = toKeyValue("vp")
    }

    data class CUST_PARAMS(private val adsHierarchyCustomParams: List<Pair<String, String>>?) :
        QueryParameterKey("cust_params") {
        /**
         * Pairs are form-encoded as "a=1&b=2" and then their separators escaped again, so the
         * whole set travels as one value of the outer query: [("a","1"),("b","2")] gives
         * "cust_params=a%3D1%26b%3D2". With no pairs the value is null and the empty default gives
         * "cust_params=".
         */
        fun toKeyValue() = toKeyValue(customParamsValue())

        // Form-encoded custom params, or null when there are none
        private fun customParamsValue(): String? =
            (adsHierarchyCustomParams ?: emptyList())
                .formUrlEncode()
                .ifEmpty { null }
                ?.encodedParams()

        /**
         * Only "=", "&" and "," are escaped by this step.
         */
        private fun String.encodedParams() =
            this
                .replace("=", "%3D")
                .replace("&", "%26")
                .replace(",", "%2C")
    }

    data object GDFP_REQ : QueryParameterKey("gdfp_req") {
        /**
         * A null schema flag counts as 1.
         */
        private fun toFlag(isOnAdManagerSchema: Boolean?): Int =
            if (isOnAdManagerSchema != null) booleanToInt(isOnAdManagerSchema) else 1

        fun toKeyValue(value: Boolean?) = toKeyValue(toFlag(value).toString())
    }

    data object VID : QueryParameterKey("vid")

    data object NO_PERSONAL_ADS : QueryParameterKey("npa") {
        fun toKeyValue(value: JasperDataPrivacyConfiguration) = toKeyValue(
            JasperDataPrivacyHelper.nonPersonalizedAdsToStringValue(value)
        )
    }

    data object CMS_ID : QueryParameterKey("cmsid") {
        /**
         * A null CMS id falls back to the fixed default id.
         */
        fun toKeyValue(value: String?) = super.toKeyValue(value, "2119")
    }

    data object VIDEO_PLAY_AUTOMATIC : QueryParameterKey("vpa") {

        private fun platformAutoplayValue(
            forceVideoPlayAutomatic: String?,
            platform: JasperPlatform,
            playerShouldAutoplay: Boolean?
        ): String? =
            when (platform) {
                // Only Android and Android TV send vpa; on other platforms the null value makes
                // toKeyValueOrNull drop the key. A forced CLICK or AUTO from configuration wins
                // over the player setting.
                JasperPlatform.ANDROID, JasperPlatform.ANDROID_TV ->
                    when (JasperVideoPlayAutomatic.fromConfigValue(forceVideoPlayAutomatic)) {
                        JasperVideoPlayAutomatic.CLICK -> JasperVideoPlayAutomatic.CLICK.type
                        JasperVideoPlayAutomatic.AUTO -> JasperVideoPlayAutomatic.AUTO.type
                        else -> autoplayFallback(playerShouldAutoplay)
                    }
                else -> null
            }

        /**
         * Only an explicit false means click-to-play; null defaults to "auto".
         */
        private fun autoplayFallback(playerShouldAutoplay: Boolean?) =
            if (playerShouldAutoplay == false) "click" else "auto"

        fun toKeyValueOrNull(
            forceVideoPlayAutomatic: String?,
            platform: JasperPlatform,
            playerShouldAutoplay: Boolean?
        ) = super.toKeyValueOrNull(platformAutoplayValue(forceVideoPlayAutomatic, platform, playerShouldAutoplay))
    }

    data object VIDEO_PLAY_MUTED : QueryParameterKey("vpmute") {

        /**
         * Only Android platforms send vpmute, and a null mute state counts as unmuted, giving
         * "vpmute=0".
         */
        private fun platformMutedValue(platform: JasperPlatform, isMuted: Boolean?): Int? =
            if (platform != JasperPlatform.ANDROID && platform != JasperPlatform.ANDROID_TV) null
            else mutedFlag(isMuted)

        private fun mutedFlag(isMuted: Boolean?): Int =
            if (isMuted != null) booleanToInt(isMuted) else 0

        fun toKeyValueOrNull(platform: JasperPlatform, isMuted: Boolean?) =
            super.toKeyValueOrNull(platformMutedValue(platform, isMuted)?.toString())
    }

    data class SZ(private val defaultLanguageSpecificConfiguration: JasperLanguageSpecificConfiguration) :
        QueryParameterKey("sz") {
        /**
         * A null size falls back to the English entry of the default language configuration, or to
         * "sz=" when that entry is missing.
         */
        fun toKeyValue(value: String?) =
            super.toKeyValue(
                value,
                defaultLanguageSpecificConfiguration.get(JasperUILanguage.EN).orEmpty()
            )
    }
}

/**
 * JvmName keeps this helper from clashing with the public extension above, which compiles to the
 * same booleanToInt(boolean) JVM signature in this file's class.
 */
@JvmName("booleanValueToInt")
private fun booleanToInt(value: Boolean) = if (value) 1 else 0
