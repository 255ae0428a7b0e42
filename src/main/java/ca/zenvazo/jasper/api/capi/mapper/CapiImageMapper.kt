/*
 * Copies a CapiImage's type, URL, width and height into a JasperImage. The media, schedule and
 * constraints mappers reuse it for their images.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiImage
import ca.zenvazo.jasper.api.model.JasperImage

internal object CapiImageMapper : Mapper<CapiImage, JasperImage>() {
    override fun mapNotNull(model: CapiImage): JasperImage {
        return JasperImage(
                type = model.type,
                url = model.url,
                width = model.width,
                height = model.height
        )
    }
}
