package ca.zenvazo.jasper.api.capi.models

/** A content language as the content back end names it. */
enum class JasperLanguage(val code: String) {
    EN("en"),
    FR("fr");

    companion object {
        fun fromCode(code: String?): JasperLanguage? = entries.firstOrNull { it.code.equals(code, ignoreCase = true) }
    }
}
