/*
 * Copies a season's id, name and number from the raw model into the shared season model unchanged.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.model.JasperSeason
import ca.zenvazo.jasper.api.rte.model.serie.RteSeason

object RteSeasonMapper : Mapper<RteSeason, JasperSeason>() {
    override fun mapNotNull(model: RteSeason) =
        JasperSeason(
            id = model.id,
            name = model.name,
            number = model.number
        )
}
