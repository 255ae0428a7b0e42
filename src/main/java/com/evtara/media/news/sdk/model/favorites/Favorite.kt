/*
 * Sealed interface whose implementations, such as CityFavorite, must each supply a name.
 */
package com.evtara.media.news.sdk.model.favorites

sealed interface Favorite {
    val name: String
}
