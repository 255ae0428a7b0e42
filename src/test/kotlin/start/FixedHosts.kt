package start

/**
 * Addresses the code names in full (the player's, the older app's) reach the server replacement on
 * [port] as their proxy; its stand-in certificate is trusted for their https addresses.
 */
fun useServerForFixedHosts(port: Int) {
    for (scheme in listOf("http", "https")) {
        System.setProperty("$scheme.proxyHost", "localhost")
        System.setProperty("$scheme.proxyPort", port.toString())
    }
    System.setProperty("javax.net.ssl.trustStore", "../../stubs/server/data/tls/truststore.p12")
    System.setProperty("javax.net.ssl.trustStorePassword", "stand-in")
}
