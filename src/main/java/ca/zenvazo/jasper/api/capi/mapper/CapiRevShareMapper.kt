/*
 * Converts a content API revenue share into the app model, renaming revShareCode to code and
 * keeping the exclusivity flag unchanged.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiRevShare
import ca.zenvazo.jasper.api.model.JasperRevShare

internal object CapiRevShareMapper : Mapper<CapiRevShare, JasperRevShare>() {

    override fun mapNotNull(model: CapiRevShare): JasperRevShare {
        return JasperRevShare(
            code = model.revShareCode,
            isExclusive = model.isExclusive
        )
    }
}
