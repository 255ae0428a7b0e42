package ca.zenvazo.jasper.viewmodels.cast

/**
 * The action the central cast button performs, chosen from the remote player's current state.
 */
enum class JasperCastPlayButtonAction {
    /**
     * The remote player is currently stopped or paused and we should run the player when tapping the central button
     */
    PLAY,

    /**
     * The remote player is currently running and we should pause it when tapping the central button
     */
    PAUSE,

    /**
     * The remote player is currently stopped at the end of a video and we should restart it when tapping the central button.
     */
    RESTART
}
