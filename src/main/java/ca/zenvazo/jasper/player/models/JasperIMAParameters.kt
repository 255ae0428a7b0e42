package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * Class that contains all the properties to set the ima parameters.
 *
 * @property publisherProvidedIdentifier PPID.
 * @property adTag The ad tag URL.
 */
@JasperInternalAPI
data class JasperIMAParameters(
    val publisherProvidedIdentifier: String?,
    val adTag: String?,
)
