/*
 * Checks for, reads and saves the selected CityFavorite list, and each call returns a Reactive
 * Streams Publisher.
 */
package com.evtara.media.news.sdk.usecase

import com.evtara.media.news.sdk.model.favorites.CityFavorite
import org.reactivestreams.Publisher

interface CityFavoritesUseCase {
    fun hasSelected(): Publisher<Boolean>
    fun getSelected(): Publisher<List<CityFavorite>>
    fun saveSelected(cities: List<CityFavorite>): Publisher<Any>
}
