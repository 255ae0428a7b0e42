/*
 * Holds five groups of playback metadata and turns each group into a map of reportable attributes.
 * Every getFormatted method reads only its own group. It drops null fields and, for text fields,
 * drops empty or blank strings through nullIfEmptyOrBlank. It pairs the remaining values with
 * fixed output keys and returns null instead of an empty map. The methods share no mutable state,
 * so they can be called in any order or repeatedly.
 */
package ca.zenvazo.jasper.analytics.welredor

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperWelredorContent(
    val contentInformation: JasperWelredorContentInformation,
    val mediaInformation: JasperWelredorMediaInformation,
    val playerInformation: JasperWelredorPlayerInformation,
    val productInformation: JasperWelredorProductInformation,
    val userInformation: JasperWelredorUserInformation
){

    /**
     * String key constants for section and event names; none of the formatting methods below reads
     * them.
     */
    @JasperInternalAPI
    companion object AttributeKey {
        const val VIDEO_VIEW = "Videoview"
        const val MEDIA = "media_info"
        const val PLAYER = "player_info"
        const val CONTENT = "content_info"
        const val PRODUCT = "product_info"
        const val USER = "user_info"
        const val GEO = "geo_info"
        const val ISP = "isp_info"
    }

    /**
     * Returns null for empty or whitespace-only text and leaves other values untrimmed; for
     * example, "  " becomes null while " a " stays " a ".
     */
    internal fun nullIfEmptyOrBlank(value: String?): String? {
        return when {
            value?.isEmpty() == true -> null
            value?.isBlank() == true -> null
            else -> value
        }
    }

    fun getFormattedContentInformation(): Map<String, Any>? {
        // season and episodeNumber bypass the blank check, so they are kept whenever they are
        // non-null; genres is output under the singular key "genre".
        val data = listOfNotNull(
            contentInformation.originator?.let { nullIfEmptyOrBlank(it) }?.let { "originator" to it },
            contentInformation.genres?.let { nullIfEmptyOrBlank(it) }?.let { "genre" to it },
            contentInformation.channel?.let { nullIfEmptyOrBlank(it) }?.let { "channel" to it },
            contentInformation.type?.let { nullIfEmptyOrBlank(it) }?.let { "type" to it },
            contentInformation.videoLanguage?.let { nullIfEmptyOrBlank(it) }?.let { "videoLanguage" to it },
            contentInformation.show?.let { nullIfEmptyOrBlank(it) }?.let { "show" to it },
            contentInformation.season?.let { "season" to it },
            contentInformation.episodeNumber?.let { "episodeNumber" to it },
            contentInformation.episodeName?.let { nullIfEmptyOrBlank(it) }?.let { "episodeName" to it }
        ).toMap()
        // An empty map becomes null: if all nine fields are null or blank, the result is null
        // rather than {}.
        return data.ifEmpty { null }
    }

    fun getFormattedMediaInformation(): Map<String, Any>? {
        // length skips the blank check; the other three text fields are filtered.
        val data = listOfNotNull(
            mediaInformation.name?.let { nullIfEmptyOrBlank(it) }?.let { "name" to it },
            mediaInformation.type?.let { nullIfEmptyOrBlank(it) }?.let { "type" to it },
            mediaInformation.destinationCode?.let { nullIfEmptyOrBlank(it) }?.let { "destinationCode" to it },
            mediaInformation.length?.let { "length" to it },
        ).toMap()

        return data.ifEmpty { null }
    }

    fun getFormattedPlayerInformation(): Map<String, Any>? {
        // multiplex is stored as its toString() text, so its value in the map is a String.
        val data = listOfNotNull(
            playerInformation.name?.let { nullIfEmptyOrBlank(it) }?.let { "name" to it },
            playerInformation.resolution?.let { nullIfEmptyOrBlank(it) }?.let { "resolution" to it },
            playerInformation.multiplex?.let { "multiplex" to it.toString() },
        ).toMap()

        return data.ifEmpty { null }
    }

    fun getFormattedProductInformation(): Map<String, Any>? {
        // brand is written under the key "productName", not "brand".
        val data = listOfNotNull(
            productInformation.platform?.let { nullIfEmptyOrBlank(it) }?.let { "platform" to it },
            productInformation.brand?.let { nullIfEmptyOrBlank(it) }?.let { "productName" to it },
            productInformation.environment?.let { nullIfEmptyOrBlank(it) }?.let { "environment" to it },
        ).toMap()

        return data.ifEmpty { null }
    }

    fun getFormattedUserInformation(): Map<String, Any>? {
        // Several keys are renamed on output: authenticationID becomes userId, authenticationBDU
        // becomes authBDU, authenticationStatus becomes authStatus and uiLanguage becomes
        // profileLanguage.
        val data = listOfNotNull(
            userInformation.authenticationID?.let { nullIfEmptyOrBlank(it) }?.let { "userId" to it },
            userInformation.authenticationBDU?.let { nullIfEmptyOrBlank(it) }?.let { "authBDU" to it },
            userInformation.authenticationStatus?.let { nullIfEmptyOrBlank(it) }?.let { "authStatus" to it },
            userInformation.profileType?.let { nullIfEmptyOrBlank(it) }?.let { "profileType" to it },
            userInformation.subscriptionType?.let { nullIfEmptyOrBlank(it) }?.let { "subscriptionType" to it },
            userInformation.uiLanguage?.let { nullIfEmptyOrBlank(it) }?.let { "profileLanguage" to it },
            userInformation.playbackLanguage?.let { nullIfEmptyOrBlank(it) }?.let { "playbackLanguage" to it },
        ).toMap()

        // As in the other groups, if every user field is dropped, the result is null.
        return data.ifEmpty { null }
    }
}
