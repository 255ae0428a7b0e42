/*
 * Gathers one property for each data adapter in a single provider interface. Callers can then
 * obtain every adapter from one object rather than receiving each adapter separately.
 */
package ca.zenvazo.jasper.api.adapter

interface DataAdapterProvider {
    /**
     * These are read-only vals, so each implementation decides how every adapter is created and
     * held.
     */
    val bookmarkDataAdapter: BookmarkDataAdapter
    val concurrencyDataAdapter: ConcurrencyDataAdapter
    val scheduleDataAdapter: ScheduleDataAdapter
    val seriesDataAdapter: SeriesDataAdapter
    val relatedContentDataAdapter: RelatedContentDataAdapter
    val watchNextDataAdapter: WatchNextDataAdapter
    val previewPlayerDataAdapter: PreviewPlayerDataAdapter
    val manifestDataAdapter: ManifestDataAdapter
    val blackoutDataAdapter: BlackoutDataAdapter
    val upNextDataAdapter: UpNextDataAdapter
    val watchPreferencesDataAdapter: WatchPreferencesDataAdapter
    val playbackContextDataAdapter: PlaybackContextDataAdapter
    val errorDataAdapter: ErrorDataAdapter
}
