/*
 * Reads and writes the cities selected as local sections through LocalSectionsLocalStorage, in the
 * same shape as the local-notifications use case.
 */
package com.evtara.media.news.sdk.usecase.impl

import com.evtara.media.news.sdk.model.favorites.CityFavorite
import com.evtara.media.news.sdk.storage.favorites.LocalSectionsLocalStorage
import com.evtara.media.news.sdk.usecase.LocalSectionsUseCase
import com.dralanor.trikot.streams.reactive.first
import org.reactivestreams.Publisher

class LocalSectionsUseCaseImpl(private val localSectionsLocalStorage: LocalSectionsLocalStorage) : LocalSectionsUseCase {
    override fun getSelected(): Publisher<List<CityFavorite>> {
        // Unlike the notifications read, storage errors reach the subscriber unchanged.
        return localSectionsLocalStorage.read()
    }

    override fun hasSelected(): Publisher<Boolean> {
        return localSectionsLocalStorage.hasUpdated
    }

    override fun saveSelected(cities: List<CityFavorite>): Publisher<Any> {
        // Only the first value the write emits is passed on.
        return localSectionsLocalStorage.write(cities).first()
    }

}
