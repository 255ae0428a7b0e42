/*
 * Stands in as a PlaylistManager that is not configured: every property read and every method call
 * throws NotConfiguredException instead of returning a value.
 */
package ca.zenvazo.jasper.player.manager.impl

import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.manager.PlaylistManager
import org.reactivestreams.Publisher

internal class NoPlaylistManager : PlaylistManager {
    @get:Throws(NotConfiguredException::class)
    override val contentIds: List<String> get() = throw NotConfiguredException()

    @get:Throws(NotConfiguredException::class)
    override val currentContentId: String? get() = throw NotConfiguredException()

    @Throws(NotConfiguredException::class)
    override fun setCurrentContentId(contentId: String) {
        throw NotConfiguredException()
    }

    override fun startMonitoring(currentPlaybackSession: Publisher<JasperPlaybackSession>) {
        throw NotConfiguredException()
    }

    /**
     * Carries one fixed message, so callers get the same exception from all four members.
     */
    class NotConfiguredException : Exception("JasperPlaylistManager is not initialised yet.")
}
