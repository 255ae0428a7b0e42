/*
 * Lists the supported brands. Each has a readable name, the name used in remote configuration
 * paths, and a display name that defaults to the readable name.
 */
package ca.zenvazo.jasper.api.config

enum class JasperBrand constructor(val brandName: String, val remoteConfigName: String, val displayName: String = brandName) {
    ACCUWEATHER("Accuweather", "accuweather"),
    BELL_MEDIA("Bell Media", "zenvazo"),
    BELL_MEDIA_DISTRIBUTION("Bell Media Distribution", "bellmediadistribution"),
    BNN("BNN", "bnn"),
    CP24("CP24", "cp24"),
    CTV_HUB("CTV Hub", "ctvhub"),
    CTV_NEWS("CTV News", "ctvnews"),
    CRAVE("Crave", "crave"),
    /**
     * Lifestyle keeps the CTV Hub brand name but overrides its display name and has its own
     * configuration name.
     */
    LIFESTYLE("CTV Hub", "lifestyle", "Lifestyle"),
    NOOVO("Noovo", "noovo"),
    NOOVO_INFO("Noovo Info", "noovoinfo"),
    NOOVO_MOI("Noovo Moi", "noovomoi"),
    TSN("TSN", "tsn"),
    RDS("RDS", "rds");

    /** The brand's ad-server profile ids for live and on-demand streams: its configuration name. */
    val liveProfileId: String get() = remoteConfigName
    val vodProfileId: String get() = remoteConfigName
}
