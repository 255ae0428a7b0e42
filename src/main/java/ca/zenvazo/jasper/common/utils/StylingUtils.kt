/*
 * Maps a JasperButtonStyles value to its style resource; as a when expression, it must stay
 * exhaustive over the enum.
 */
package ca.zenvazo.jasper.common.utils

import ca.zenvazo.jasper.JasperButtonStyles
import ca.zenvazo.jasper.R

internal object StylingUtils {
    fun getStyleRes(styles: JasperButtonStyles) = when (styles) {
        JasperButtonStyles.LIGHT -> R.style.JasperButtonStyles_Light
        JasperButtonStyles.DARK -> R.style.JasperButtonStyles_Dark
    }
}
