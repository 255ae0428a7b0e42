package ca.zenvazo.jasper.services

/**
 * A sealed class to represent different types of attachments.
 */
sealed class JasperExternalNotificationAttachment(open val content: String) {
    /**
     * Each subtype passes its content to the base, so content can be read without checking the
     * subtype.
     */
    data class Text(val title: String, override val content: String): JasperExternalNotificationAttachment(content)

    data class File(val filename: String, override val content: String): JasperExternalNotificationAttachment(content)
}
