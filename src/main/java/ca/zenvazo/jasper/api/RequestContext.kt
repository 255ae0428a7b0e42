/*
 * Pairs a request identifier with the arguments that go with it.
 */
package ca.zenvazo.jasper.api

data class RequestContext private constructor(
    val identifier: String,
    val arguments: List<Any>,
) {
    /**
     * Turning the varargs into a List makes equals and hashCode compare the arguments by content.
     */
    constructor(identifier: String, vararg arguments: Any) : this(identifier, arguments.toList())
}
