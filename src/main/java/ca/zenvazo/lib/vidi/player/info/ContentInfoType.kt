package ca.zenvazo.lib.vidi.player.info

import androidx.annotation.LayoutRes
import ca.zenvazo.lib.vidi.player.R

/** One row of the player's content information panel, with the layout its row takes. */
enum class ContentInfoType(@LayoutRes val layoutResId: Int) {
    HEADER(R.layout.bmlib_player_info_row_header),
    DESCRIPTION(R.layout.bmlib_player_info_row),
    CHANNEL_NAME(R.layout.bmlib_player_info_row),
    BROADCAST_DATE(R.layout.bmlib_player_info_row),
    DURATION(R.layout.bmlib_player_info_row),
    AGVOT_RATING(R.layout.bmlib_player_info_row),
    QFR_RATING(R.layout.bmlib_player_info_row),
}
