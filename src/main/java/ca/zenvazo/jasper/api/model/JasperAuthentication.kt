package ca.zenvazo.jasper.api.model

/**
 * Both fields default to null, so unset differs from false or empty.
 */
data class JasperAuthentication(
    val isRequired: Boolean? = null,
    val resources: List<JasperResource>? = null
) {

    data class JasperResource(
        /** The resource code for this resource  */
        val resourceCode: String
    )
}
