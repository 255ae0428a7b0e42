/*
 * Records the user's audio and text track choices as saved watch preferences for the content being
 * played. After start subscribes, each audio or text track change reads content metadata through a
 * promise. It loads the stored preferences for that content and spoken language, then replaces
 * only the fields for the changed track and wraps them in a set request. The request goes into the
 * global custom override when that override is enabled, and to the data adapter otherwise. Any
 * rejection along the chain is only logged, and nothing is written.
 */
package ca.zenvazo.jasper.player.monitor.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.adapter.WatchPreferencesDataAdapter
import ca.zenvazo.jasper.player.JasperCustomWatchPreferencesOverride
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.WatchPreferences
import ca.zenvazo.jasper.player.monitor.UserWatchPreferencesMonitor
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.WatchPreferencesUseCase

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

class UserWatchPreferencesMonitorImpl(
    private val watchPreferencesEnabled: Boolean,
    private val customWatchPreferencesOverride: JasperCustomWatchPreferencesOverride,
    private val watchPreferencesDataAdapter: WatchPreferencesDataAdapter,
    private val watchPreferencesUseCase: WatchPreferencesUseCase,
    private val cancellableManager: CancellableManager
) : UserWatchPreferencesMonitor {

    private companion object {
        const val TAG = "UserWatchPreferencesMonitor"
    }

    override fun start(
        userInteraction: Publisher<JasperUserInteraction>,
        contentMetadata: Publisher<JasperContentMetadata>
    ) {
        // When disabled, no subscription is made, so every interaction is ignored for the life of
        // this instance.
        if (!watchPreferencesEnabled) return

        // The subscription is bound to cancellableManager, so cancelling it ends monitoring; all
        // interaction types other than the two track changes return early.
        userInteraction.subscribe(cancellableManager) { interaction ->
            if (interaction !is JasperUserInteraction.AudioTrackChange &&
                interaction !is JasperUserInteraction.TextTrackChange) {
                return@subscribe
            }
            handleUserInteraction(interaction, contentMetadata, cancellableManager)
        }
    }

    private fun handleUserInteraction(
        interaction: JasperUserInteraction,
        contentMetadata: Publisher<JasperContentMetadata>,
        cancellableManager: CancellableManager
    ) {
        // Each qualifying interaction builds its own promise from the metadata publisher, so
        // several changes may be in flight at once; a rejection from any step reaches onError,
        // which only logs.
        Promise.from(contentMetadata, cancellableManager)
            .onSuccessReturn { metadata ->
                fetchWatchPreferences(metadata, interaction)
            }
            .onSuccess { updatedPreferences ->
                applyWatchPreferences(updatedPreferences)
            }
            .onError { throwable ->
                JasperLogger.getInstance().e(TAG, "Error updating watch preferences: ${throwable.message}")
            }
    }

    private fun fetchWatchPreferences(
        contentMetadata: JasperContentMetadata,
        interaction: JasperUserInteraction
    ): Promise<WatchPreferencesDataAdapter.SetWatchPreferencesRequest> {
        // The spoken language is part of the lookup key, so without it the chain is rejected
        // before the use case is called.
        val spokenLanguage = contentMetadata.spokenLanguage
            ?: return Promise.reject(Throwable("Content metadata does not have spoken language set"))
        return watchPreferencesUseCase
            .getWatchPreferences(contentMetadata.contentId, spokenLanguage)
            .onSuccessReturn { preferences ->
                val watchPreferencesValue = (preferences as? WatchPreferences.Value)
                    ?: return@onSuccessReturn Promise.reject(Throwable("Watch preferences not set for ${interaction.type}"))
                // A null comes only from interaction types other than the two track changes, which
                // start has already filtered out.
                val updatedWatchPreferences = watchPreferencesValue.updateWatchPreferencesValue(interaction)
                    ?: return@onSuccessReturn Promise.reject(Throwable("Watch preferences not updated for ${interaction.type}"))
                // The content's spoken language is sent as originalLanguage, matching the key used
                // for the lookup.
                val updatedPreferences = WatchPreferencesDataAdapter.SetWatchPreferencesRequest(
                    contentId = contentMetadata.contentId,
                    originalLanguage = spokenLanguage,
                    watchPreferences = updatedWatchPreferences
                )
                Promise.resolve(updatedPreferences)
            }
    }

    private fun applyWatchPreferences(updatedPreferences: WatchPreferencesDataAdapter.SetWatchPreferencesRequest) {
        // With the override enabled, the update stays in the global configuration and never
        // reaches the adapter; copy keeps the override's other fields.
        if (customWatchPreferencesOverride.enabled) {
            val customWatchPreferencesOverride = customWatchPreferencesOverride.copy(
                audioTrackLanguageCode = updatedPreferences.audioTrackLanguageCode,
                isDescribedVideo = updatedPreferences.isDescribedVideo,
                textTrackLanguageCode = updatedPreferences.textTrackLanguageCode
            )
            JasperConfiguration.customWatchPreferencesOverride = customWatchPreferencesOverride
        } else {
            watchPreferencesDataAdapter.updateWatchPreferences(updatedPreferences)
        }
    }

    /**
     * Swaps in only the fields for the changed track; for example, an audio change to "FR" with
     * described video true yields audioTrackLanguageCode "fr" and isDescribedVideo true, with the
     * text track left as it was.
     */
    private fun WatchPreferences.Value.updateWatchPreferencesValue(
        interaction: JasperUserInteraction
    ): WatchPreferences.Value? {
        return when (interaction) {
            is JasperUserInteraction.AudioTrackChange -> {
                // Only audio codes are lowercased; text track codes are stored as received.
                val language = interaction.language.lowercase()
                copy(
                    audioTrackLanguageCode = language,
                    isDescribedVideo = interaction.isDescribedVideo
                )
            }

            is JasperUserInteraction.TextTrackChange -> {
                val textTrackLanguage = interaction.language
                // "none" and "und" mean that no text track is selected
                copy(
                    textTrackLanguageCode = textTrackLanguage.takeUnless {
                        // For example, "UND" or "None" becomes null and clears the text track,
                        // while "en" is kept unchanged.
                        it.equals("none", ignoreCase = true) ||
                                it.equals("und", ignoreCase = true)
                    }
                )
            }

            else -> null
        }
    }
}
