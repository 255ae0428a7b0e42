/*
 * Maps a CapiGenre to a JasperGenre by copying its id and name, with no other fields or checks
 * involved.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiGenre
import ca.zenvazo.jasper.api.model.JasperGenre

internal object CapiGenreMapper: Mapper<CapiGenre, JasperGenre>() {
    override fun mapNotNull(model: CapiGenre): JasperGenre {
        return JasperGenre(
                id = model.id,
                name = model.name
        )
    }
}
