/*
 * Builds sponsorship display content from optional data, deriving the logo image and the
 * accessibility info from the same fields.
 */
package com.evtara.media.feed.viewmodel.content

import com.evtara.media.feed.localization.FeedKWordTranslation
import com.evtara.media.feed.usecase.model.SponsorshipData
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.trikot.kword.I18N

data class SponsorshipContent(
    val text: String?,
    val logo: PilotRemoteImage?,
    val onClick: (() -> Unit)? = null,
    val accessibilityInfo: PilotAccessibilityInfo
) {
    companion object {
        internal fun from(
            sponsorshipData: SponsorshipData?,
            i18N: I18N,
            onClick: (() -> Unit)?,
        ): SponsorshipContent? {
            // Yields null for null data, or when both text and logo URL are null or empty.
            return sponsorshipData?.takeIf { !it.text.isNullOrEmpty() || !it.logoUrl.isNullOrEmpty() }?.let {
                val text = it.text
                val image = it.logoUrl?.let { url -> PilotRemoteImage(url, null, it.logoAltText) }
                // Text "Acme" and alt text "Logo" give "Acme, Logo"; null parts are skipped.
                val contentDescription = listOfNotNull(it.text, it.logoAltText).joinToString()
                // The open-sponsor role, and the trigger below that calls onClick and returns
                // true, exist only when onClick is given.
                val accessibilityRole = i18N.get(FeedKWordTranslation.FEED_ACCESSIBILITY_OPEN_SPONSOR).takeIf { onClick != null }
                val accessibilityInfo = PilotAccessibilityInfo(
                    contentDescription = contentDescription,
                    role = accessibilityRole,
                    onTriggerSucceed = onClick?.let { { it(); true } }
                )
                SponsorshipContent(text, image, onClick, accessibilityInfo)
            }
        }
    }
}
