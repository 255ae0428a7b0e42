package ca.zenvazo.jasper.viewmodels.cast.impl

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperNavigationDelegate

/**
 * A navigation delegate that must be implemented in order to support navigation for the [JasperCastContentSwitcherViewModelController].
 */
@JasperInternalAPI
interface JasperCastContentSwitcherNavigationDelegate : JasperNavigationDelegate {
    /**
     * Close the content switcher.
     */
    fun close()

    /**
     * Navigate to the subscription screen.
     *
     * @param contentId the id of the content that triggered the navigation.
     */
    fun handleNavigationToSubscription(contentId: String)
}
