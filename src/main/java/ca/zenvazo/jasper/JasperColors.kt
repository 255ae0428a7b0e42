package ca.zenvazo.jasper

import com.dralanor.trikot.viewmodels.properties.Color

/**
 *
 * Exported object to expose some Jasper colors to the application using Jasper.
 *
 */
@JasperInternalAPI
object JasperColors {
    val white = Color(255, 255, 255, 1f)
    /**
     * Same RGB as white; only the last value, 0.7, differs.
     */
    val whiteHighlighted = Color(255, 255, 255, 0.7f)
    val gray = Color(174, 174, 174, 1f)
    val errorRed = Color(255, 76, 48, 1f)
    val successGreen = Color(135, 211, 124, 1f)
}
