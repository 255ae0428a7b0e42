/*
 * Reduces (isFullscreen, isEpisodic, isLive) to one flag.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

internal class EpisodesVisibilityCombiner(
    private val viewModel: JasperPlayerOverlayViewModelImpl
) : (Triple<Boolean, Boolean, Boolean>) -> Boolean {
    override fun invoke(booleanTriple: Triple<Boolean, Boolean, Boolean>): Boolean {
        val (isFullscreen, isEpisodic, isLive) = booleanTriple
        val canHideEpisodes = when {
            // Checked first, so live content yields true regardless of platform or episodic state.
            isLive -> true
            // On other platforms, the result is true unless the content is both fullscreen and
            // episodic; for example, non-web, fullscreen and episodic gives false.
            viewModel.player.platformInformation.platform.isWeb -> !isEpisodic
            else -> !isFullscreen || !isEpisodic
        }

        return canHideEpisodes
    }
}
