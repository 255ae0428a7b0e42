/*
 * Serializable value grouping product, heroBrand, pageType, revShare and title strings with an
 * ImaKeyValue.
 */
package ca.zenvazo.lib.vidi.video

import java.io.Serializable

data class AdUnit (
        val product: String,
        val heroBrand: String,
        val pageType: String,
        val revShare: String,
        val title: String,
        val keyValue: ImaKeyValue
): Serializable
