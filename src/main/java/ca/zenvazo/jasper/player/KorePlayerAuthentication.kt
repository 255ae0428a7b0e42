package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.player.JasperUpNextContext

/**
 * Callbacks that route the user to subscription or sign-in, including a sign-in variant that
 * carries an up-next context.
 */
interface KorePlayerAuthentication {
    fun handleNavigationToSubscription(contentId: String)
    fun handleNavigationToSignIn()
    fun handleNavigationToSignInForUpNext(context: JasperUpNextContext)
}
