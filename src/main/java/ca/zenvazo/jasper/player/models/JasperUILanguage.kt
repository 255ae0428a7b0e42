package ca.zenvazo.jasper.player.models

/** The language of the player's own texts. */
enum class JasperUILanguage(val code: String) {
    EN("en"),
    FR("fr");

    companion object {
        fun fromCode(code: String?): JasperUILanguage? = entries.firstOrNull { it.code.equals(code, ignoreCase = true) }
    }
}
