package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.manager.impl.NoPlaylistManager

interface JasperPlaylistManager {
    /**
     * Every method here declares NotConfiguredException, so callers should handle it.
     */
    @Throws(NoPlaylistManager.NotConfiguredException::class)
    fun getCurrentContentId(): String?

    @Throws(NoPlaylistManager.NotConfiguredException::class)
    fun getContentIds(): List<String>

    @Throws(NoPlaylistManager.NotConfiguredException::class)
    fun setCurrentContentId(contentId: String)

    companion object {
        // A single shared NoPlaylistManager instance, created with the companion.
        val none: JasperPlaylistManager = NoPlaylistManager()
    }
}
