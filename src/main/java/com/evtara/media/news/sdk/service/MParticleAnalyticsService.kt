/*
 * Declares tracking calls for authentication, favourites, screen views and searches, the last
 * taking a SearchAction value.
 */
package com.evtara.media.news.sdk.service

import com.evtara.media.news.sdk.provider.FavouriteType
import com.evtara.media.um.model.Token

interface MParticleAnalyticsService {
    fun authenticationChanged(token: Token)

    fun userSignIn(token: Token)

    fun toggleFavourite(contentId: String, type: FavouriteType, isSelected: Boolean)

    /**
     * Both subsection levels may be null; title and section may not.
     */
    fun screenView(title: String, section: String, subSection: String?, subSectionLevel2: String?)

    fun search(searchAction: SearchAction)
}
