/*
 * Models one ad as a sealed hierarchy: client-inserted (CSAI), which carries an ad tag, or
 * server-inserted (SSAI), which carries beacon URLs per event type. Fields common to both feed the
 * event-context map built by toContext. The insertion type is fixed at construction from the
 * runtime subclass. The companion sentinels stand for "no ad", so callers can test with isNoAd
 * instead of passing null.
 */
package ca.zenvazo.jasper.player.models.ad

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperAdBreakType
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata

@JasperInternalAPI
sealed class JasperAdContent {
    abstract val id: String
    abstract val durationInMs: Long
    abstract val adBreakOwnerType: JasperAdBreakType
    abstract val positionInAdBreak: Int

    /**
     * This is set in the base constructor, where the type check already sees the runtime subclass;
     * it reads no subclass fields, so their unset state does not matter.
     */
    val insertionType: JasperAdInsertionType = when (this) {
        is CSAI -> JasperAdInsertionType.CSAI
        is SSAI -> JasperAdInsertionType.SSAI
    }

    /**
     * An SSAI ad gives three entries and a CSAI ad gives four, because listOfNotNull drops the tag
     * pair when adTag is null.
     */
    fun toContext(): Map<String, String> {
        // Only client-side ads carry an ad tag
        val adTag = when (this) {
            is CSAI -> this.tag
            is SSAI -> null
        }
        return listOfNotNull(
            adTag?.let { JasperAdEventContextKeys.AD_TAG to it },
            JasperAdEventContextKeys.DURATION to durationInMs.toString(),
            JasperAdEventContextKeys.POSITION to positionInAdBreak.toString(),
            JasperAdEventContextKeys.AD_TYPE to adBreakOwnerType.name,
        ).toMap()
    }

    @JasperInternalAPI
    data class CSAI(
        override val id: String,
        val tag: String,
        override val durationInMs: Long,
        override val adBreakOwnerType: JasperAdBreakType,
        override val positionInAdBreak: Int,
        val title: String? = null,
        val advertiserName: String? = null,
    ) : JasperAdContent()

    @JasperInternalAPI
    data class SSAI(
        override val id: String,
        override val durationInMs: Long,
        override val adBreakOwnerType: JasperAdBreakType,
        override val positionInAdBreak: Int,
        val alreadyWatched: Boolean = false,
        val beaconingUrls: Map<JasperSSAIMetadata.EventCallback.AdEventCallbackType, List<String>>,
    ) : JasperAdContent()

    companion object {
        val noSSAIAd: SSAI = SSAI(
            id = "",
            durationInMs = 0,
            adBreakOwnerType = JasperAdBreakType.UNKNOWN,
            positionInAdBreak = 0,
            beaconingUrls = emptyMap(),
        )
        val noCSAIAd: CSAI = CSAI(
            id = "",
            tag = "",
            durationInMs = 0,
            adBreakOwnerType = JasperAdBreakType.UNKNOWN,
            positionInAdBreak = 0,
        )
    }
}

/**
 * Matching uses data-class equality, so any ad whose fields all equal a sentinel's counts as no
 * ad; a null receiver returns false.
 */
fun JasperAdContent?.isNoAd(): Boolean = this == JasperAdContent.noSSAIAd || this == JasperAdContent.noCSAIAd
