/*
 * Action body for the next-content button, which ignores its action context.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.streams.reactive.promise.Promise

internal class NextContentButtonSubscriber(private val viewModel: JasperPlayerOverlayViewModelImpl) : (Any?) -> Unit {

    override fun invoke(actionContext: Any?) {
        // Filters the up-next stream to loaded data and turns it into a promise whose success goes
        // to NextContentButtonDataSuccessHandler.
        Promise.from(viewModel.upNextMetadata.filterIsData())
            .onSuccess(
                NextContentButtonDataSuccessHandler(viewModel)
            )
    }
}
