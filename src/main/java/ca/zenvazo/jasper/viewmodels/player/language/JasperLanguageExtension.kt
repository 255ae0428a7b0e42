/*
 * Turns the player's raw track list into the audio and subtitle choices shown to the user, and
 * picks which tracks to play. Reactive forms split a Publisher of tracks into audio and text
 * streams, filter described video, add the "off" subtitle entry, sort by localized language label
 * and report whether more than one language exists. List forms dedupe tracks per language and drop
 * blank or "und" languages. They also choose an audio or text track from the user settings,
 * falling back to the none entries. filterDuplicateAndInvalidTracks dedupes before filtering
 * languages and returns audio tracks ahead of text tracks.
 */
package ca.zenvazo.jasper.viewmodels.player.language

import ca.zenvazo.jasper.api.config.models.JasperLanguageSpecificConfiguration
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.tracks.BaseAudioTrack
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerSubtitleType
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.language.impl.TrackNameHelper

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine

import org.reactivestreams.Publisher

/**
 * filterIsInstance keeps the incoming order, so any earlier sorting survives the split.
 */
internal fun Publisher<List<JasperPlayerTrack>>.audioTracks(): Publisher<List<JasperPlayerTrack.Audio>> {
    return map { it.filterIsInstance<JasperPlayerTrack.Audio>() }
}

internal fun Publisher<List<JasperPlayerTrack>>.textTracks(): Publisher<List<JasperPlayerTrack.Text>> {
    return map { it.filterIsInstance<JasperPlayerTrack.Text>() }
}

/**
 * Keeps only the tracks whose described-video flag equals the argument, in their original order.
 */
internal fun List<JasperPlayerTrack.Audio>.filterDescribedVideo(isDescribedVideo: Boolean): List<JasperPlayerTrack.Audio> {
    return filter { it.isDescribedVideo == isDescribedVideo }
}

internal fun Publisher<List<JasperPlayerTrack.Audio>>.filterDescribedVideo(isDescribedVideo: Boolean): Publisher<List<JasperPlayerTrack.Audio>> {
    return map { audioTracks ->
        audioTracks.filterDescribedVideo(isDescribedVideo)
    }
}

// Puts the "off" entry in front of the text tracks
internal fun Publisher<List<JasperPlayerTrack.Text>>.appendOffOption(): Publisher<List<JasperPlayerTrack.Text>> {
    return map { listOf(JasperPlayerTrack.Text.none) + it }
}

/**
 * Emits true when the audio languages, counting the extra audio tracks, have more than one
 * distinct value, or when the text languages do. The default extra stream holds an empty array, so
 * only player tracks count. Example: audio "en" and "fr" gives true, while audio "en", "en" and
 * one "en" subtitle gives false. Languages are compared case-sensitively here, so "en" and "EN"
 * count as two.
 */
internal fun Publisher<List<JasperPlayerTrack>>.hasMultipleLanguages(
    extraAudioTracks: Publisher<JasperOptional<Array<JasperAudioTrack>>> = just(
        JasperOptional(
            emptyArray()
        )
    )
): Publisher<Boolean> {
    return safeCombine(extraAudioTracks).map { (playerTracks, extraAudioTracks) ->
        val audioLanguages: List<String> =
            playerTracks.filterIsInstance<JasperPlayerTrack.Audio>().map { audioTrack -> audioTrack.language }
        val extraAudioLanguages: List<String> =
            extraAudioTracks.value?.map { audioTrack -> audioTrack.language }.orEmpty()
        val hasDifferentAudioTracksLanguages =
            (audioLanguages + extraAudioLanguages).distinct().size > 1

        val hasDifferentTextTracksLanguages =
            playerTracks.filterIsInstance<JasperPlayerTrack.Text>().distinctBy { it.language }.size > 1
        hasDifferentAudioTracksLanguages || hasDifferentTextTracksLanguages
    }
}

// Initial playback language first, then by label, then plain tracks before described video / surround ones
internal fun Publisher<List<BaseAudioTrack>>.sortAudioTracks(
    initialPlaybackLanguage: String,
    i18n: I18N,
    uiLanguage: JasperUILanguage,
    configuration: Map<String, JasperLanguageSpecificConfiguration>
): Publisher<List<BaseAudioTrack>> {
    // compareBy applies the selectors in order, and false sorts before true. Example with initial
    // language "fr" and tracks en-surround, en-plain, fr-plain: fr-plain first, then en-plain,
    // then en-surround. Labels compare as plain strings, so their case affects the order.
    return map { tracks ->
        tracks.sortedWith(compareBy({ it.language != initialPlaybackLanguage }, {
            // The undefined-language label is fetched from i18n again on every comparison.
            TrackNameHelper.getLanguageLabel(
                i18n.get(JasperKWordTranslation.LANGUAGES_UNDEFINED_LABEL), i18n, it.language, uiLanguage, configuration
            )
        },
            { it.isDescribedVideo || it.isSurroundSound },
            { it.isDescribedVideo },
            { it.isSurroundSound })
        )
    }
}

