package ca.zenvazo.jasper.advertising

/**
 * Represents the platform type value used to be sent on ads hierarchy parameters configuration.
 */
enum class AdsHierarchyPlatformType(val value: String) {

    /**
     * The web desktop platform type value.
     */
    WEB_DESKTOP("dt"),

    /**
     * The web mobile platform type value.
     */
    WEB_MOBILE("mw"),

    /**
     * The android phone platform type value.
     */
    ANDROID_PHONE("androidphone"),

    /**
     * The android tablet platform type value.
     */
    ANDROID_TABLET("androidtablet"),

    /**
     * The iPhone platform type value.
     */
    IPHONE("iphoneapp"),

    /**
     * The iPad platform type value.
     */
    IPAD("ipadapp"),

    /**
     * The Samsung TV platform type value.
     */
    SAMSUNG_TV("samsungtv"),

    /**
     * The LG TV platform type value.
     */
    LG_TV("lgtv"),

    /**
     * The VIDAA platform type value.
     */
    VIDAA("hisensevidaa"),

    /**
     * The PS4 platform type value.
     */
    PS4("sonyps4"),

    /**
     * The PS5 platform type value.
     */
    PS5("sonyps5"),

    /**
     * The Xbox One platform type value.
     */
    XBOX_ONE("xboxone"),

    /**
     * The Android TV platform type value.
     */
    ANDROID_TV("androidtv"),

    /**
     * The Google TV platform type value.
     */
    GOOGLE_TV("googletv"),

    /**
     * The Amazon Fire platform type value.
     */
    FIRE("amazonfire"),

    /**
     * The streamer device platform type value.
     */
    BELL_STREAMER("bellstreamer"),

    /**
     * The TV box platform type value.
     */
    FIBE_TV_BOX("bellfibetvbox"),

    /**
     * The TvOS platform type value.
     */
    TVOS("tvos"),

}
