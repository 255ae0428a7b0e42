package ca.zenvazo.jasper.usecase

/**
 * Verify Manifest API Response
 */
data class VerifyManifestResponse(
    val code: String? = null,
    val message: String? = null
) {
    companion object {
        val SUCCESS = VerifyManifestResponse(
            code = "200",
            message = "Manifest was fetched successfully."
        )
    }
}
