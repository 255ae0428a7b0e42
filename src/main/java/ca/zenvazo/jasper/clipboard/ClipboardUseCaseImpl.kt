/*
 * Forwards each copy request unchanged to the injected clipboard service and returns that
 * service's promise as is.
 */
package ca.zenvazo.jasper.clipboard

import com.dralanor.trikot.streams.reactive.promise.Promise

public class ClipboardUseCaseImpl(
    private val clipboardService: JasperClipboardService
) : JasperClipboardUseCase {
    override fun copyToClipboard(text: String): Promise<Unit> {
        return clipboardService.writeText(text)
    }
}
