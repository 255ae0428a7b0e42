package ca.zenvazo.jasper.api.player

/**
 * Context of an external event, described as a key/value pair.
 */
data class JasperExternalEventContext(
    /**
     * The name of the property you're describing.
     */
    val key: String,

    /**
     * The value of the property you're describing.
     */
    val value: String
)
