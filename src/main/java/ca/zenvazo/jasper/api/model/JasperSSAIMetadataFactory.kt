/*
 * Turns license server playback metadata into JasperSSAIMetadata. The public entry point walks the
 * timeline and decodes each section's type string through SectionTypeSerializer with a lenient
 * Json. At the indices set in JasperConfiguration it swaps BREAK for BUMPER. Sections whose type
 * fails to decode are dropped. For each remaining section, the private create helpers copy its
 * ads, event callbacks, tracking URLs, verifications, error and tracking callbacks into the
 * matching JasperSSAIMetadata types.
 */
package ca.zenvazo.jasper.api.model

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerPlaybackMetadata
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerPlaybackMetadataSection
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerTimelineAd
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerTimelineAdBreakEventCallback
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerTimelineAdError
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerTimelineAdEventCallback
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerTimelineAdTrackingUrl
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerTimelineAdVerification
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

@JasperInternalAPI
internal object JasperSSAIMetadataFactory {

    /**
     * Lenient mode matters because section types are passed as bare text such as BREAK rather than
     * as quoted JSON strings, and strict parsing would reject them and drop every section.
     */
    private fun configureJson(builder: JsonBuilder) {
        // Lenient parsing that ignores keys the models do not declare.
        builder.isLenient = true
        builder.ignoreUnknownKeys = true
    }

    /**
     * Built anew on each conversion.
     */
    private fun createJson(): Json = Json { configureJson(this) }

    private fun createSectionError(
        installments: LicenseServerTimelineAdError,
    ) = JasperSSAIMetadata.SectionError(
        code = installments.code,
        message = installments.message,
    )

    private fun createAdBreakEventCallback(
        callback: LicenseServerTimelineAdBreakEventCallback,
    ) = JasperSSAIMetadata.AdBreakEventCallback(
        name = callback.name,
        url = callback.url,
    )

    private fun createTrackingUrl(
        trackingUrl: LicenseServerTimelineAdTrackingUrl,
    ) = JasperSSAIMetadata.TrackingUrl(
        name = trackingUrl.name,
        value = trackingUrl.value,
    )

    private fun createVerification(
        verification: LicenseServerTimelineAdVerification,
    ) = JasperSSAIMetadata.AdVerification(
        vendorKey = verification.vendorKey,
        url = verification.url,
        parameters = verification.parameters,
    )

    private fun createEventCallback(
        callback: LicenseServerTimelineAdEventCallback,
    ) = JasperSSAIMetadata.EventCallback(
        name = callback.name,
        url = callback.url,
        type = callback.type,
        use = callback.use,
        showBrowser = callback.showBrowser,
        trackingUrls = callback.trackingUrls.map { createTrackingUrl(it) },
    )

    /**
     * Verifications may be absent and then become an empty list, while event callbacks are mapped
     * directly.
     */
    private fun createAd(
        ad: LicenseServerTimelineAd,
    ) = JasperSSAIMetadata.Ad(
        adId = ad.adId,
        sequence = ad.sequence,
        duration = ad.duration,
        eventCallbacks = ad.eventCallbacks.map { createEventCallback(it) },
        verifications = ad.verifications.orEmpty().map { createVerification(it) },
    )

    /**
     * Creates a [JasperSSAIMetadata] instance from a [LicenseServerPlaybackMetadata]
     * instance.
     * Sections whose type cannot be decoded are skipped.
     */
    fun fromLicenseServerPlaybackMetadata(metadata: LicenseServerPlaybackMetadata): JasperSSAIMetadata {
        val json = createJson()
        // The index is the position in the source timeline, counting skipped sections, so
        // configured indices refer to license server positions. For a timeline BREAK, BREAK with
        // indices {1}, the result is BREAK, BUMPER. A dropped section shortens the result, so
        // later output positions no longer match source indices.
        val sections = metadata.timeline.mapIndexedNotNull { index, section ->
            val type = try {
                json.decodeFromString(
                    SectionTypeSerializer,
                    // `BREAK` sections at the configured indices are treated as `BUMPER`.
                    if (section.type.equals("BREAK", ignoreCase = true) &&
                        JasperConfiguration.replaceSSAIAdBreaksWithBumpersAtIndices.contains(index)
                    ) {
                        "BUMPER"
                    } else {
                        section.type
                    },
                )
            } catch (exception: Throwable) {
                // Any failure, such as a type name with no matching enum constant, drops only that
                // section instead of failing the whole conversion.
                null
            } ?: return@mapIndexedNotNull null
            // Error and tracking stay null when the source has none, unlike verifications, which
            // default to an empty list.
            JasperSSAIMetadata.Section(
                type = type,
                duration = section.duration,
                breakId = section.breakId,
                count = section.count,
                ads = section.ads.map { createAd(it) },
                error = section.error?.let { createSectionError(it) },
                tracking = section.tracking?.map { createAdBreakEventCallback(it) },
            )
        }

        return JasperSSAIMetadata(
            sections = sections,
        )
    }

}
