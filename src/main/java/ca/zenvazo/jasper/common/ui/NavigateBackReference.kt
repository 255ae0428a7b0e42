/*
 * Extension that invokes the view's back-navigation handling, adding no logic itself.
 */
package ca.zenvazo.jasper.common.ui

internal fun JasperMobilePlayerView.navigateBack() {
    handleNavigateBack()
}
