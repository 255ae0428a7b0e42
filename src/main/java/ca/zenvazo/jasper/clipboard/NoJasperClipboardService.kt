/*
 * Ignores the text and returns an already resolved promise, so copy requests complete without
 * writing anything.
 */
package ca.zenvazo.jasper.clipboard

import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * A no-op implementation of [JasperClipboardService].
 */
public class NoJasperClipboardService : JasperClipboardService {
    override fun writeText(text: String): Promise<Unit> = Promise.resolve(Unit)
}
