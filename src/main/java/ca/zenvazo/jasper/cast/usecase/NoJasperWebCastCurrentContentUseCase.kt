/*
 * Each property exposes a publisher built once per instance from just with a constant value.
 * Nothing in the object changes afterwards, and no call order is needed.
 */
package ca.zenvazo.jasper.cast.usecase

import ca.zenvazo.jasper.cast.JasperCastContentItem
import com.dralanor.trikot.streams.reactive.just
import org.reactivestreams.Publisher

/**
 * No-op implementation of [JasperWebCastCurrentContentUseCase].
 * Returns empty currentContentId, JasperCastContentItem.none, and false mute state.
 */
public class NoJasperWebCastCurrentContentUseCase : JasperWebCastCurrentContentUseCase {
    private val currentContentIdStream = just("")
    private val castContentItemStream = just(JasperCastContentItem.none)
    private val mutedStream = just(false)

    /**
     * The overrides hand back the private publishers directly, so repeated reads of a property
     * return the same publisher object.
     */
    override val currentContentId: Publisher<String> = currentContentIdStream
    override val castContentItem: Publisher<JasperCastContentItem> = castContentItemStream
    override val isMuted: Publisher<Boolean> = mutedStream
}
