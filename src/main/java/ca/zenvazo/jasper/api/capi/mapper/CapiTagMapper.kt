package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiTag
import ca.zenvazo.jasper.api.model.JasperTag

/**
 * A class that maps a [CapiTag] to a [JasperTag]
 */
internal object CapiTagMapper : Mapper<CapiTag, JasperTag>() {

    /**
     * Only the tag name is carried over, copied as it stands.
     */
    override fun mapNotNull(model: CapiTag): JasperTag {
        return JasperTag(
            name = model.name
        )
    }
}
