/*
 * Component type for the up-next minimized-player overlay, which ties the generic overlay to the
 * up-next view model.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext

import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlay

interface UpNextMinimizedPlayerOverlayComponent :
    MinimizedPlayerOverlay<JasperUpNextMinimizedPlayerOverlayViewModel>
