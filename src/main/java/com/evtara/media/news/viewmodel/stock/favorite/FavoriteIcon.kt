/*
 * Builds the favorite toggle icon, choosing the image and the localized tooltip from the same flag
 * so the two always match.
 */
package com.evtara.media.news.viewmodel.stock.favorite

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.viewmodel.NewsImageResource
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.kword.I18N

fun favoriteIcon(i18N: I18N, isFavorite: Boolean): PilotLocalImageContent {
    val iconName = if (isFavorite) NewsImageResource.FAVORITE_FILLED_ICON else NewsImageResource.FAVORITE_ICON
    // The tooltip key flips on the same flag: true picks the remove-from-favorites text, false the
    // add text.
    val iconTooltip = i18N.get(
        if (isFavorite) {
            KWordTranslation.FAVORITE_ICON_REMOVE_FROM_FAVORITES
        } else {
            KWordTranslation.FAVORITE_ICON_ADD_TO_FAVORITES
        },
    )

    return PilotLocalImageContent(iconName, iconTooltip)
}
