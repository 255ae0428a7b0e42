/*
 * Returns true when casting is disabled or unavailable. Otherwise it returns isFloating, so
 * enabled, available and floating gives true.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

internal class CastButtonVisibilityMapper(
    private val viewModel: JasperPlayerOverlayViewModelImpl
) : (Pair<Boolean, Boolean>) -> Boolean {
    override fun invoke(values: Pair<Boolean, Boolean>): Boolean {
        val (isCastingAvailable, isFloating) = values
        return if (!viewModel.player.isCastingEnabled()) {
            true
        } else if (!isCastingAvailable) {
            true
        } else {
            isFloating
        }
    }
}
