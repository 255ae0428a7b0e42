package ca.zenvazo.jasper.analytics.versions

/**
 * Enum for all the Jasper native web library dependencies and their respective versions.
 *
 * @property platformName: The name of the platform.
 * @property version: The version of the native web library.
 */
enum class JasperAnalyticsVersions(
    val platformName: String,
    val version: String,
) {
    BRAZE_WEB("Braze", "5.2"),
    /**
     * The suffix after the plus sign is build metadata, part of this version string.
     */
    COMSCORE_WEB("comScore", "7.8.0+2310050509"),
    MPARTICLE_WEB("mParticle", "2.25.1");
}
