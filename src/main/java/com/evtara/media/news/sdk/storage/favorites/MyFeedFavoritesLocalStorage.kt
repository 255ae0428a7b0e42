/*
 * Stores feed favorites of any registered type, with categories and cities mixed, under the feed
 * favorites key.
 */
package com.evtara.media.news.sdk.storage.favorites

import com.evtara.media.news.sdk.model.favorites.Favorite
import com.evtara.media.news.sdk.storage.LocalStorage
import com.evtara.media.news.sdk.storage.LocalStorageKey

internal class MyFeedFavoritesLocalStorage(
    localStorage: LocalStorage
) : FavoritesLocalStorage<Favorite>(LocalStorageKey.FEED_FAVORITES, localStorage)
