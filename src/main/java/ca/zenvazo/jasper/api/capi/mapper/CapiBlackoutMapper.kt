/*
 * Turns a CapiBlackout into the player's Blackout state. Allowed content becomes Inactive, and
 * anything else becomes Active with the blackout image. Both keep the past blackout windows,
 * converted by mapTimeRange.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackout
import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackoutTimeRange
import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.player.models.BlackoutTimeRange

object CapiBlackoutMapper: Mapper<CapiBlackout, Blackout>() {
    /**
     * Copies the start and end times as they are, one range at a time, with no check on their
     * order.
     */
    internal fun mapTimeRange(timeRanges: CapiBlackoutTimeRange) = BlackoutTimeRange(startTime = timeRanges.startTime, endTime = timeRanges.endTime)

    override fun mapNotNull(model: CapiBlackout): Blackout =
            if(model.allowed) Blackout.Inactive(pastBlackouts = model.pastBlackouts.map(::mapTimeRange))
            else Blackout.Active(imageUrl = model.imageUrl, pastBlackouts = model.pastBlackouts.map(::mapTimeRange))
}
