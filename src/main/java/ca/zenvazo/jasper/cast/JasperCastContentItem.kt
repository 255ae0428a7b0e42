/*
 * Holds the details of one item of content for casting: its title, its series position, an image,
 * a destination code and language settings. Encoding and decoding go through
 * CastContentItemSerializer. The companion offers an empty default item and builds an item from a
 * string.
 */
package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.utils.JasperHttpConfigurationUtils
import kotlinx.serialization.Serializable

@JasperInternalAPI
@Serializable(CastContentItemSerializer::class)
 data class JasperCastContentItem (
    val id: String? = null,
    val title: String = "",
    val seriesTitle: String? = null,
    val season: Int? = null,
    val episode: Int? = null,
    var imageUrl: String? = null,
    var destinationCode: String? = null,
    var uiLanguage: JasperUILanguage? = JasperUILanguage.EN,
    var playbackLanguage: String? = "en"
) {

    @JasperInternalAPI
    companion object {
        val none = JasperCastContentItem()
        fun deserialize(from: String): JasperCastContentItem? = JasperHttpConfigurationUtils.decodeFromString(JasperCastContentItem.Companion.serializer(), from)
    }

     /**
      * Set once when the item is built: true if season or episode is present. Later assignments
      * can make it disagree with them.
      */
     var isEpisodic = episode != null || season != null

    fun formattedSeasonInfo(): String {
        // A blank or null seriesTitle yields "". Season 2, episode 5 and title "X" give "S2 E5:
        // X"; season 2 alone gives "S2: X".
        return if (seriesTitle.isNullOrBlank()) ""
        else "${season?.let { "S$it" } ?: ""}${if (season != null && episode != null) " " else ""}${episode?.let { "E$it" } ?: ""}: $title"
    }
}
