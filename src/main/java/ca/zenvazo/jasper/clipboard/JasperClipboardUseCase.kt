package ca.zenvazo.jasper.clipboard

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * Use case for clipboard operations.
 */
@JasperInternalAPI
public interface JasperClipboardUseCase {
    /**
     * Copies the given text to the system clipboard.
     * @param text The text to copy.
     * @return A Promise that completes when the operation is done.
     */
    public fun copyToClipboard(text: String): Promise<Unit>
}
