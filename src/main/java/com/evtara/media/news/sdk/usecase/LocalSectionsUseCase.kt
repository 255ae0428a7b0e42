/*
 * Reuses CityFavoritesUseCase unchanged and adds no members, so it has the same three city
 * favorite operations.
 */
package com.evtara.media.news.sdk.usecase

interface LocalSectionsUseCase : CityFavoritesUseCase
