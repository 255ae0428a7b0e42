package ca.zenvazo.jasper.api.model

/**
 * Represents a Jasper collection.
 */
data class JasperCollection(
    /**
     * The id of the collection.
     */
    val id: String,

    /**
     * The name of the collection.
     */
    val name: String = ""
)
