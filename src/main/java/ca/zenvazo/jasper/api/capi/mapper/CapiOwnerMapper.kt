/*
 * Maps a CapiOwner to a JasperOwner by carrying over only its name; nothing else from the source
 * is kept.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiOwner
import ca.zenvazo.jasper.api.model.JasperOwner

internal object CapiOwnerMapper : Mapper<CapiOwner, JasperOwner>() {
    override fun mapNotNull(model: CapiOwner): JasperOwner {
        return JasperOwner(
                name = model.name
        )
    }
}
