/*
 * Lets the cast content switcher hand a content id to its host.
 */
package ca.zenvazo.jasper.common.cast

interface HandleNavigateToSubscriptionListener {
    fun handleNavigateToSubscription(contentId: String)
}
