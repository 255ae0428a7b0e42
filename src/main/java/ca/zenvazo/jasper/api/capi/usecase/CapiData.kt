/*
 * Groups a content item, its content package and the manifest URL data into one immutable value
 * with data-class equality and copy.
 */
package ca.zenvazo.jasper.api.capi.usecase

import ca.zenvazo.jasper.api.capi.models.JasperCapiContentItem
import ca.zenvazo.jasper.api.capi.models.JasperCapiContentPackage
import ca.zenvazo.jasper.player.models.JasperManifestUrlData

data class CapiData(
    val contentItem: JasperCapiContentItem,
    val contentPackage: JasperCapiContentPackage,
    val manifestUrlData: JasperManifestUrlData,
)
