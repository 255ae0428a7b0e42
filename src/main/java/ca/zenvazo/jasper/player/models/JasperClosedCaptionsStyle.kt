/*
 * Caption styling values kept as strings; bottom defaults to null.
 */
package ca.zenvazo.jasper.player.models

data class JasperClosedCaptionsStyle(
    val fontSize: String,
    val bottom: String? = null
)
