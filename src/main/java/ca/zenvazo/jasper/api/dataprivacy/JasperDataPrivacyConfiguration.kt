package ca.zenvazo.jasper.api.dataprivacy

/** The person's consent for each use of their data; everything is allowed until the host says otherwise. */
@kotlinx.serialization.Serializable
data class JasperDataPrivacyConfiguration(
    val personalization: Boolean = true,
    val analytics: Boolean = true,
    val advertising: Boolean = true,
    val geolocation: Boolean = true,
) {
    companion object {
        val none = JasperDataPrivacyConfiguration()
    }
}
