/*
 * Wraps the raw rating warning code in the shared rating warning model, copying it unchanged.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.model.JasperRatingWarning
import ca.zenvazo.jasper.api.rte.model.RteRatingWarning

object RteRatingWarningMapper : Mapper<RteRatingWarning, JasperRatingWarning>() {
    override fun mapNotNull(model: RteRatingWarning) =
        JasperRatingWarning(code = model.code)
}
