/*
 * Keeps the city favorites selected as local sections under a separate key, using the same
 * polymorphic favorites encoding.
 */
package com.evtara.media.news.sdk.storage.favorites

import com.evtara.media.news.sdk.model.favorites.CityFavorite
import com.evtara.media.news.sdk.storage.LocalStorage
import com.evtara.media.news.sdk.storage.LocalStorageKey

class LocalSectionsLocalStorage(
    localStorage: LocalStorage
) : FavoritesLocalStorage<CityFavorite>(LocalStorageKey.LOCAL_SECTIONS_SELECTIONS, localStorage)
