package ca.zenvazo.jasper.viewmodels.player.impl

internal object DisplayModeVisibilityCombiner : (Triple<Boolean, Boolean, Boolean>) -> Boolean {
    /**
     * Visible unless the screen can zoom while full screen, and always visible during AirPlay
     * streaming; for example, (true, true, false) gives false.
     */
    override fun invoke(triple: Triple<Boolean, Boolean, Boolean>): Boolean {
        val (isFullScreen, deviceScreenCanZoom, isAirplayStreaming) = triple
        return !(deviceScreenCanZoom && isFullScreen) || isAirplayStreaming
    }
}
