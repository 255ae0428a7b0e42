/*
 * Shared string ids for the panel buttons, so code that builds these buttons and code that matches
 * them use the same spelling.
 */
package ca.zenvazo.jasper.viewmodels.player.buttons

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
object JasperPanelButtonIds {
    const val closedCaptionButtonId = "closedCaptionButtonId"
    const val audioLanguagesButtonId = "audioLanguagesButtonId"
    const val playbackLanguagesButtonId = "playbackLanguagesButtonId"
}
