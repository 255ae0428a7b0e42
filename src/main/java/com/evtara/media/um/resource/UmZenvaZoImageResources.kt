/*
 * Lists eleven image keys implementing TrikotImageResource. The constants carry no data, so they
 * differ only by identity and name.
 */
package com.evtara.media.um.resource

import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

enum class UmZenvaZoImageResources : TrikotImageResource {
    BRAND_NAV_BAR_LOGO,
    EMAIL_ICON,
    PASSWORD_ERROR,
    MAGNIFYING_GLASS,
    PASSWORD_RULE_CHECKBOX_CHECK,
    PASSWORD_RULE_CHECKBOX_UNCHECK,
    WHITE_BACKGROUND,
    SHOW_PASSWORD_ICON,
    HIDE_PASSWORD_ICON,
    ERROR_ICON,
    VALIDATION_SUCCESS_ICON
}
