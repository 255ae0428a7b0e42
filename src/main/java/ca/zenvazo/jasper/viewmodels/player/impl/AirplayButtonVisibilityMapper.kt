package ca.zenvazo.jasper.viewmodels.player.impl

internal class AirplayButtonVisibilityMapper(
    private val viewModel: JasperPlayerOverlayViewModelImpl
) : (Triple<Boolean, Boolean, Boolean>) -> Boolean {
    /**
     * The result means hidden, so true hides the button. The Triple order (isLive,
     * isAirplayAvailable, isFloating) must match the combine order in AirplayButtonHiddenSource.
     */
    override fun invoke(values: Triple<Boolean, Boolean, Boolean>): Boolean {
        val (isLive, isAirplayAvailable, isFloating) = values

        // Hidden unless AirPlay is enabled for the current content type, available, and the player is not floating
        val enabledForType = (isLive && viewModel.player.isAirplayEnabledForLive()) ||
                (!isLive && viewModel.player.isAirplayEnabledForVOD())
        return !enabledForType || !isAirplayAvailable || isFloating
    }
}
