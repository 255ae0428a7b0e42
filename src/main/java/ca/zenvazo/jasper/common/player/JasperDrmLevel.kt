package ca.zenvazo.jasper.common.player

/** The Widevine security level to ask of the device's DRM; L3 is the software-only level. */
enum class JasperDrmLevel(val securityLevel: String) {
    L1("L1"),
    L3("L3"),
}
