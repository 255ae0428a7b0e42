package ca.zenvazo.jasper.player.models.ad

/**
 * Collection of keys used when building context map entries for an [JasperAdEvent].
 */
public object JasperAdEventContextKeys {
    /**
     * Returns its argument unchanged, so each key equals its literal; for example, AD_TAG is
     * "adTag".
     */
    public fun identity(value: String): String = value

    public val AD_COUNT: String = identity("adCount")
    public val AD_TAG: String = identity("adTag")
    public val AD_TYPE: String = identity("adType")
    public val CODE: String = identity("code")
    public val DURATION: String = identity("duration")
    public val MESSAGE: String = identity("message")
    public val POSITION: String = identity("position")
}
