/*
 * Chooses the content package a playback starts with, based on the user's watch preferences.
 * applyWatchPreference requires a spoken language and a session origin that is not a language or
 * codec switch, then calls getWatchPreferences. That method returns NotSet, a custom override or
 * the data adapter's answer, depending on its checks. A Value result selects a package in the
 * preferred audio language, favouring a matching described-video flag, and makes it current; any
 * other result or failure leaves the context unchanged.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.adapter.WatchPreferencesDataAdapter
import ca.zenvazo.jasper.api.model.JasperContentPackage
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.JasperCustomWatchPreferencesOverride
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.models.WatchPreferences
import ca.zenvazo.jasper.usecase.WatchPreferencesUseCase

import com.dralanor.trikot.streams.reactive.promise.Promise

class WatchPreferencesUseCaseImpl(
    private val dataAdapter: WatchPreferencesDataAdapter,
    private val watchPreferencesEnabled: Boolean,
    private val customOverride: JasperCustomWatchPreferencesOverride
) : WatchPreferencesUseCase {

    override fun applyWatchPreference(
        contentPlaybackContext: JasperContentPlaybackContext,
        playbackSessionContext: JasperPlaybackSessionContext
    ): Promise<JasperContentPlaybackContext> {
        val spokenLanguage = contentPlaybackContext.spokenLanguage
        // Without a spoken language there is no original language to send, so the context is
        // returned unchanged.
        if (spokenLanguage == null) {
            return Promise.resolve(contentPlaybackContext)
        }

        // Sessions started by a language or audio-codec switch keep the package that is already
        // chosen.
        if (!shouldApplyWatchPreferences(playbackSessionContext = playbackSessionContext)) {
            return Promise.resolve(contentPlaybackContext)
        }

        return getWatchPreferences(
            contentId = contentPlaybackContext.id,
            originalLanguage = spokenLanguage,
            refreshCache = true
        )
            .onSuccessReturn { watchPreferences ->
                withWatchPreferredPackage(contentPlaybackContext, watchPreferences)
            }.onErrorReturn {
                // A failed lookup is discarded, and playback continues with the unchanged context.
                fallbackToContext(contentPlaybackContext, it)
            }
    }

    private fun fallbackToContext(
        contentPlaybackContext: JasperContentPlaybackContext,
        it: Throwable
    ): Promise<JasperContentPlaybackContext> {
        return Promise.resolve(contentPlaybackContext)
    }

    private fun withWatchPreferredPackage(
        contentPlaybackContext: JasperContentPlaybackContext,
        watchPreferences: WatchPreferences
    ): Promise<JasperContentPlaybackContext> = when (watchPreferences) {
        is WatchPreferences.Value -> {
            contentPlaybackContext
                .findMatchingContentPackage(watchPreferences)
                ?.let {
                    // The matched package becomes current and the previous current package is
                    // appended to the available list. The match itself stays in that list, and a
                    // null previous package is dropped by filterNotNull. A null available list
                    // stays null.
                    val contentPackage = contentPlaybackContext.contentPackage
                    val availableContentPackages = contentPlaybackContext.availableContentPackages
                    Promise.resolve(
                        contentPlaybackContext.copy(
                            contentPackage = it,
                            availableContentPackages = availableContentPackages
                                ?.plus(contentPackage)
                                ?.filterNotNull()
                        )
                    )
                } ?: Promise.resolve(contentPlaybackContext)
        }

        else -> {
            Promise.resolve(contentPlaybackContext)
        }
    }

    /**
     * Treats a blank code, or "und" in any letter case, as no known original language.
     */
    private fun String.isUndefinedLanguage() =
        this.isBlank() || this.equals("und", ignoreCase = true)

    // Among packages in the preferred language, favours the one whose described-video flag matches the preference
    private fun JasperContentPlaybackContext.findMatchingContentPackage(
        watchPreferences: WatchPreferences.Value
    ): JasperContentPackage? {
        // Language codes are compared case-insensitively. maxByOrNull keeps the first of equal
        // scores, so with packages [fr, fr described] and a described-video preference the second
        // one wins. When no package matches the flag, the first French package is returned, and
        // when none is in the language the result is null.
        return (availableContentPackages ?: listOf())
            .filter { contentPackage -> contentPackage.language.lowercase() == watchPreferences.audioTrackLanguageCode.lowercase() }
            .maxByOrNull { if (it.isDescribedVideo == watchPreferences.isDescribedVideo) 1 else 0 }
    }

    override fun getWatchPreferences(
        contentId: String,
        originalLanguage: String,
        refreshCache: Boolean
    ): Promise<WatchPreferences> {
        // The order of checks matters: when the feature is disabled, NotSet wins over the
        // override. An enabled override is returned even when the original language is undefined.
        return if (!watchPreferencesEnabled) {
            Promise.resolve(WatchPreferences.NotSet)
        } else if (customOverride.enabled) {
            Promise.resolve(customOverride.toWatchPreferences())
        } else if (originalLanguage.isUndefinedLanguage()) {
            Promise.resolve(WatchPreferences.NotSet)
        } else {
            dataAdapter.getWatchPreferences(
                WatchPreferencesDataAdapter.GetWatchPreferencesRequest(
                    contentId = contentId,
                    originalLanguage = originalLanguage,
                    refreshCache = refreshCache
                )
            )
        }
    }

    override fun shouldApplyWatchPreferences(playbackSessionContext: JasperPlaybackSessionContext): Boolean {
        // Returns false only for the three switching origins listed in nonApplicableContexts.
        return !nonApplicableContexts.contains(playbackSessionContext.comingFrom)
    }

    private companion object {
        private val nonApplicableContexts = listOf(
            JasperPlaybackSessionContextComingFrom.SWITCHING_LANGUAGE,
            JasperPlaybackSessionContextComingFrom.SWITCHING_AUDIO_CODEC_FOR_SURROUND,
            JasperPlaybackSessionContextComingFrom.SWITCHING_AUDIO_CODEC_FOR_STEREO
        )
    }
}
