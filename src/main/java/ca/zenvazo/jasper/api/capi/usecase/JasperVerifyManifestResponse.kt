/*
 * Carries a nullable code and message from manifest verification; SUCCESS holds the shared outcome
 * with code "200".
 */
package ca.zenvazo.jasper.api.capi.usecase

data class JasperVerifyManifestResponse(val code: String? = null, val message: String? = null) {
    companion object {
        val SUCCESS = JasperVerifyManifestResponse(
            code = "200",
            message = "Manifest was fetched successfully."
        )
    }
}
