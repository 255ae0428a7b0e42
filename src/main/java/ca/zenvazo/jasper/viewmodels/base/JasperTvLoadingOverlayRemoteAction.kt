/*
 * A sealed class with one object, BACK, the only remote action for the TV loading overlay.
 */
package ca.zenvazo.jasper.viewmodels.base

sealed class JasperTvLoadingOverlayRemoteAction {
    object BACK : JasperTvLoadingOverlayRemoteAction()
}
