package ca.zenvazo.jasper.player.models

/** A quality the person can pick, with the highest vertical resolution it allows. */
enum class JasperVideoQuality(val resolution: Int) {
    LOWEST(0),
    DATASAVER(360),
    GOOD(540),
    BEST(1080),
    ULTIMATE(2160);

    companion object {
        fun fromString(value: String?): JasperVideoQuality? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
