package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/** The brand's settings for the social networks the share panel offers; each unset field keeps the default its extension gives. */
@Serializable
data class JasperBrandPlayerShareSocialMediaConfiguration(
    val facebookEnabled: Boolean? = null,
    val linkedInEnabled: Boolean? = null,
    val twitterEnabled: Boolean? = null,
) {
    companion object {
        val DEFAULT = JasperBrandPlayerShareSocialMediaConfiguration()
    }
}

/** Each field is taken from [other] unless it is null there; a null receiver gives [other]. */
internal fun JasperBrandPlayerShareSocialMediaConfiguration?.mergeWith(other: JasperBrandPlayerShareSocialMediaConfiguration): JasperBrandPlayerShareSocialMediaConfiguration {
    if (this == null) return other
    return JasperBrandPlayerShareSocialMediaConfiguration(
        facebookEnabled = other.facebookEnabled ?: this.facebookEnabled,
        linkedInEnabled = other.linkedInEnabled ?: this.linkedInEnabled,
        twitterEnabled = other.twitterEnabled ?: this.twitterEnabled,
    )
}
