/*
 * Checks for, reads and saves favorites. getSelected is typed per Favorite, not per list, although
 * saveSelected takes a list.
 */
package com.evtara.media.news.sdk.usecase

import com.evtara.media.news.sdk.model.favorites.Favorite
import org.reactivestreams.Publisher

interface MyFeedFavoritesUseCase {
    fun hasSelected(): Publisher<Boolean>
    fun getSelected(): Publisher<Favorite>
    fun saveSelected(favorites: List<Favorite>): Publisher<Any>
}
