/*
 * Holds a token's decoded header and payload text as a serializable pair.
 */
package ca.zenvazo.jasper.jwt

import ca.zenvazo.jasper.JasperInternalAPI

import kotlinx.serialization.Serializable

@Deprecated(message = "This class is deprecated to prevent prying the JWT payload")
@JasperInternalAPI
@Serializable
data class JasperJwt(
    val header: String,
    val payload: String
)
