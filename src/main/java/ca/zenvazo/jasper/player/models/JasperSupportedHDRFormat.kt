package ca.zenvazo.jasper.player.models

/**
 * Both formats count as unsupported unless explicitly set.
 */
/**
 * Represents supported HDR formats
 *
 * @param isHDR10Supported is HDR10 supported
 * @param isDolbyVisionSupported is Dolby Vision supported
 */
data class JasperSupportedHDRFormat(
    val isHDR10Supported: Boolean = false,
    val isDolbyVisionSupported: Boolean = false,
)
