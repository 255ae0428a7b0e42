/*
 * Returns the imported favorite local sections as a list of strings.
 */
package com.evtara.media.news.service

interface ImportFavoritesLocalSectionsService {
  fun importFavoritesLocalSections(): List<String>
}
