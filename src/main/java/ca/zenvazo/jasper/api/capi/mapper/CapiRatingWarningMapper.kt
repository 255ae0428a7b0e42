/*
 * Turns a content API rating warning into the app's rating warning, carrying over only its code.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiRatingWarning
import ca.zenvazo.jasper.api.model.JasperRatingWarning

internal object CapiRatingWarningMapper : Mapper<CapiRatingWarning, JasperRatingWarning>() {

    override fun mapNotNull(model: CapiRatingWarning): JasperRatingWarning {
        return JasperRatingWarning(
            code = model.code
        )
    }
}