/**
 * sortedBy is stable, so tracks with the same label keep their incoming order.
 */
internal fun Publisher<List<JasperPlayerTrack.Text>>.sortByLanguage(i18n: I18N, uiLanguage: JasperUILanguage, configuration: Map<String, JasperLanguageSpecificConfiguration>): Publisher<List<JasperPlayerTrack.Text>> {
    return map { tracks ->
        tracks.sortedBy { textTrack ->
            TrackNameHelper.getLanguageLabel(i18n.get(JasperKWordTranslation.LANGUAGES_UNDEFINED_LABEL), i18n, textTrack.language, uiLanguage, configuration)
        }
    }
}

internal fun filterDuplicateAndInvalidTracks(playerTracks: List<JasperPlayerTrack>): List<JasperPlayerTrack> {
    // Text tracks go one way and everything else the other; only Audio instances survive the
    // second branch, so any other track kind is dropped.
    val (sameTracksType, differentTracksType) = playerTracks.partition { it is JasperPlayerTrack.Text }

    // Dedupe runs before language filtering, so the size check in filterValidLanguages sees the
    // deduped list.
    val filteredTextTracks = sameTracksType.filterIsInstance<JasperPlayerTrack.Text>()
        .dedupeTextTracks()
        .filterValidLanguages()

    val filteredAudioTracks = differentTracksType.filterIsInstance<JasperPlayerTrack.Audio>()
        .dedupeAudioTracks()
        .filterValidLanguages()

    return filteredAudioTracks + filteredTextTracks
}

// Remove tracks with invalid language
internal fun List<JasperPlayerTrack>.filterValidLanguages(): List<JasperPlayerTrack> {
    // A lone track is kept even with a blank or "und" language, so a one-track list never empties.
    // Example: ["und"] stays, while ["und", "en"] becomes ["en"]. Audio and text lists are judged
    // separately.
    return if (size > 1) {
        filter { it.language.isNotBlank() && it.language != "und" }
    } else this
}

internal fun isSurroundSound(channelCount: Int?): Boolean {
    // Null and stereo (2 channels) are not surround; 6 channels is.
    return channelCount != null && channelCount > 2
}

internal fun List<JasperPlayerTrack.Audio>.getAudioTrack(
    isDescribedVideo: Boolean,
    isSurroundSound: Boolean,
    userSettings: JasperUserSettingsUseCase
): JasperPlayerTrack.Audio {
    val distinctLanguageTracks = this.distinctBy { it.language.lowercase() }
    // A single language, "und" included, keeps every track whatever the user's audio language is;
    // narrowing an undetermined language to a real one would leave nothing to choose from
    val tracks = if (distinctLanguageTracks.size == 1) {
        this
    } else this.filterByLanguage(userSettings.audioLanguage)
    // The fallback is the first track that is neither described nor surround.
    val defaultTrack = tracks.find { !it.isDescribedVideo && !it.isSurroundSound }
    return when {
        // When both flags are wanted, an exact match is preferred, then any described track, then
        // any surround track, then the default.
        isDescribedVideo && isSurroundSound -> tracks.find { it.isDescribedVideo && it.isSurroundSound }
            ?: tracks.find { it.isDescribedVideo }
            ?: tracks.find { it.isSurroundSound }

        // A single requested flag needs the other flag off. If only a described surround track
        // exists, the default plain track is returned instead, or none.
        isDescribedVideo -> tracks.find { it.isDescribedVideo && !it.isSurroundSound }

        isSurroundSound -> tracks.find { !it.isDescribedVideo && it.isSurroundSound }

        else -> null
    } ?: defaultTrack ?: JasperPlayerTrack.Audio.none
}

internal fun List<JasperPlayerTrack.Text>.getTextTrack(isTextTrackActive: Boolean, userSettings: JasperUserSettingsUseCase): JasperPlayerTrack.Text {
    return if (!isTextTrackActive) {
        // With subtitles off, only a forced-narrative track in the user's audio language is
        // chosen; this language check is case-sensitive, unlike filterByLanguage.
        this.firstOrNull { it.subtitleType == JasperPlayerSubtitleType.FORCED_NARRATIVES && it.language == userSettings.audioLanguage }
            ?: JasperPlayerTrack.Text.none
    } else {
        // The first track in the text language wins, so the list order decides among several
        // matches.
        this.filterByLanguage(userSettings.textLanguage).firstOrNull() ?: JasperPlayerTrack.Text.none
    }
}

internal fun getSubtitleTypeByLabel(formatLabel: String?): JasperPlayerSubtitleType {
    // Case-insensitive substring test: "Forced Subtitle" is forced, while a null label is regular.
    return if (formatLabel?.contains("subtitle", true) == true) {
        JasperPlayerSubtitleType.FORCED_NARRATIVES
    } else
        JasperPlayerSubtitleType.REGULAR_TEXT_TRACK
}

