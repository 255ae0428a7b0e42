/*
 * Reorders section view data so that favorites come first, in the order of the favorites list,
 * followed by the rest in their original order.
 */
@file:JvmName("GetSectionsUseCaseKt")

package com.evtara.media.news.usecase

fun List<SectionViewData>.sortedByFavoritesFirst(favoriteSections: List<String>): List<SectionViewData> {
    // For each favorite id, takes the first section with that id; ids with no match are skipped,
    // and an id listed twice yields its section twice.
    val sortedFavorites = favoriteSections.mapNotNull { favoriteSection ->
        firstOrNull { it.id == favoriteSection }
    }
    // Keeps the original order and drops every section whose id is a favorite, so a second section
    // sharing a favorite id is lost; for sections a, b, c and favorites c, x, a the result is c,
    // a, b.
    val remainingSections = filter { !favoriteSections.contains(it.id) }
    return sortedFavorites + remainingSections
}
