package ca.zenvazo.jasper.advertising

/**
 * Represents the platform value used to be sent on ads hierarchy parameters configuration.
 */
enum class AdsHierarchyPlatform(val value: String) {

    /**
     * The web platform value.
     */
    WEB("web"),

    /**
     * The mobile platform value.
     */
    MOBILE("mapp"),

    /**
     * The TV platform value.
     */
    TV("cotv"),

}
