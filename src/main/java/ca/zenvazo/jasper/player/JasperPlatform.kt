package ca.zenvazo.jasper.player

/** The platform the player runs on; set once by the configurator. */
enum class JasperPlatform(
    /** The platform's name in the brand configuration's address and the configuration explorer. */
    val configValue: String,
) {
    UNINITIALIZED("uninitialized"),
    ANDROID("android"),
    ANDROID_TV("androidtv"),
    IOS("ios"),
    TVOS("tvos"),
    WEB("web"),
    WEB_TV("webtv"),
    WEB_MOBILE("webmobile"),
    CHROMECAST("chromecast");

    /**
     * True on the web build. With includeAllWebPlatforms, the web TV and web mobile builds count
     * as web too.
     */
    fun isWeb(includeAllWebPlatforms: Boolean = true): Boolean =
        this == WEB || (includeAllWebPlatforms && (this == WEB_TV || this == WEB_MOBILE))

    /** True on the TV builds (Android TV, tvOS, web TV). */
    fun isTv(): Boolean = this == ANDROID_TV || this == TVOS || this == WEB_TV

    /** True on the phone and tablet builds (Android, iOS, web mobile). */
    fun isMobile(): Boolean = this == ANDROID || this == IOS || this == WEB_MOBILE
}

/** The device family of a TV platform build. */
enum class JasperPlatformAndroidTvOS { UNSET, ANDROID, GOOGLE, FIRE, SHIELD, BELL_STREAMER, FIBE_TV_BOX }

/** The TV operating system a web TV build runs on. */
enum class JasperPlatformWebTvOS { UNSET, TIZEN, WEBOS, VIDAA, PS5, XBOX_ONE }

/** The mobile operating system a web build runs on. */
enum class JasperPlatformWebMobileOS { UNSET, ANDROID, IOS }

/** The browser a web build runs in. */
enum class JasperPlatformWebBrowser { UNSET, SAFARI }

/** The form factor of a mobile device. */
enum class JasperPlatformType { UNSET, PHONE, TABLET }
