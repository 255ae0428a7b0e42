/*
 * Copies text to the clipboard by passing it to the injected clipboard service and returning that
 * service's promise unchanged.
 */
package ca.zenvazo.jasper.clipboard

import com.dralanor.trikot.streams.reactive.promise.Promise

public class JasperClipboardUseCaseImpl(
    private val clipboardService: JasperClipboardService
) : JasperClipboardUseCase {

    override fun copyToClipboard(text: String): Promise<Unit> {
        return clipboardService.writeText(text)
    }
}
