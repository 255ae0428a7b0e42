/*
 * Returns the imported favorite stocks as a list; implementations decide the source.
 */
package com.evtara.media.news.service

import com.evtara.media.news.repository.FavoriteStock

interface FavoriteStocksImportService {
  fun importFavorites(): List<FavoriteStock>
}
