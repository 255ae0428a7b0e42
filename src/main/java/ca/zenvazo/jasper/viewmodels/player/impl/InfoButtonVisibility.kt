/*
 * Returns true only when the platform is not web and the player is not fullscreen. For example,
 * non-web and windowed gives true.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

internal class InfoButtonVisibility(
    private val viewModel: JasperPlayerOverlayViewModelImpl
) : (Boolean) -> Boolean {
    override fun invoke(isFullscreen: Boolean): Boolean {
        return !viewModel.player.platformInformation.platform.isWeb && !isFullscreen
    }
}
