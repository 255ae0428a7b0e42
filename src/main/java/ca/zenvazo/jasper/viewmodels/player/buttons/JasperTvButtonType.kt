/*
 * Sizes a panel button's type publisher can emit: small or expanded.
 */
package ca.zenvazo.jasper.viewmodels.player.buttons

enum class JasperTvButtonType {
    SMALL,
    EXPANDED
}
