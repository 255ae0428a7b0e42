package ca.zenvazo.jasper.services

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * An instance of this interface can be provided to send notifications.
 */
@JasperInternalAPI
interface JasperExternalNotificationService {
    /**
     * This function should send a new message with optional attachments.
     */
    fun send(
        message: String,
        attachments: List<JasperExternalNotificationAttachment> = emptyList()
    ): Promise<Unit>
}
