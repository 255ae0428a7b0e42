/*
 * Holds an enabled flag and optional manifest and license URLs, all off or null by default.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperCustomContentOverride(
    val enabled: Boolean = false,
    val manifestURL: String? = null,
    val licenseServerURL: String? = null,
    val licenseCertificateURL: String? = null
)
