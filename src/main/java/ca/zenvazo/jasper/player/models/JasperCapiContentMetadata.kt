/*
 * Pairs content metadata with the manifest metadata that ManifestHelper verifies.
 */
package ca.zenvazo.jasper.player.models

data class JasperCapiContentMetadata(
    val contentMetadata: JasperContentMetadata,
    val manifestMetadata: JasperManifestMetadata
)
