/*
 * Function value that runs the component's close action when invoked.
 */
package ca.zenvazo.jasper.viewmodels.player.info.impl

internal class CloseOverlayFunction(
    private val receiver: InfoOverlayComponentImpl,
) : () -> Unit {
    override operator fun invoke() = receiver.closeOverlayAction()
}
