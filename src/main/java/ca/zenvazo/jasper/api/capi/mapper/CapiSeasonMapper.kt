/*
 * Copies a content API season's id, name and number into the app's season model field for field,
 * with no conversion.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiSeason
import ca.zenvazo.jasper.api.model.JasperSeason

internal object CapiSeasonMapper : Mapper<CapiSeason, JasperSeason>() {

    override fun mapNotNull(model: CapiSeason): JasperSeason {
        return JasperSeason(
            id = model.id,
            name = model.name,
            number = model.number,
        )
    }
}
