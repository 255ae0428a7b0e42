/*
 * Fulfils the current-content contract by returning the three publishers given at construction
 * unchanged.
 */
package ca.zenvazo.jasper.cast

import org.reactivestreams.Publisher

internal class JasperWebCastCurrentContentUseCaseImpl(
    override val currentContentId: Publisher<String>,
    override val castContentItem: Publisher<JasperCastContentItem>,
    override val isMuted: Publisher<Boolean>
) : JasperWebCastCurrentContentUseCase
