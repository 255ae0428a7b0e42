/*
 * Holds one ad break's tag, ad count, duration, type and insertion method, marked as internal API.
 * toContext builds the event context map, and the companion provides empty placeholders for
 * client-side and server-side insertion.
 */
package ca.zenvazo.jasper.player.models.ad

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperAdBreakType

@JasperInternalAPI
data class JasperAdBreakContent(
    val tag: String,
    val adCount: Int,
    val durationInMs: Long,
    val type: JasperAdBreakType,
    val insertionType: JasperAdInsertionType,
    val alreadyWatched: Boolean = false,
) {
    /**
     * Includes only tag, type name and count; duration, insertion type and alreadyWatched never
     * reach the map.
     */
    fun toContext(): Map<String, String> {
        return mapOf(
            JasperAdEventContextKeys.AD_TAG to tag,
            JasperAdEventContextKeys.AD_TYPE to type.name,
            JasperAdEventContextKeys.AD_COUNT to adCount.toString()
        )
    }

    companion object {
        /**
         * The two placeholders differ only in insertionType, so each insertion path has its own
         * empty break.
         */
        val noCSAIAd = JasperAdBreakContent(
            tag = "",
            adCount = 0,
            durationInMs = 0,
            type = JasperAdBreakType.UNKNOWN,
            insertionType = JasperAdInsertionType.CSAI,
        )

        val noSSAIAd = JasperAdBreakContent(
            tag = "",
            adCount = 0,
            durationInMs = 0,
            type = JasperAdBreakType.UNKNOWN,
            insertionType = JasperAdInsertionType.SSAI,
        )
    }
}
