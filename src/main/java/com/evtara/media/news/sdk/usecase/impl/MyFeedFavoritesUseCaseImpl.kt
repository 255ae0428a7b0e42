/*
 * Exposes locally stored favorites as reactive publishers. Reads flatten each stored list into
 * single favorites. Writes complete after the store's first emission.
 */
package com.evtara.media.news.sdk.usecase.impl

import com.evtara.media.news.sdk.model.favorites.Favorite
import com.evtara.media.news.sdk.storage.favorites.MyFeedFavoritesLocalStorage
import com.evtara.media.news.sdk.usecase.MyFeedFavoritesUseCase
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.onErrorResumeNext
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

internal class MyFeedFavoritesUseCaseImpl(private val myFeedFavoritesLocalStorage: MyFeedFavoritesLocalStorage) :
    MyFeedFavoritesUseCase {
    /**
     * A newer stored list cancels emission of the previous one, and a read error ends the stream
     * empty instead of failing it.
     */
    override fun getSelected(): Publisher<Favorite> = myFeedFavoritesLocalStorage.read()
            .switchMap(Publishers::fromIterable)
            .onErrorResumeNext { Publishers.empty() }

    override fun hasSelected(): Publisher<Boolean> = myFeedFavoritesLocalStorage.hasUpdated

    override fun saveSelected(favorites: List<Favorite>): Publisher<Any> =
        myFeedFavoritesLocalStorage.write(favorites).first()
}
