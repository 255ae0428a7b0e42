package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.config.models.JasperApiDataSource

/** The kind of stream manifest, with its DRM system, that the platform plays. */
enum class JasperManifestType(val value: String) {
    DASH_WIDEVINE("dash-widevine"),
    DASH_PLAY_READY("dash-playready"),
    HLS_FAIR_PLAY("hls-fairplay"),
    WEB_VTT("webvtt");

    /** The file extension of this manifest on the back end's manifest path (manifest.mpd...). */
    fun getExtension(apiDataSource: JasperApiDataSource): String = when (this) {
        DASH_WIDEVINE, DASH_PLAY_READY -> "mpd"
        HLS_FAIR_PLAY -> "m3u8"
        WEB_VTT -> "vtt"
    }
}
