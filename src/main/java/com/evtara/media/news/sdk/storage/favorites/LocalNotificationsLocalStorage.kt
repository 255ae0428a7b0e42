/*
 * Keeps the city favorites chosen for local notifications under their own key, reusing the
 * polymorphic favorites JSON format.
 */
package com.evtara.media.news.sdk.storage.favorites

import com.evtara.media.news.sdk.model.favorites.CityFavorite
import com.evtara.media.news.sdk.storage.LocalStorage
import com.evtara.media.news.sdk.storage.LocalStorageKey

class LocalNotificationsLocalStorage(
    localStorage: LocalStorage
) : FavoritesLocalStorage<CityFavorite>(LocalStorageKey.LOCAL_NOTIFICATION_SELECTIONS, localStorage)
