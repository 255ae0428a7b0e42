/*
 * Maps each TV caption size setting to a float text size, rising in steps of 2 from 18 to 26.
 */
@file:JvmName("JasperTvPlayerViewKt")

package ca.zenvazo.jasper.common.ui

import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsSize

fun JasperTvCaptionsSize.toAndroidSize() = when(this) {
    JasperTvCaptionsSize.X_SMALL -> 18f
    JasperTvCaptionsSize.SMALL -> 20f
    JasperTvCaptionsSize.MEDIUM -> 22f
    JasperTvCaptionsSize.LARGE -> 24f
    JasperTvCaptionsSize.X_LARGE -> 26f
}
