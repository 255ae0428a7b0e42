/*
 * Models ad playback events as a closed set of data classes, each binding one fixed
 * JasperAdEventType to the JasperAdContent it concerns. Only the started variants and the error
 * build a context map, from the ad, ad break or error content passed in, while every other variant
 * keeps the empty default. Each subclass routes toString back to the base, so all events print in
 * one format.
 */
package ca.zenvazo.jasper.player.models.ad

import ca.zenvazo.jasper.telemetry.models.JasperAdEventType

/**
 * context is computed once when the base is constructed and is not part of any subclass's equals
 * or hashCode, which compare only the data class constructor properties.
 */
public sealed class JasperAdEvent(
    public val type: JasperAdEventType,
    public open val adContent: JasperAdContent,
    public open val context: Map<String, String> = emptyMap()
) {

    public data class AdAlreadySeenEnded(public override val adContent: JasperAdContent) :
        JasperAdEvent(JasperAdEventType.AD_ALREADY_SEEN_ENDED, adContent) {
        /**
         * Without this override the data class would generate its own toString; delegating to the
         * base prints the type name, e.g. "AD_ALREADY_SEEN_ENDED".
         */
        override fun toString(): String = super.toString()
    }

    public data class AdAlreadySeenSkipped(public override val adContent: JasperAdContent) :
        JasperAdEvent(JasperAdEventType.AD_ALREADY_SEEN_SKIPPED, adContent) {
        override fun toString(): String = super.toString()
    }

    public data class AdAlreadySeenStarted(public override val adContent: JasperAdContent) :
        JasperAdEvent(
            JasperAdEventType.AD_ALREADY_SEEN_STARTED,
            adContent,
            adContent.toContext()
        ) {
        override fun toString(): String = super.toString()
    }

    public data class AdBreakAlreadySeenEnded(public override val adContent: JasperAdContent) :
        JasperAdEvent(JasperAdEventType.AD_BREAK_ALREADY_SEEN_ENDED, adContent) {
        override fun toString(): String = super.toString()
    }

    /**
     * Equality covers both adBreakContent and adContent, while the context is derived from the
     * break content alone.
     */
    public data class AdBreakAlreadySeenStarted(
        val adBreakContent: JasperAdBreakContent,
        public override val adContent: JasperAdContent,
    ) :
        JasperAdEvent(
            JasperAdEventType.AD_BREAK_ALREADY_SEEN_STARTED,
            adContent,
            adBreakContent.toContext()
        ) {
        override fun toString(): String = super.toString()
    }

    public data class AdBreakEnded(public override val adContent: JasperAdContent) :
        JasperAdEvent(JasperAdEventType.AD_BREAK_ENDED, adContent) {
        override fun toString(): String = super.toString()
    }

    public data class AdBreakStarted(
        val adBreakContent: JasperAdBreakContent,
        public override val adContent: JasperAdContent,
    ) :
        JasperAdEvent(
            JasperAdEventType.AD_BREAK_STARTED,
            adContent,
            adBreakContent.toContext()
        ) {
        override fun toString(): String = super.toString()
    }


    public data class AdClickThrough(public override val adContent: JasperAdContent) :
        JasperAdEvent(JasperAdEventType.AD_CLICK_THROUGH, adContent) {
        override fun toString(): String = super.toString()
    }

    public data class AdEnded(public override val adContent: JasperAdContent) :
        JasperAdEvent(JasperAdEventType.AD_ENDED, adContent) {
        override fun toString(): String = super.toString()
    }

    /**
     * The context here is built from the error content, not from adContent.
     */
    public data class AdError(
        val content: JasperAdErrorContent,
        public override val adContent: JasperAdContent,
    ) : JasperAdEvent(
        JasperAdEventType.AD_ERROR,
        adContent,
        content.toContext()
    ) {
        override fun toString(): String = super.toString()
    }

    public data class AdStarted(public override val adContent: JasperAdContent) :
        JasperAdEvent(JasperAdEventType.AD_STARTED, adContent, adContent.toContext()) {
        override fun toString(): String = super.toString()
    }

    public data class AllAdsCompleted(public override val adContent: JasperAdContent) :
        JasperAdEvent(JasperAdEventType.ALL_ADS_COMPLETED, adContent) {
        override fun toString(): String = super.toString()
    }

    /**
     * Prints the type name, then the context pairs in map order with quoted values joined by ", ",
     * e.g. a context of code to 42 gives AD_ERROR (code: "42"); an empty context prints the name
     * alone.
     */
    override fun toString(): String {
        val result = buildString { append(type.name) }
        return "$result${if (context.isNotEmpty()) " (${context.map { (key, value) -> "$key: \"$value\"" }.joinToString()})" else ""}"
    }
}
