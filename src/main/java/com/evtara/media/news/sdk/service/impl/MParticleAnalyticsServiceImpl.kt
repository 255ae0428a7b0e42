/*
 * Turns authentication, screen, favourite and search actions into mParticle identity calls and
 * logged events. Each method picks an event type and name and asks the attributes factory to build
 * the attributes. It then passes both to the provider and keeps no state between calls.
 */
package com.evtara.media.news.sdk.service.impl

import com.evtara.media.news.sdk.factory.MParticleAttributesFactory
import com.evtara.media.news.sdk.provider.FavouriteType
import com.evtara.media.news.sdk.provider.MParticleEventType
import com.evtara.media.news.sdk.provider.MParticleProvider
import com.evtara.media.news.sdk.service.MParticleAnalyticsService
import com.evtara.media.news.sdk.service.SearchAction
import com.evtara.media.um.model.Token

class MParticleAnalyticsServiceImpl(private val mParticleProvider: MParticleProvider, private val mParticleAttributesFactory: MParticleAttributesFactory) : MParticleAnalyticsService {
    /**
     * Signed-out tokens and tokens without access info do nothing. Otherwise login uses the
     * username, or an empty string when it is null, along with the account id.
     */
    override fun authenticationChanged(token: Token) {
        when(token) {
            is Token.NotSet -> {}
            is Token.Value -> token.accessTokenInfo?.let { accessTokenInfo ->
                mParticleProvider.identityLogin(accessTokenInfo.username ?: "", accessTokenInfo.accountId, mParticleAttributesFactory.userAttributes(accessTokenInfo))
            }
        }
    }

    /**
     * Logs the sign-in event only for a Token.Value carrying access info. Any other token is
     * ignored without a log.
     */
    override fun userSignIn(token: Token) {
        (token as? Token.Value)?.let {  authenticated ->
            authenticated.accessTokenInfo?.let { accessTokenInfo ->
                mParticleProvider.logEvent(MParticleEventType.OTHER, EVENT_NAME_USER_SIGNED_IN, mParticleAttributesFactory.userSignIn(accessTokenInfo))
            }
        }
    }

    override fun screenView(title: String, section: String, subSection: String?, subSectionLevel2: String?) {
        mParticleProvider.logEvent(MParticleEventType.SCREEN, VALUE_SCREEN_NAME, mParticleAttributesFactory.trackScreen(title, section, subSection, subSectionLevel2))
    }

    /**
     * When isSelected is true this logs list_content_added, and when false it logs
     * list_content_removed. The factory receives the favourite type's list name and the type value
     * of its list type.
     */
    override fun toggleFavourite(contentId: String, type: FavouriteType, isSelected: Boolean) {
        mParticleProvider.logEvent(
            MParticleEventType.USER_PREFERENCE,
            if (isSelected) EVENT_NAME_ADD_FAVOURITE else EVENT_NAME_REMOVE_FAVOURITE,
            mParticleAttributesFactory.favouriteAttributes(contentId, type.listName, type.listType.type)
        )
    }

    /**
     * The event name comes from searchAction.name rather than a fixed constant.
     */
    override fun search(searchAction: SearchAction) {
        mParticleProvider.logEvent(
            MParticleEventType.SEARCH,
            searchAction.name,
            mParticleAttributesFactory.searchAttributes(searchAction)
        )
    }

    /**
     * Event names sent to mParticle. All screen views share one name and differ only in the
     * attributes built from title and sections.
     */
    companion object {
        const val EVENT_NAME_USER_SIGNED_IN = "user_signed_in"
        const val VALUE_SCREEN_NAME = "screen_viewed"
        const val EVENT_NAME_ADD_FAVOURITE = "list_content_added"
        const val EVENT_NAME_REMOVE_FAVOURITE = "list_content_removed"
    }
}
