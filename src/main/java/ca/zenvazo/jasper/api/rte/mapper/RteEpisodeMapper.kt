/*
 * Converts an episode into generic content with a resized thumbnail URL and a parsed episode
 * number.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.api.model.JasperContentType
import ca.zenvazo.jasper.api.rte.model.serie.RteEpisode

object RteEpisodeMapper : Mapper<RteEpisode, JasperContent>() {
    /**
     * Prefers the first image whose type is "thumbnail" in any letter case, else the first image;
     * returns null only when the list is empty.
     */
    private fun RteEpisode.images() = this.images.firstOrNull { image ->
        image.type.equals("thumbnail", ignoreCase = true)
    } ?: this.images.firstOrNull()

    /**
     * A null URL stays null; otherwise the fixed sizing query is appended as is.
     */
    private fun toSizedImageUrl(url: String?) = url?.plus("?size=300&maintain_aspect=1")

    override fun mapNotNull(model: RteEpisode) =
        JasperContent(
            id = model.id,
            name = model.name,
            description = model.description,
            episodeNumber = model.episodeNumber?.toIntOrNull(),
            durationInSeconds = model.durationInSeconds,
            thumbnailUrl = toSizedImageUrl((model.images()?.url)),
            type = JasperContentType.fromStringValue(model.type),
            isLocked = model.locked == true
        )
}
