package ca.zenvazo.jasper.common.player

/**
 * Holds the DRM security level a player view asks for; the media source and the codec error
 * handler share one instance, so a level lowered after a codec error applies to the next source.
 * Null leaves the level to the device.
 */
class DrmLevelManager {
    @Volatile
    var drmLevel: JasperDrmLevel? = null
}
