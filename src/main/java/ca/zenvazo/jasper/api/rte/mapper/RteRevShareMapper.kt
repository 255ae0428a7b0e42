/*
 * Copies the rev share's code and isExclusive flag from the raw model into the shared one
 * unchanged.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.model.JasperRevShare
import ca.zenvazo.jasper.api.rte.model.RteRevShare

object RteRevShareMapper : Mapper<RteRevShare, JasperRevShare>() {
    override fun mapNotNull(model: RteRevShare) =
        JasperRevShare(
            code = model.code,
            isExclusive = model.isExclusive
        )
}
