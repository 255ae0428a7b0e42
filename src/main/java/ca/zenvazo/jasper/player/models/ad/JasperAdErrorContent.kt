/*
 * Holds an ad failure and maps its tag, code and message to event-context keys; insertionType
 * stays out of the map.
 */
package ca.zenvazo.jasper.player.models.ad

data class JasperAdErrorContent(
    val tag: String,
    val code: String,
    val insertionType: JasperAdInsertionType,
    val message: String,
) {
    fun toContext(): Map<String, String> = mapOf(
        JasperAdEventContextKeys.AD_TAG to tag,
        JasperAdEventContextKeys.CODE to code,
        JasperAdEventContextKeys.MESSAGE to message,
    )
}
