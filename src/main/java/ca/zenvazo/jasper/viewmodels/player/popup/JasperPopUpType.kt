/*
 * Lists each confirmation popup kind with the four translation keys the popup view model looks up:
 * title, description, accept label and decline label.
 */
package ca.zenvazo.jasper.viewmodels.player.popup

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.KWordKey

enum class JasperPopUpType(
    val titleKey: KWordKey,
    val descriptionKey: KWordKey,
    val acceptButtonKey: KWordKey,
    val declineButtonKey: KWordKey
) {
    WIFI_ONLY_FINISH_CONTENT(
        titleKey = JasperKWordTranslation.CONFIRMATION_POPUP_WIFI_ONLY_TITLE,
        descriptionKey = JasperKWordTranslation.CONFIRMATION_POPUP_WIFI_ONLY_DESCRIPTION,
        acceptButtonKey = JasperKWordTranslation.CONFIRMATION_POPUP_WIFI_ONLY_ACCEPT,
        declineButtonKey = JasperKWordTranslation.CONFIRMATION_POPUP_WIFI_ONLY_DECLINE,
    )
}
