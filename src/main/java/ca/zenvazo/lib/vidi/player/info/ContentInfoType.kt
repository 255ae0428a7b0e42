package ca.zenvazo.lib.vidi.player.info

/** One row of the player's content information panel. */
enum class ContentInfoType {
    HEADER,
    DESCRIPTION,
    CHANNEL_NAME,
    BROADCAST_DATE,
    DURATION,
    AGVOT_RATING,
    QFR_RATING,
}
