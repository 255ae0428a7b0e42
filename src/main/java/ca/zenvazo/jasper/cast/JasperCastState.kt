/*
 * Lists the phases of a cast device connection, from connecting to disconnected.
 */
package ca.zenvazo.jasper.cast

enum class JasperCastState {
    CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED
}
