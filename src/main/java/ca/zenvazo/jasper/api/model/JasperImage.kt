package ca.zenvazo.jasper.api.model

import kotlinx.serialization.Serializable

/** An image of a content item, as the back ends describe it. */
@Serializable
data class JasperImage(
    val type: String? = null,
    val url: String? = null,
    val width: Int? = null,
    val height: Int? = null,
) {
    fun isThumbnail(): Boolean = type.equals(THUMBNAIL, ignoreCase = true)

    fun isLogo(): Boolean = type.equals(LOGO, ignoreCase = true)

    companion object {
        const val THUMBNAIL = "thumbnail"
        const val LOGO = "logo"
    }
}
