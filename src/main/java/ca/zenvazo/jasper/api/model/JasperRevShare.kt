package ca.zenvazo.jasper.api.model

/** A revenue-share agreement of a content item. */
data class JasperRevShare(
    val code: String? = null,
    val isExclusive: Boolean? = null,
) {
    val revShareCode: String? get() = code

    val revShareText: String get() = listOfNotNull(code, if (isExclusive == true) "exclusive" else null).joinToString(":")
}
