/*
 * Converts one PAPI content item into a WatchNextContent for a fixed destination and UI language,
 * and the adapter uses mapAll on its filtered list. The package whose destination code matches
 * ignoring case supplies duration, thumbnail and the described-video flag. Title, description and
 * genres depend on the language: English reads desc and content fields, while French reads the
 * languageData entry with the FR code.
 */
package ca.zenvazo.jasper.api.papi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.model.WatchNextContent
import ca.zenvazo.jasper.api.papi.models.JasperPapiContentItem
import ca.zenvazo.jasper.api.papi.models.JasperPapiPackage
import ca.zenvazo.jasper.player.models.JasperUILanguage

internal class PapiContentItemMapper(
    private val destination: String,
    private val uiLanguage: JasperUILanguage
): Mapper<JasperPapiContentItem, WatchNextContent>() {
    override fun mapNotNull(model: JasperPapiContentItem): WatchNextContent {
        // find keeps the first matching package; with no match, every package-derived field
        // becomes null and isDescribedVideo false.
        val contentPackage = model.content?.packages?.find {
            it.destinationCode.equals(destination, true)
        }
        return WatchNextContent(
            contentId = model.contentId,
            mediaId = model.mediaId,
            contentName = getTitle(model),
            description = getDescription(model),
            contentDuration =  contentPackage?.playback?.firstNotNullOfOrNull {
                it.duration?.toFloatOrNull()
            },
            backgroundImageUrl = contentPackage?.images?.find {
                it.isThumbnail && it.language.equals(uiLanguage.code, true)
            }?.url,
            contentType = model.content?.contentType?.value,
            broadcastDate = model.content?.broadcastDate,
            episodeNumber = model.content?.episodeNumber,
            seasonNumber = model.content?.seasonNumber,
            genres = getGenres(model),
            qfrCode = model.content?.qfrCode,
            agvotCode = model.content?.agvotCode,
            cast = model.content?.people?.find {
                // Only the first people group flagged isCastRole is used, and entries without a
                // name are skipped.
                it.isCastRole
            }?.people?.mapNotNull {
                it.name
            },
            ratingWarnings = model.content?.ratingWarnings?.mapNotNull {
                it.code
            },
            isDescribedVideo = isAudioDescribed(contentPackage)
        )
    }

    /**
     * The two languages read different sources: English never looks at languageData, and French
     * gives null when no FR entry exists.
     */
    private fun getTitle(model: JasperPapiContentItem) = when (uiLanguage) {
        JasperUILanguage.EN -> model.desc?.contentName
        JasperUILanguage.FR -> model.content?.languageData?.find {
            it.languageId.equals(JasperUILanguage.FR.code, true)
        }?.title
    }

    // Prefers the short description and falls back to the full one
    private fun getDescription(model: JasperPapiContentItem) = when (uiLanguage) {
        JasperUILanguage.EN -> model.content?.shortDescription ?: model.content?.description
        JasperUILanguage.FR -> {
            // Both lookups find the same FR entry; there is no fallback to the English content
            // fields.
            model.content?.languageData?.find {
                it.languageId.equals(JasperUILanguage.FR.code, true)
            }?.shortDescription ?: model.content?.languageData?.find {
                it.languageId.equals(JasperUILanguage.FR.code, true)
            }?.description
        }
    }

    private fun getGenres(model: JasperPapiContentItem): List<String>? {
        val genres = model.content?.genres
        // Genres lacking a label in the UI language are dropped, e.g. [{en="Drama", fr=null}] in
        // French gives an empty list.
        return genres?.mapNotNull {
            when (uiLanguage) {
                JasperUILanguage.FR -> it.fr
                JasperUILanguage.EN -> it.en
            }
        }
    }

    private fun isAudioDescribed(languagePackage: JasperPapiPackage?): Boolean {
        // Finds the playback in the UI language, then its first detail with describedVideo set; a
        // missing step gives a null value, which toBoolean turns into false.
        return languagePackage?.playback?.find { jasperPapiContentPlayback ->
            jasperPapiContentPlayback.language.equals(uiLanguage.code, true)
        }?.contentPackageDetails?.find { it.describedVideo }?.value.toBoolean()
    }
}
