/*
 * Declares the mapping from Arc XP collection items or full items to feed models, given an
 * optional token; a null result means no feed model was produced.
 */
package com.evtara.media.feed.factories

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpItem
import com.evtara.media.feed.usecase.FeedCollectionItem
import com.evtara.media.um.model.Token

interface FeedCollectionItemFactory {
    fun mapArcxpCollectionItem(item: ArcxpCollectionItem, token: Token?): FeedCollectionItem?
    fun mapArcxpItem(item: ArcxpItem, token: Token?): FeedCollectionItem?
}