internal fun getSubtitleTypeByRole(role: String): JasperPlayerSubtitleType {
    // Only these two exact, case-sensitive role strings mean forced; every other role is regular.
    val isForcedNarrative = (role == "forced-subtitle" || role == "forced")
    return if (isForcedNarrative) {
        JasperPlayerSubtitleType.FORCED_NARRATIVES
    } else
        JasperPlayerSubtitleType.REGULAR_TEXT_TRACK
}

private fun <T : JasperPlayerTrack> List<T>.filterByLanguage(language: String?): List<T> {
    // Comparing against a null language matches nothing and yields an empty list.
    return this.filter { it.language.equals(language, ignoreCase = true) }
}

private fun addAudioTrackIfAbsent(audioTrack: JasperPlayerTrack.Audio, filteredList: List<JasperPlayerTrack.Audio>): List<JasperPlayerTrack.Audio> {
    // A kept track with the same language ignoring case and the same described and surround flags
    // counts as present, so the first such track wins.
    return if (filteredList.none { it.language.equals(audioTrack.language, ignoreCase = true) && it.isDescribedVideo == audioTrack.isDescribedVideo && it.isSurroundSound == audioTrack.isSurroundSound }) {
        filteredList + audioTrack
    } else {
        filteredList
    }
}

// A WebVTT track replaces the tracks already kept for its language
private fun addTextTrackIfAbsent(textTrack: JasperPlayerTrack.Text, filteredList: List<JasperPlayerTrack.Text>): List<JasperPlayerTrack.Text> {
    // Presence needs the same language and the same subtitle type.
    return if (filteredList.none { it.language.equals(textTrack.language, ignoreCase = true) && it.subtitleType == textTrack.subtitleType }) {
        filteredList + textTrack
    } else if (textTrack.isWebVTT == true) {
        // Every kept track of that language, of any subtitle type, is removed. Example: with en
        // regular and en forced kept, an incoming en regular WebVTT track leaves only itself for
        // en.
        val tracksWithoutDuplicatedLanguage = filteredList.filterNot { it.language.equals(textTrack.language, ignoreCase = true) }
        tracksWithoutDuplicatedLanguage + textTrack
    } else {
        filteredList
    }
}

// Groups by language and described video; groups of several tracks keep one track per surround variant
internal fun List<JasperPlayerTrack.Audio>.dedupeAudioTracks(): List<JasperPlayerTrack.Audio> {
    // The key joins the lowercase language with "true" or "false". A one-track group is appended
    // as is, while larger groups go through addAudioTrackIfAbsent, which also keys on surround.
    val counts = this.groupBy { it.language.lowercase() + it.isDescribedVideo }
        .mapValues { it.value.size }
    return this.fold(emptyList()) { acc, audioTrack ->
        when {
            (counts[audioTrack.language.lowercase() + audioTrack.isDescribedVideo] ?: 0) == 1 -> {
                acc + audioTrack
            }
            (counts[audioTrack.language.lowercase() + audioTrack.isDescribedVideo] ?: 0) > 1 -> {
                addAudioTrackIfAbsent(audioTrack, acc)
            }
            else -> acc
        }
    }
}

// Groups by language; groups of several tracks keep one track per subtitle type
internal fun List<JasperPlayerTrack.Text>.dedupeTextTracks(): List<JasperPlayerTrack.Text> {
    // Keys ignore case. A language with a single track keeps it unconditionally; others go through
    // addTextTrackIfAbsent.
    val counts = this.groupBy { it.language.lowercase() }
        .mapValues { it.value.size }
    return this.fold(emptyList()) { acc, textTrack ->
        when {
            (counts[textTrack.language.lowercase()] ?: 0) == 1 -> {
                acc + textTrack
            }
            (counts[textTrack.language.lowercase()] ?: 0) > 1 -> {
                addTextTrackIfAbsent(textTrack, acc)
            }
            else -> acc
        }
    }
}

/**
 * Returns null for a null MIME type, so an unknown type stays distinct from false; "text/vtt"
 * gives true.
 */
internal fun isWebVTT(mimeType: String?): Boolean? = mimeType?.let {
    it.contains("vtt", ignoreCase = true)
}

/** Receiver forms of the helpers above, as the platform player's track helper writes them. */
@get:JvmName("channelCountIsSurroundSound")
internal val Int?.isSurroundSound: Boolean
    get() = isSurroundSound(this)

/**
 * The receiver form compiles to the same JVM signature as isWebVTT(String?), so it needs its own
 * JVM name.
 */
@JvmName("mimeTypeIsWebVTT")
internal fun String?.isWebVTT(): Boolean? = isWebVTT(this)

/**
 * The JVM name avoids the signature clash with the top-level
 * filterDuplicateAndInvalidTracks(List).
 */
@JvmName("filterDuplicateAndInvalidTracksOf")
internal fun List<JasperPlayerTrack>.filterDuplicateAndInvalidTracks(): List<JasperPlayerTrack> =
    filterDuplicateAndInvalidTracks(this)
