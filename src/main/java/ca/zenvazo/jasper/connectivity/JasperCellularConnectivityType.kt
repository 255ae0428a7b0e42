/*
 * Lists cellular generations, each with a short text tag, plus NA.
 */
package ca.zenvazo.jasper.connectivity

enum class JasperCellularConnectivityType(
    val tag: String
) {
    CELLULAR_2G("2G"),
    CELLULAR_3G("3G"),
    CELLULAR_4G("4G"),
    CELLULAR_5G("5G"),
    CELLULAR_NA("NA")
}
