/*
 * Toggles picture-in-picture using the flag captured at creation. When that flag was true it stops
 * picture-in-picture, otherwise it asks the player to start it if available.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

internal class PictureInPictureActionHandler(private val isPictureInPictureActive: Boolean, private val viewModel: JasperPlayerOverlayViewModelImpl) : (Any?) -> Unit {
    override fun invoke(actionContext: Any?) {
        if (isPictureInPictureActive) {
            viewModel.player.stopPictureInPicture()
        } else {
            viewModel.player.startPictureInPictureIfAvailable()
        }
    }
}
