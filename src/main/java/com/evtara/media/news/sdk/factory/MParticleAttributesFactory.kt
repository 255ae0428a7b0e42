/*
 * Declares builders of attribute maps for analytics events (search, sign-in, favourites and screen
 * tracking), plus user attributes derived from an access token.
 */
package com.evtara.media.news.sdk.factory

import com.evtara.media.news.sdk.service.SearchAction
import com.evtara.media.um.model.AccessToken

interface MParticleAttributesFactory {

    fun searchAttributes(searchAction: SearchAction): Map<String, String>

    fun userSignIn(token: AccessToken): Map<String, String>

    /**
     * Unlike the other builders, this map's values are typed Any rather than String.
     */
    fun userAttributes(token: AccessToken): Map<String, Any>

    fun userAttributesForUserSignIn(token: AccessToken): Map<String, String>

    fun favouriteAttributes(contentId: String, listName: String, type: String): Map<String, String>

    fun trackScreen(title: String, section: String, subSection: String?, subSectionLevel2: String?): Map<String, String>
}
