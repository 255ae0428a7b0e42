/*
 * Builds the shared content package from the raw one, parsing numeric strings leniently and
 * mapping its breaks through RteBreakMapper.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.model.JasperContentPackage
import ca.zenvazo.jasper.api.rte.model.RteContentPackage

object RteContentPackageMapper :
    Mapper<RteContentPackage, JasperContentPackage>() {

    override fun mapNotNull(model: RteContentPackage) =
        JasperContentPackage(
            id = model.id,
            durationInSeconds = model.durationInSeconds?.toFloatOrNull(),
            language = model.language.orEmpty(),
            upNextOffsetInSeconds = model.upNextOffsetInSeconds?.toIntOrNull(),
            breaks = RteBreakMapper.mapAll(model.breaks),
            scheduleStartDateTime = model.scheduleStartTime,
            scheduleEndDateTime = model.scheduleEndTime,
            isDescribedVideo = model.isDescribedVideo,
            destinationId = model.destinationId
        )
}
