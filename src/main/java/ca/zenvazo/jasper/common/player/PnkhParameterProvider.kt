/*
 * Supplies the current pnkh value, read on each request.
 */
package ca.zenvazo.jasper.common.player

interface PnkhParameterProvider {
    val currentPnkhParameter: String?
}
