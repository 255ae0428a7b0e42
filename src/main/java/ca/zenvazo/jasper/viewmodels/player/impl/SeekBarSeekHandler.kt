/*
 * Forwards a seek position and its optional completion callback unchanged to the overlay view
 * model's seekTo.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

private class SeekBarSeekHandler(
    private val viewModel: JasperPlayerOverlayViewModelImpl
) : ((Long, (() -> Unit)?) -> Unit) {

    override fun invoke(position: Long, completion: (() -> Unit)?)
            = viewModel.seekTo(position, completion)
}
