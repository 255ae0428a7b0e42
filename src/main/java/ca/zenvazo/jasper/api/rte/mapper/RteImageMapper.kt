/*
 * Copies type, URL, width and height from a raw image into the shared image model without changing
 * any value.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.model.JasperImage
import ca.zenvazo.jasper.api.rte.model.RteImage

object RteImageMapper : Mapper<RteImage, JasperImage>() {
    override fun mapNotNull(model: RteImage) =
        JasperImage(
            type = model.type,
            url = model.url,
            width = model.width,
            height = model.height
        )
}
