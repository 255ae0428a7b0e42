/*
 * An enum with a single BACK action for the TV up-next overlay.
 */
package ca.zenvazo.jasper.viewmodels.base

enum class JasperTvUpNextOverlayRemoteAction {
    BACK
}
