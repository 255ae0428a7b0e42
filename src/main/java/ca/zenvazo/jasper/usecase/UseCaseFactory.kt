package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.api.capi.usecase.HeartbeatUseCase
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.api.papi.usecase.WatchNextUseCase
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.player.JasperPlatformServiceProvider
import com.dralanor.trikot.streams.cancellable.CancellableManager
import org.reactivestreams.Publisher

interface UseCaseFactory {
    fun createPreviewPlayerUseCase(scheduleUseCase: ScheduleUseCase): PreviewPlayerUseCase
    fun createWatchPreferencesUseCase(): WatchPreferencesUseCase
    fun createContentUseCase(): JasperContentPlaybackContextUseCase
    fun createScheduleUseCase(cancellableManager: CancellableManager): ScheduleUseCase
    fun createWatchNextUseCase(): WatchNextUseCase
    fun createUpNextUseCase(contentUseCase: JasperContentPlaybackContextUseCase): UpNextUseCase
    fun createLiveRelatedContentUseCase(
        scheduleUseCase: ScheduleUseCase,
        authenticationUseCase: JasperAuthenticationUseCase
    ): LiveRelatedContentUseCase
    fun createRelatedContentUseCase(contentUseCase: JasperContentPlaybackContextUseCase): RelatedContentUseCase
    fun createBlackoutUseCase(): BlackoutUseCase
    fun createBookmarkUseCase(
        onBookmark: (String, Int) -> Unit,
        cancellableManager: CancellableManager
    ): BookmarkUseCase
    fun createConcurrencyUseCase(): ConcurrencyUseCase
    fun createHeartbeatUseCase(): HeartbeatUseCase
    fun createTrickPlayUseCase(): TrickPlayUseCase
    fun createMetadataUseCase(
        contentUseCase: JasperContentPlaybackContextUseCase,
        watchPreferencesUseCase: WatchPreferencesUseCase,
        dataPrivacyPublisher: Publisher<JasperDataPrivacyConfiguration>,
        platformServiceProvider: JasperPlatformServiceProvider
    ): MetadataUseCase
    fun createSeriesUseCase(): SeriesUseCase
}
