package ca.zenvazo.jasper.analytics.mparticle

/**
 * The platform identifier sent with mParticle media events, one per device family the player
 * runs on. UNKNOWN stands for platforms not mapped yet.
 */
enum class MParticlePlatformId(val id: String) {
    WEB("web"),
    WEB_MOBILE_ANDROID("web_mobile_android"),
    WEB_MOBILE_IOS("web_mobile_ios"),
    WEB_TV_UNSET("web_tv"),
    VIDAA("vidaa"),
    TIZEN("tizen"),
    WEBOS("webos"),
    PS5("ps5"),
    XBOX_ONE("xbox_one"),
    ANDROID("android"),
    ANDROID_TV("android_tv"),
    ANDROID_TV_UNSET("android_tv"),
    FIRE_TV("fire_tv"),
    IOS("ios"),
    TVOS("tvos"),
    CHROMECAST("chromecast"),
    UNKNOWN("unknown"),
}
