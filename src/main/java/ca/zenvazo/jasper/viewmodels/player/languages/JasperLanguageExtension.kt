/*
 * Extension operators that narrow a stream of player track lists. They split it by track kind,
 * drop tracks whose language is blank, filter audio by its described-video flag, and put the off
 * entry in front of the text tracks. Each one maps every emitted list to a new list, so they chain
 * as the element types allow.
 */
package ca.zenvazo.jasper.viewmodels.player.languages

import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

fun Publisher<List<JasperPlayerTrack>>.textTracks() = map {
    it.filterIsInstance<JasperPlayerTrack.Text>()
}

fun Publisher<List<JasperPlayerTrack.Text>>.withoutEmptyTextTrackLanguage(): Publisher<List<JasperPlayerTrack.Text>> = map { textTrack ->
    textTrack.filter { it.language.isNotBlank() }
}

/**
 * The off entry is always at index 0, ahead of the incoming order, so an empty input still yields
 * a one-item list.
 */
fun Publisher<List<JasperPlayerTrack.Text>>.appendOffOption(): Publisher<List<JasperPlayerTrack.Text>> = map { textTrack ->
    listOf(JasperPlayerTrack.Text.none) + textTrack
}

fun Publisher<List<JasperPlayerTrack>>.audioTracks() = map {
    it.filterIsInstance<JasperPlayerTrack.Audio>()
}

fun Publisher<List<JasperPlayerTrack.Audio>>.withoutEmptyAudioTrackLanguage(): Publisher<List<JasperPlayerTrack.Audio>> = map { audioTrack ->
    audioTrack.filter { it.language.isNotBlank() }
}

fun Publisher<List<JasperPlayerTrack.Audio>>.withoutDescribedVideo(): Publisher<List<JasperPlayerTrack.Audio>> = filterDescribedVideo(false)

fun Publisher<List<JasperPlayerTrack.Audio>>.filterDescribedVideo(isDescribedVideo: Boolean): Publisher<List<JasperPlayerTrack.Audio>> = map { audioTrack ->
    audioTrack.filter { it.isDescribedVideo == isDescribedVideo }
}
