/*
 * Converts raw media into the shared media model, mapping its images first to the shared image
 * type and then into capi images carrying the same four fields.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.JasperCapiImage
import ca.zenvazo.jasper.api.capi.models.JasperMedia
import ca.zenvazo.jasper.api.rte.model.RteMedia

object RteMediaMapper : Mapper<RteMedia, JasperMedia>() {
    override fun mapNotNull(model: RteMedia) =
        JasperMedia(
            id = model.id,
            mediaName = model.name,
            images = RteImageMapper.mapAll(model.images).map { JasperCapiImage(it.type, it.url, it.width, it.height) },
            type = JasperMedia.Type.fromTypeValue(model.type)
        )
}
