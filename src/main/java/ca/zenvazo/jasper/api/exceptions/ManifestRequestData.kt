/*
 * Holds the content and package identifiers of a manifest request, with an optional encrypted
 * location.
 */
package ca.zenvazo.jasper.api.exceptions

data class ManifestRequestData(
    val contentId: String,
    val contentPackageId: String,
    val encryptedLocation: String? = null
)
