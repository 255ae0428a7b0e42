/*
 * Joins the minimized-player item, which holds a JasperMinimizedPlayerViewModel, and the base
 * overlay view model into one overlay type.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.JasperBaseMinimizedPlayerOverlayViewModel

@JasperInternalAPI
public interface JasperMinimizedPlayerOverlayViewModel : JasperMinimizedPlayerViewModelItem, JasperBaseMinimizedPlayerOverlayViewModel
