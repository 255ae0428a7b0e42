/*
 * Builds a now-playing line from the localized AirPlay device-name prefix, a single space and the
 * external display name, e.g. prefix plus " Living Room".
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N

internal class AirplayMessageFormatter(
    private val i18n: I18N,
) : (String) -> String {

    override fun invoke(externalDisplayName: String): String {
        return "${i18n.get(JasperKWordTranslation.AIRPLAY_NOW_PLAYING_DEVICE_NAME)} $externalDisplayName"
    }
}
