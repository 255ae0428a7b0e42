package ca.zenvazo.lib.vidi.analytics.qos.trackers

import com.google.android.exoplayer2.Player

/** What the trackers of one playback are made from: its player, and whether its ads are tracked. */
data class TrackerBuilderData(val player: Player, val adsTrackingEnabled: Boolean)
