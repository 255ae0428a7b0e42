/*
 * Builds an intermediate CapiBlackout from a CapiWithFlexmonSecurityBlackoutResponse and hands it
 * to CapiBlackoutMapper, so the conversion to Blackout itself happens there.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackout
import ca.zenvazo.jasper.api.capi.models.blackout.CapiWithFlexmonSecurityBlackoutResponse
import ca.zenvazo.jasper.player.models.Blackout

/**
 * Maps a [CapiWithFlexmonSecurityBlackoutResponse] to a [Blackout] by way of a [CapiBlackout].
 */
internal object CapiWithFlexmonSecurityBlackoutMapper : Mapper<CapiWithFlexmonSecurityBlackoutResponse, Blackout>() {

    override fun mapNotNull(model: CapiWithFlexmonSecurityBlackoutResponse): Blackout {
        // A missing allowed flag becomes true and missing range lists become empty, so the next
        // mapper gets no nulls for these fields.
        val blackout = CapiBlackout(
            restrict = model.allowed ?: true,
            image = model.image?.imageUrl,
            currentBlackouts = model.timeRanges ?: emptyList(),
            pastBlackouts = model.pastBlackouts ?: emptyList()
        )

        return CapiBlackoutMapper.mapNotNull(blackout)
    }
}
