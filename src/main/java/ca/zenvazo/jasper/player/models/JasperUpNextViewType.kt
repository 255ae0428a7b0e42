package ca.zenvazo.jasper.player.models

fun JasperUpNextViewType.isFullScreen(isLocked: Boolean) = when (this) {
    JasperUpNextViewType.MODAL -> false
    JasperUpNextViewType.FULLSCREEN_WITH_UPSELLING -> true
    // This type is full screen only when the content is locked.
    JasperUpNextViewType.FULLSCREEN_ONLY_UPSELLING -> isLocked
}
