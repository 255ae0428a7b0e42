package ca.zenvazo.jasper.api.model

/** The kind of a content item, as the back ends name it. */
enum class JasperContentType(val value: String) {
    EPISODE("episode"),
    MOVIE("movie"),
    LIVE("live"),
    EXTRA("extra"),
    PROMO("promo");

    companion object {
        fun fromStringValue(value: String?): JasperContentType? = entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
