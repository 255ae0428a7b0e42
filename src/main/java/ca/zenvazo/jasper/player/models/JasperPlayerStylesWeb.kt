/*
 * Holds optional web player style values; every field defaults to null.
 */
package ca.zenvazo.jasper.player.models

data class JasperPlayerStylesWeb(
    val color: String? = null,
    val seekBarThumbColor: String? = null,
    val mainFont: Font? = null,
    val titleFont: Font? = null,
    val subtitleFont: Font? = null,
)
