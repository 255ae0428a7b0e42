package ca.zenvazo.jasper.common.ui.overlay.minimizedplayer

/** How the minimized player shows over the end of the content: not at all, or reduced in a corner. */
enum class JasperMinimizedPlayerPresentation { HIDDEN, REDUCED }
