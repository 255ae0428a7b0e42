/*
 * Maps a content package only when its language is present and non-empty; a null model or a null
 * or empty language makes map return null.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.model.JasperContentPackage
import ca.zenvazo.jasper.api.rte.model.RteContentPackage

object RteAvailableContentPackagesMapper :
    Mapper<RteContentPackage, JasperContentPackage>() {
    override fun map(model: RteContentPackage?): JasperContentPackage? =
        model?.language?.takeIf { it.isNotEmpty() }?.let {
            mapNotNull(model)
        }

    /**
     * Conversion is delegated to RteContentPackageMapper, so both mappers produce identical
     * fields.
     */
    override fun mapNotNull(model: RteContentPackage) =
        RteContentPackageMapper.mapNotNull(model)
}
