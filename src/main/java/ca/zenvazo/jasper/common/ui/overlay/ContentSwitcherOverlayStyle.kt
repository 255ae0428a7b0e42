package ca.zenvazo.jasper.common.ui.overlay

/** How the content switcher is laid out: a side panel in the player, or the whole screen (cast). */
enum class ContentSwitcherOverlayStyle { PANEL, FULLSCREEN }
