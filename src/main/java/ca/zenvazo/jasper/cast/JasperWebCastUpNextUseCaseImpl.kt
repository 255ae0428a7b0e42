/*
 * Builds every up-next card stream by mapping one item publisher, and passes the play and stop
 * callbacks through unchanged.
 */
package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.player.models.JasperCastUpNextItem

import com.dralanor.trikot.streams.reactive.map

import org.reactivestreams.Publisher

class JasperWebCastUpNextUseCaseImpl(
    upNextItem: Publisher<JasperCastUpNextItem>,
    override val playNextContent: () -> Unit,
    override val stopNextContent: () -> Unit
) : JasperWebCastUpNextUseCase {
    override val contentTitle: Publisher<String> = upNextItem.map { it.contentName }

    override val contentSubtitle: Publisher<String> = upNextItem.map { it.episodeInfo }

    /**
     * The value is inverted, so the card is hidden whenever the item is not active.
     */
    override val hidden: Publisher<Boolean> = upNextItem.map { !it.isActive }

    override val imageUrl: Publisher<String> = upNextItem.map { it.imageUrl }
}
