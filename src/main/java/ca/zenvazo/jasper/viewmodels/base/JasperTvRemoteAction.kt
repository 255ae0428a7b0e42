package ca.zenvazo.jasper.viewmodels.base

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * List of keys that can be pressed on a TV remote. The [JasperTvRemoteAction.toTvGenericRemoteAction] function also
 * enables
 * translation to the [JasperTvGenericRemoteAction] type.
 */
@JasperInternalAPI
sealed class JasperTvRemoteAction {

    /**
     * The key used to press UP on a DPAD menu or the D-pad.
     */
    data class UP(val isOverlayHidden: Boolean) : JasperTvRemoteAction()

    /**
     * The key used to press DOWN on a DPAD menu or the D-pad.
     */
    data class DOWN(val isOverlayHidden: Boolean) : JasperTvRemoteAction()

    /**
     * The key used to press LEFT on a DPAD menu or the D-pad.
     */
    data class LEFT(val isOverlayHidden: Boolean) : JasperTvRemoteAction()

    /**
     * The key used to press RIGHT on a DPAD menu or the D-pad.
     */
    data class RIGHT(val isOverlayHidden: Boolean) : JasperTvRemoteAction()

    /**
     * The key used to press ENTER or OK on a DPAD, MENU, or the D-pad.
     */
    data object SELECT : JasperTvRemoteAction()

    /**
     * The key used to go back on a DPAD or MENU on the TV remote.
     */
    data class BACK(val isOverlayHidden: Boolean) : JasperTvRemoteAction()

    /**
     * The key used to play media on the TV remote.
     */
    data object PLAY : JasperTvRemoteAction()

    /**
     * The key is used to pause media.
     */
    data object PAUSE : JasperTvRemoteAction()

    /**
     * The key is used to toggle between playing and pausing media.
     */
    data object PLAY_PAUSE : JasperTvRemoteAction()

    /**
     * The key is used to stop media playback.
     */
    data object STOP : JasperTvRemoteAction()

    /**
     * The key is used to skip forward.
     */
    data object SKIP_FORWARD : JasperTvRemoteAction()

    /**
     * The key is used to skip backward.
     */
    data object SKIP_BACKWARD : JasperTvRemoteAction()

    /**
     * The key is used to advance media playback forward.
     */
    data object FORWARD : JasperTvRemoteAction()

    /**
     * The key is used to advance media playback backward.
     */
    data object REWIND : JasperTvRemoteAction()

    /**
     * This converts [JasperTvRemoteAction] to the more generic [JasperTvGenericRemoteAction].
     *
     * @return A [JasperTvGenericRemoteAction] corresponding to a [JasperTvRemoteAction] equivalent.
     */
    @JasperInternalAPI
    fun JasperTvRemoteAction.toTvGenericRemoteAction(): JasperTvGenericRemoteAction {
        /**
         * The when has no else branch and is exhaustive only because the class is sealed, so a new
         * subclass will not compile until it is mapped here. The isOverlayHidden flag on UP, DOWN,
         * LEFT, RIGHT and BACK is dropped, so UP(true) and UP(false) both become the generic UP.
         * Because this extension is declared inside the class, callers need a JasperTvRemoteAction
         * in scope as the dispatch receiver, besides the action being converted.
         */
        return when (this) {
            is UP -> JasperTvGenericRemoteAction.UP
            is DOWN -> JasperTvGenericRemoteAction.DOWN
            is LEFT -> JasperTvGenericRemoteAction.LEFT
            is RIGHT -> JasperTvGenericRemoteAction.RIGHT
            is SELECT -> JasperTvGenericRemoteAction.SELECT
            is BACK -> JasperTvGenericRemoteAction.BACK
            is PLAY -> JasperTvGenericRemoteAction.PLAY
            is PAUSE -> JasperTvGenericRemoteAction.PAUSE
            is PLAY_PAUSE -> JasperTvGenericRemoteAction.PLAY_PAUSE
            is STOP -> JasperTvGenericRemoteAction.STOP
            is SKIP_FORWARD -> JasperTvGenericRemoteAction.SKIP_FORWARD
            is SKIP_BACKWARD -> JasperTvGenericRemoteAction.SKIP_BACKWARD
            is FORWARD -> JasperTvGenericRemoteAction.FORWARD
            is REWIND -> JasperTvGenericRemoteAction.REWIND
        }
    }
}
