package ca.zenvazo.jasper.common.ui.overlay

/** How the info overlay is laid out: a side panel in the player, or the whole screen (cast). */
enum class InfoOverlayStyle { PANEL, FULLSCREEN }
