/*
 * Up-next overlay view model for the minimized player; it declares no members beyond its parent
 * interface.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerOverlayViewModel

@JasperInternalAPI
interface JasperUpNextMinimizedPlayerOverlayViewModel : JasperMinimizedPlayerOverlayViewModel
