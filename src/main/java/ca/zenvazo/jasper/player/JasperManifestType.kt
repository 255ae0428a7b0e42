package ca.zenvazo.jasper.player

/** The kind of stream manifest, with its DRM system, that the platform plays. */
enum class JasperManifestType(val value: String) {
    DASH_WIDEVINE("dash-widevine"),
    DASH_PLAY_READY("dash-playready"),
    HLS_FAIR_PLAY("hls-fairplay"),
    WEB_VTT("webvtt"),
}
