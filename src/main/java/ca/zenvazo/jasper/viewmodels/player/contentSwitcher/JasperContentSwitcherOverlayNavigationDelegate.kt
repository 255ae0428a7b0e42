/*
 * Lets the overlay ask its host to show or hide the season list.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher

interface JasperContentSwitcherOverlayNavigationDelegate {
    fun showSeasons()
    fun hideSeasons()
}
