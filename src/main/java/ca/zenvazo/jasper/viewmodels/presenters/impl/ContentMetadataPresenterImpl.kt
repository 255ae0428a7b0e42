/*
 * Implements the metadata presenter by filling translation templates from an I18N instance with
 * titles and season and episode numbers. Each method falls back to plain titles when data for a
 * template is missing. With the trim flag set, a season numbered 0 is handled as if no season were
 * known. The player and accessibility subtitle methods share one condition and fallback and differ
 * only in translation key.
 */
package ca.zenvazo.jasper.viewmodels.presenters.impl

import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.viewmodels.presenters.JasperContentMetadataPresenter
import com.dralanor.trikot.kword.I18N

/**
 * The injected I18N is the only state; every method resolves its text through it on each call.
 */
class ContentMetadataPresenterImpl(private val i18n: I18N) : JasperContentMetadataPresenter {
    override fun subtitleWithSeasonAndEpisode(
        contentItem: JasperCastContentItem,
        isInvalidSeasonTrimEnabled: Boolean
    ): String {
        val season = contentItem.season
        val episode = contentItem.episode

        // Example: season 2 and episode 5 fill the series subtitle template; season 0 with
        // trimming on, or a missing season or episode, yields the bare title.
        return if (season != null && episode != null && !(isInvalidSeasonTrimEnabled && season == 0))
            i18n.t(
                JasperKWordTranslation.CONTENT_METADATA_SERIES_SUBTITLE,
                "seasonNumber" to season.toString(),
                "episodeNumber" to episode.toString(),
                "episodeTitle" to contentItem.title
            )
        else
            contentItem.title
    }

    override fun contentTitle(contentMetadata: JasperContentMetadata, isInvalidSeasonTrimEnabled: Boolean): String {
        // A null main title gives an empty string before any template is considered.
        val mainTitle: String = contentMetadata.mainTitle ?: return ""

        // The branches are tried in order, so an override subtitle beats the live channel form,
        // which beats the episodic form.
        return if (!contentMetadata.customMetadataOverride?.subtitle.isNullOrBlank())
            i18n.t(
                JasperKWordTranslation.CONTENT_METADATA_CONTENT_TITLE_CUSTOM_METADATA_OVERRIDE,
                "title" to mainTitle,
                "subtitle" to contentMetadata.customMetadataOverride?.subtitle.orEmpty()
            )
        else if (contentMetadata.isLive && contentMetadata.channelName != null)
            i18n.t(
                JasperKWordTranslation.LIVE_CONTENT_METADATA_TITLE,
                "channel" to contentMetadata.channelName.toString(),
                "mainTitle" to mainTitle
            )
        else if (contentMetadata.isEpisodic && contentMetadata.seasonNumber != null && contentMetadata.episodeNumber != null) {
            // Trimming a season 0 returns the main title alone, dropping the episode title as
            // well.
            if (isInvalidSeasonTrimEnabled && contentMetadata.seasonNumber == 0) {
                mainTitle
            } else {
                i18n.t(
                    JasperKWordTranslation.CONTENT_METADATA_TITLE,
                    "mainTitle" to mainTitle,
                    "seasonNumber" to contentMetadata.seasonNumber.toString(),
                    "episodeNumber" to contentMetadata.episodeNumber.toString(),
                    "episodeTitle" to contentMetadata.episodeTitle.orEmpty()
                )
            }
        }
        else
            mainTitle
    }

    override fun subtitleWithSeasonAndEpisode(
        contentMetadata: JasperContentMetadata,
        isInvalidSeasonTrimEnabled: Boolean
    ): String {
        val seasonNumber = contentMetadata.seasonNumber
        // An override subtitle turns off the series template here too, matching contentTitle,
        // which shows that subtitle instead.
        return if (contentMetadata.isEpisodic && seasonNumber != null &&
            contentMetadata.episodeNumber != null &&
            !(isInvalidSeasonTrimEnabled && seasonNumber == 0) &&
            contentMetadata.customMetadataOverride?.subtitle.isNullOrBlank()
        ) {
            i18n.t(
                JasperKWordTranslation.CONTENT_METADATA_SERIES_SUBTITLE,
                "seasonNumber" to contentMetadata.seasonNumber.toString(),
                "episodeNumber" to contentMetadata.episodeNumber.toString(),
                "episodeTitle" to contentMetadata.episodeTitle.orEmpty()
            )
        } else {
            // The fallback hides an episode title that equals the main title ignoring case;
            // String?.equals also treats two nulls as equal, so when both are missing the result
            // is an empty string.
            if (contentMetadata.mainTitle.equals(contentMetadata.episodeTitle, true))
                ""
            else
                contentMetadata.episodeTitle.orEmpty()
        }
    }

    override fun subtitleWithSeasonAndEpisodeForAccessibility(
        contentMetadata: JasperContentMetadata,
        isInvalidSeasonTrimEnabled: Boolean
    ): String {
        val seasonNumber = contentMetadata.seasonNumber
        return if (contentMetadata.isEpisodic && seasonNumber != null &&
            contentMetadata.episodeNumber != null &&
            !(isInvalidSeasonTrimEnabled && seasonNumber == 0) &&
            contentMetadata.customMetadataOverride?.subtitle.isNullOrBlank()) {
            i18n.t(
                JasperKWordTranslation.ACCESSIBILITY_CONTENT_METADATA_SERIES_SUBTITLE,
                "seasonNumber" to contentMetadata.seasonNumber.toString(),
                "episodeNumber" to contentMetadata.episodeNumber.toString(),
                "episodeTitle" to contentMetadata.episodeTitle.orEmpty()
            )
        } else {
            if (contentMetadata.mainTitle.equals(contentMetadata.episodeTitle, true))
                ""
            else
                contentMetadata.episodeTitle.orEmpty()
        }
    }
}
