package ca.zenvazo.jasper.player.models.tracks

/** The dynamic range of a video track. */
enum class JasperColorResolution {
    SDR,
    HDR10,
    DOLBY_VISION;

    companion object {
        /** Dolby Vision codecs start with dvh1/dvhe, HDR10 ones carry the HEVC Main 10 profile (hvc1.2/hev1.2). */
        fun fromCodec(codec: String?): JasperColorResolution? = when {
            codec == null -> null
            codec.startsWith("dvh1") || codec.startsWith("dvhe") || codec.startsWith("dav1") -> DOLBY_VISION
            codec.startsWith("hvc1.2") || codec.startsWith("hev1.2") -> HDR10
            else -> SDR
        }
    }
}
