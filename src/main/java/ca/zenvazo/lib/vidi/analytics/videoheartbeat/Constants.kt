package ca.zenvazo.lib.vidi.analytics.videoheartbeat

/** The media types the heartbeat reports as clips (type "2"), in lower case. */
object Constants {
    val SHOWTYPE_CLIP = listOf("clip", "news", "highlight", "excerpt")
}
