package ca.zenvazo.jasper.clipboard

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * Service interface for clipboard operations.
 */
@JasperInternalAPI
public interface JasperClipboardService {
    /**
     * Writes the given text to the system clipboard.
     * @param text The text to copy to the clipboard.
     * @return A Promise that completes when the operation is done.
     */
    public fun writeText(text: String): Promise<Unit>

    @JasperInternalAPI
    public companion object {
        // Internal fallback whose writes always resolve without touching any clipboard, so only
        // this module can hand it out.
        internal val none: JasperClipboardService = NoJasperClipboardService()
    }
}
