package ca.zenvazo.jasper.viewmodels.player.seekbar

/** What the seek bar's tooltip shows while scrubbing: a thumbnail of the frame, or only the time. */
enum class JasperSeekBarTooltipType {
    IMAGE,
    TEXT,
}
