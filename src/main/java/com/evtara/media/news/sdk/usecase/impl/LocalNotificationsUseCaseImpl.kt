/*
 * Reads and writes the cities selected for local notifications through
 * LocalNotificationsLocalStorage.
 */
package com.evtara.media.news.sdk.usecase.impl

import com.evtara.media.news.sdk.model.favorites.CityFavorite
import com.evtara.media.news.sdk.storage.favorites.LocalNotificationsLocalStorage
import com.evtara.media.news.sdk.usecase.LocalNotificationsUseCase
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.onErrorReturn
import org.reactivestreams.Publisher

class LocalNotificationsUseCaseImpl(private val localNotificationsLocalStorage: LocalNotificationsLocalStorage) :
    LocalNotificationsUseCase {
    override fun getSelected(): Publisher<List<CityFavorite>> {
        // A failed read becomes an empty list, so subscribers see no selection instead of an
        // error.
        return localNotificationsLocalStorage.read().onErrorReturn { listOf() }
    }

    override fun hasSelected(): Publisher<Boolean> {
        return localNotificationsLocalStorage.hasUpdated
    }

    override fun saveSelected(cities: List<CityFavorite>): Publisher<Any> {
        // Only the first value the write emits is passed on to the caller.
        return localNotificationsLocalStorage.write(cities).first()
    }
}
