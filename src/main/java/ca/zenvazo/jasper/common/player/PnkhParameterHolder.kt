/*
 * Holds the pnkh query name and a mutable value.
 */
package ca.zenvazo.jasper.common.player

internal const val PNKH_QUERY_PARAMETER_NAME = "pnkh"

internal class PnkhParameterHolder {
    var value: String? = null
}
