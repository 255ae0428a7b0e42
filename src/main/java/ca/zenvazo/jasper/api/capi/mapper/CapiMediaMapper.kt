/*
 * Converts a CapiMedia into JasperMedia and resolves its type string with
 * JasperMedia.Type.fromTypeValue.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiMedia
import ca.zenvazo.jasper.api.capi.models.JasperCapiImage
import ca.zenvazo.jasper.api.capi.models.JasperMedia

internal object CapiMediaMapper : Mapper<CapiMedia, JasperMedia>() {
    override fun mapNotNull(model: CapiMedia): JasperMedia {
        // Images first pass through CapiImageMapper and are then wrapped again as JasperCapiImage
        // with the same four fields.
        return JasperMedia(
                id = model.id,
                mediaName = model.mediaName,
                images = CapiImageMapper.mapAll(model.images).map { JasperCapiImage(it.type, it.url, it.width, it.height) },
                type = JasperMedia.Type.fromTypeValue(model.type)
        )
    }

}
