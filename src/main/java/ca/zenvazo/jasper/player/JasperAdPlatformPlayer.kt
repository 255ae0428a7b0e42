/*
 * Handles an ad click-through to a URL, given its origin and insertion type.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType

interface JasperAdPlatformPlayer {
    fun onAdClickThrough(fromButton: Boolean, url: String, insertionType: JasperAdInsertionType)
}
