/*
 * Names five display sizes for the player view, declared from MINI up to XLARGE.
 */
package ca.zenvazo.jasper.player

enum class JasperPlayerViewDisplaySize {
    MINI,
    SMALL,
    MEDIUM,
    LARGE,
    XLARGE
}
