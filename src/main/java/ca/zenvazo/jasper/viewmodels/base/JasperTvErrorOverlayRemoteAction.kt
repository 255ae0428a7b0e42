/*
 * Remote actions for the TV error overlay, as a sealed class of singleton objects: four
 * directions, BACK and SELECT. Being sealed, a `when` over them can be exhaustive without an else
 * branch.
 */
package ca.zenvazo.jasper.viewmodels.base

sealed class JasperTvErrorOverlayRemoteAction {
    object UP : JasperTvErrorOverlayRemoteAction()
    object DOWN : JasperTvErrorOverlayRemoteAction()
    object LEFT : JasperTvErrorOverlayRemoteAction()
    object RIGHT : JasperTvErrorOverlayRemoteAction()
    object BACK : JasperTvErrorOverlayRemoteAction()
    object SELECT : JasperTvErrorOverlayRemoteAction()
}
