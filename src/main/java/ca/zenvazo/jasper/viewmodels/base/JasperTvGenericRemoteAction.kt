/*
 * Closed set of remote inputs, each a singleton data object. Because the set is closed, a when
 * over JasperTvGenericRemoteAction can be exhaustive without an else branch. It covers the
 * direction keys, select and click, playback controls, skip steps and back.
 */
package ca.zenvazo.jasper.viewmodels.base

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
sealed class JasperTvGenericRemoteAction {
    data object UP : JasperTvGenericRemoteAction()
    data object DOWN : JasperTvGenericRemoteAction()
    data object LEFT : JasperTvGenericRemoteAction()
    data object RIGHT : JasperTvGenericRemoteAction()
    data object SELECT : JasperTvGenericRemoteAction()
    data object PLAY : JasperTvGenericRemoteAction()
    data object PLAY_PAUSE : JasperTvGenericRemoteAction()
    data object STOP : JasperTvGenericRemoteAction()
    data object PAUSE : JasperTvGenericRemoteAction()
    data object REWIND : JasperTvGenericRemoteAction()
    data object FORWARD : JasperTvGenericRemoteAction()
    data object SKIP_BACKWARD : JasperTvGenericRemoteAction()
    data object SKIP_FORWARD : JasperTvGenericRemoteAction()
    data object BACK: JasperTvGenericRemoteAction()
    data object CLICK: JasperTvGenericRemoteAction()
}
