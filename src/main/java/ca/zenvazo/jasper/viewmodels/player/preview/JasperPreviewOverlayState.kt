package ca.zenvazo.jasper.viewmodels.player.preview

/** The preview overlay's state: fetching the previewed content, showing it, or failed. */
enum class JasperPreviewOverlayState { LOADING, READY, ERROR }
