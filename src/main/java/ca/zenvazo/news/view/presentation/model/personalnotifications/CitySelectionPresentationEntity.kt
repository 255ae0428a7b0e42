/*
 * Holds one selectable city row for personal notifications: a key, a display name, the
 * CityFavorite it wraps and a mutable selected flag.
 */
package ca.zenvazo.news.view.presentation.model.personalnotifications

import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity

import com.evtara.media.news.sdk.model.favorites.CityFavorite

data class CitySelectionPresentationEntity(
    var key: String,
    var city: String,
    var localSectionEntity: CityFavorite,
    var selected: Boolean
): ContentPresentationEntity
