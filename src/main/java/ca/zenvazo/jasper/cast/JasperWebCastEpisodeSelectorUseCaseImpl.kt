/*
 * Holds the given content-item publisher and update callback as is; updateCastContent runs the
 * supplied function directly.
 */
package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.player.models.JasperCastRequest

import org.reactivestreams.Publisher

internal class JasperWebCastEpisodeSelectorUseCaseImpl(
    override val castContentItem: Publisher<JasperCastContentItem>,
    override val updateCastContent: (JasperCastRequest) -> Unit
) : JasperWebCastEpisodeSelectorUseCase
