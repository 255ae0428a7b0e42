/*
 * Labels a request with an identifier and its arguments.
 */
package ca.zenvazo.jasper.api

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
public data class JasperRequestContext(
    val identifier: String,
    val arguments: List<Any?>
) {

    constructor(identifier: String, vararg arguments: Any?): this(identifier, arguments.toList())

    /**
     * For example, ("load", 1, null) prints as load: ["1", "null"].
     */
    override fun toString() = "$identifier: [${arguments.joinToString { "\"$it\"" }}]"

}
