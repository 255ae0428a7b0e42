/*
 * Receives analytics notifications: token changes and sign-in with a Token, page views and events
 * with attribute maps, changes to the generic attributes, and the page interaction name.
 */
package com.evtara.media.news.sdk.usecase

import com.evtara.media.um.model.Token

interface CommonAnalyticsProvider {
    fun onAuthenticationTokenChanged(token: Token)
    fun onUserSignInSuccess(token: Token)
    fun onCommonPageViewed(
        pageSection: String,
        pageType: String?,
        pageTitleParts: List<String>,
        attributes: Map<String, Any>
    )

    fun onCommonEvent(pageSection: String, eventName: String, attributes: Map<String, Any>)
    fun onGenericAttributesChanged(attributes: Map<String, Any>)

    fun setCommonPageInteractionName(currentPageName: String)
}
