/*
 * Converts heading data from the use-case layer into UI heading models and builds their
 * screen-reader text. A simple heading reads only its title. A list heading joins its title,
 * subtitle and image description, and shows a right chevron only when a title action is supplied.
 */
package com.evtara.media.feed.viewmodel.content

import com.evtara.media.feed.resource.FeedImageResource
import com.evtara.media.feed.usecase.model.HeadingData
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.kword.I18N

interface HeadingContent {
    val title: String?
    val accessibilityInfo: PilotAccessibilityInfo?

    data class SimpleHeading(override val title: String) : HeadingContent {
        override val accessibilityInfo = PilotAccessibilityInfo(title)
    }

    data class ListHeading(
        override val title: String?,
        val subtitle: String? = null,
        val image: PilotRemoteImage? = null,
        val sponsorship: SponsorshipContent? = null,
        val titleAction: (() -> Unit)? = null
    ) : HeadingContent {
        /**
         * Null when there is no title, even if a subtitle or image exists. Otherwise the non-null
         * parts are joined with ", ", so the title "News", no subtitle and the image description
         * "Logo" give "News, Logo".
         */
        override val accessibilityInfo = title?.let {
            listOfNotNull(it, subtitle, image?.contentDescription).joinToString().let(::PilotAccessibilityInfo)
        }
        /**
         * Set only when titleAction is non-null.
         */
        val chevronImage = titleAction?.let { PilotLocalImageContent(FeedImageResource.RIGHT_CHEVRON) }
    }

    companion object {
        internal fun from(
            headingData: HeadingData,
            i18n: I18N,
            titleAction: (() -> Unit)? = null,
            sponsorshipAction: (() -> Unit)? = null
        ): HeadingContent =
            when (headingData) {
                is HeadingData.SimpleHeading -> SimpleHeading(headingData.title)
                is HeadingData.ListHeading -> ListHeading(
                    headingData.title,
                    headingData.subtitle,
                    headingData.imageUrl?.let { PilotRemoteImage(it, null, null) },
                    SponsorshipContent.from(headingData.sponsorship, i18n, sponsorshipAction),
                    titleAction
                )
            }
    }
}
