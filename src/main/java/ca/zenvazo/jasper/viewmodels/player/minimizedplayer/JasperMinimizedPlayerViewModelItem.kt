/*
 * Marks a type as carrying a minimized player view model.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
public interface JasperMinimizedPlayerViewModelItem {
    public val minimizedPlayer: JasperMinimizedPlayerViewModel
}
