/*
 * Action context naming current and up-next content, with position in milliseconds.
 */
package ca.zenvazo.jasper.api.player

data class JasperUpNextContext(
    val currentContentId: String,
    val upNextContentId: String,
    val currentTimestampInMs: Int
) : JasperExternalActionContext
