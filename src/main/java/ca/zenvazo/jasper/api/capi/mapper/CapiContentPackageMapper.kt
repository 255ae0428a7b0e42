/*
 * Converts a CapiContentPackage into a JasperContentPackage. Identifying, timing and hosting
 * fields are copied directly, the constraints go to CapiConstraintsMapper, and the break list goes
 * to CapiBreakMapper.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiContentPackage
import ca.zenvazo.jasper.api.model.JasperContentPackage

internal object CapiContentPackageMapper : Mapper<CapiContentPackage, JasperContentPackage>() {
    /**
     * Breaks go through CapiBreakMapper.mapAll, so a break missing its type, start or end is left
     * out of the result rather than kept as an inactive entry.
     */
    override fun mapNotNull(model: CapiContentPackage): JasperContentPackage {
        return JasperContentPackage(
                id = model.id,
                name = model.name,
                description = model.description,
                durationInSeconds = model.durationInSeconds,
                constraints = CapiConstraintsMapper.map(model.constraints),
                language = model.language,
                manifestHost = model.manifestHost,
                upNextOffsetInSeconds = model.upNextOffsetInSeconds,
                breaks = CapiBreakMapper.mapAll(model.breaks),
                scheduleStartDateTime = model.scheduleStartDateTime,
                scheduleEndDateTime = model.scheduleEndDateTime
        )
    }
}
