/*
 * Builds the localized open-app button label, passing the app's display name as the appName
 * placeholder.
 */
package com.evtara.media.news.bootstrap

import com.evtara.media.news.localization.KWordTranslation
import com.dralanor.trikot.kword.I18N

fun ZenvaZoApp.openAppLabel(i18N: I18N): String {
    return i18N.t(KWordTranslation.BUTTON_OPEN_EXTERNAL_APP, "appName" to this.displayName(i18N))
}
