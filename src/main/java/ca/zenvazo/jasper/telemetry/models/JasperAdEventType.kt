/*
 * Ad lifecycle telemetry types: playback states, ad and break boundaries, pause ad loading,
 * click-throughs, errors, already-seen variants and all-ads completion.
 */
package ca.zenvazo.jasper.telemetry.models

enum class JasperAdEventType : JasperTelemetryEventType {
    AD_PLAYBACK_PLAYING,
    AD_PLAYBACK_PAUSED,
    AD_PLAYBACK_ENDED,
    AD_STARTED,
    AD_ENDED,
    AD_BREAK_STARTED,
    AD_BREAK_ENDED,
    PAUSE_AD_LOADED,
    PAUSE_AD_FAILED_LOADING,
    AD_CLICK_THROUGH,
    AD_ERROR,
    AD_ALREADY_SEEN_STARTED,
    AD_ALREADY_SEEN_ENDED,
    AD_ALREADY_SEEN_SKIPPED,
    AD_BREAK_ALREADY_SEEN_STARTED,
    AD_BREAK_ALREADY_SEEN_ENDED,
    ALL_ADS_COMPLETED,
}
