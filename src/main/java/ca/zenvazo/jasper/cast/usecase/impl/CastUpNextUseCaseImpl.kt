/*
 * Splits one stream of up-next items into separate publishers for the cast up-next view, each
 * mapping a field of the same source. The play and stop actions pass straight through from the
 * constructor.
 */
package ca.zenvazo.jasper.cast.usecase.impl

import ca.zenvazo.jasper.cast.usecase.JasperCastUpNextUseCase
import ca.zenvazo.jasper.player.models.JasperCastUpNextItem
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

internal class CastUpNextUseCaseImpl(
    upNextItem: Publisher<JasperCastUpNextItem>,
    override val playNextContent: () -> Unit,
    override val stopNextContent: () -> Unit
) : JasperCastUpNextUseCase {
    override val contentTitle = upNextItem.map { it.contentName }
    override val contentSubtitle = upNextItem.map { it.episodeInfo }
    /**
     * Negates isActive, so an inactive item gives hidden = true.
     */
    override val hidden = upNextItem.map { !it.isActive }
    override val imageUrl = upNextItem.map { it.imageUrl }
}
