/*
 * Wraps an ordered list of overlay entries, which may be empty.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem

data class MinimizedPlayerOverlayContentItems(
    val items: List<MinimizedPlayerOverlayContentItem>
)
