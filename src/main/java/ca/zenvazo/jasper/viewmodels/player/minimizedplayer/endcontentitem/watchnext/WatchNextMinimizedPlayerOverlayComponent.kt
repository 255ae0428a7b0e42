package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext

import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlay

/**
 * Watch Next overlay of the minimized player.
 */
interface WatchNextMinimizedPlayerOverlayComponent : MinimizedPlayerOverlay<JasperWatchNextMinimizedPlayerOverlayViewModel>
