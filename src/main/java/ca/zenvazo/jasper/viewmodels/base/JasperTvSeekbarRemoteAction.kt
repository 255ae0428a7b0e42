/*
 * Remote actions for the TV seekbar, as a sealed class of singleton objects. They cover the four
 * directions, select and back, play control, rewind and forward, skips in both directions, and a
 * click.
 */
package ca.zenvazo.jasper.viewmodels.base

sealed class JasperTvSeekbarRemoteAction {
    object UP : JasperTvSeekbarRemoteAction()
    object DOWN : JasperTvSeekbarRemoteAction()
    object LEFT : JasperTvSeekbarRemoteAction()
    object RIGHT : JasperTvSeekbarRemoteAction()
    object SELECT : JasperTvSeekbarRemoteAction()
    object BACK : JasperTvSeekbarRemoteAction()
    object PLAY : JasperTvSeekbarRemoteAction()
    object PAUSE : JasperTvSeekbarRemoteAction()
    /**
     * This toggle is a separate case from the explicit PLAY and PAUSE, so handlers must treat all
     * three.
     */
    object PLAY_PAUSE : JasperTvSeekbarRemoteAction()
    object REWIND : JasperTvSeekbarRemoteAction()
    object FORWARD : JasperTvSeekbarRemoteAction()
    object SKIP_FORWARD : JasperTvSeekbarRemoteAction()
    /**
     * CLICK is its own case, distinct from SELECT.
     */
    object CLICK : JasperTvSeekbarRemoteAction()
    object SKIP_BACKWARD : JasperTvSeekbarRemoteAction()
}
