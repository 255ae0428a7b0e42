package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.manager.impl.NoPlaylistManager

/**
 * Exposes a playlist's content IDs and the current one, and lets callers change it. Every member
 * may throw NoPlaylistManager.NotConfiguredException, and the shared none instance is a
 * NoPlaylistManager.
 */
interface JasperPlaylistManager {
    @get:Throws(NoPlaylistManager.NotConfiguredException::class)
    val currentContentId: String?

    @get:Throws(NoPlaylistManager.NotConfiguredException::class)
    val contentIds: List<String>

    @Throws(NoPlaylistManager.NotConfiguredException::class)
    fun setCurrentContentId(contentId: String)

    companion object {
        val none: JasperPlaylistManager = NoPlaylistManager()
    }
}
