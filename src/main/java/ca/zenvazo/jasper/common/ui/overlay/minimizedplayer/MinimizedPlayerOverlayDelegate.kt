/*
 * Callbacks for changing the player's minimized presentation and realigning it after layout
 * changes.
 */
package ca.zenvazo.jasper.common.ui.overlay.minimizedplayer

interface MinimizedPlayerOverlayDelegate {
    fun onPlayerPresentationChanged(
        state: JasperMinimizedPlayerPresentation,
        animated: Boolean,
        completion: (() -> Unit)? = null
    )
    fun onLayoutChanged()
}
