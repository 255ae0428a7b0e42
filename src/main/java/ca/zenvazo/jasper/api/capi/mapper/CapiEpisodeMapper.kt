/*
 * Turns a CapiEpisode into a JasperContent entry for display. It picks a thumbnail, adds sizing
 * parameters to its URL, and marks the entry locked when the episode needs authentication the
 * caller lacks. The authenticated flag is fixed for each instance, so a change in sign-in state
 * needs a new mapper.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiEpisode
import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.api.model.JasperContentType

internal class CapiEpisodeMapper(
    private val authenticated: Boolean): Mapper<CapiEpisode, JasperContent>() {
    /**
     * A null URL stays null; for example, a URL ending in img.jpg becomes
     * img.jpg?size=300&maintain_aspect=1.
     */
    private fun appendImageSize(url: String?): String? = url?.plus(URL_IMAGE_SIZE)
    override fun mapNotNull(model: CapiEpisode): JasperContent {
        // Prefers an image typed thumbnail in any letter case, then falls back to the first image.
        // The result is null when images is null or empty.
        val thumbnail = model.images?.firstOrNull { it.type.equals("thumbnail", ignoreCase = true) }
            ?: model.images?.firstOrNull()
        val id = model.id
        val title = model.name
        val description = model.description
        val number = model.episode
        // The duration comes from the first content package only.
        val duration = model.contentPackages?.firstOrNull()?.durationInSeconds
        val season = CapiSeasonMapper.map(model.season)
        val thumbnailUrl = appendImageSize(thumbnail?.url)
        val contentType = JasperContentType.fromStringValue(model.type)

        return JasperContent(
            id = id,
            name = title,
            description = description,
            episodeNumber = number?.toIntOrNull(),
            durationInSeconds = duration,
            season = season,
            thumbnailUrl = thumbnailUrl,
            type = contentType,
            isLocked = model.authentication?.isRequired == true && !authenticated
        )
    }

    companion object {
        private const val URL_IMAGE_SIZE = "?size=300&maintain_aspect=1"

    }
}
