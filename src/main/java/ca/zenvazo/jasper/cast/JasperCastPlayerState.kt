/*
 * Lists the playback states a cast player can report, ad states included.
 */
package ca.zenvazo.jasper.cast

enum class JasperCastPlayerState {
    BUFFERING, COMPLETED_PLAYING_AD, ENDED, ERROR, IDLE, LOADING, PAUSED, PAUSED_AD, PLAYING, PLAYING_AD, UNKNOWN
}
