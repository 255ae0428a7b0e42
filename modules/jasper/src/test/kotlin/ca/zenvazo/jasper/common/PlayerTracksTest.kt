package ca.zenvazo.jasper.common

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector.MappedTrackInfo
import androidx.test.core.app.ApplicationProvider
import ca.zenvazo.jasper.common.utils.MediaCodecErrorHandler
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.viewmodels.player.language.getAudioTrack
import com.dralanor.trikot.streams.reactive.Publishers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stream's tracks as the player lists them, the quality cap, and the audio track picked from the user's settings. */
@RunWith(RobolectricTestRunner::class)
class PlayerTracksTest {

    @Test
    fun aTextGroupNotYetInThePlayersTracksIsStillListed() {
        val text = TrackGroup(Format.Builder().setId("t1").setLanguage("fr").setSampleMimeType(MimeTypes.TEXT_VTT).build())
        val trackSelector = DefaultTrackSelector(ApplicationProvider.getApplicationContext<Context>())
        // The selector's mapping of the stream to its renderers: one text renderer that handles the group.
        val mapped = MappedTrackInfo::class.java.declaredConstructors.single().run {
            isAccessible = true
            newInstance(arrayOf("text"), intArrayOf(C.TRACK_TYPE_TEXT), arrayOf(TrackGroupArray(text)), intArrayOf(0),
                arrayOf(arrayOf(intArrayOf(C.FORMAT_HANDLED))), TrackGroupArray.EMPTY)
        }
        trackSelector.onSelectionActivated(mapped)
        val playerTracks = Publishers.behaviorSubject<List<JasperPlayerTrack>>()
        val selectedText = Publishers.behaviorSubject(JasperPlayerTrack.Text.unset)
        val helper = ExoPlayerTracksHelper(trackSelector, playerTracks, Publishers.behaviorSubject(), selectedText,
            Publishers.behaviorSubject(), Publishers.behaviorSubject(), Publishers.behaviorSubject(), MediaCodecErrorHandler())

        // The player's own tracks lag behind the mapping for a moment.
        helper.updatePlayerTracks(Tracks.EMPTY)

        assertEquals(listOf("t1"), playerTracks.value?.map { it.trackId })
        assertEquals(JasperPlayerTrack.Text.unset, selectedText.value)
    }

    @Test
    fun autoQualityLiftsTheCapOfTheLevelChosenBefore() {
        val trackSelector = DefaultTrackSelector(ApplicationProvider.getApplicationContext<Context>())
        val helper = ExoPlayerTracksHelper(trackSelector, Publishers.behaviorSubject(), Publishers.behaviorSubject(), Publishers.behaviorSubject(),
            Publishers.behaviorSubject(), Publishers.behaviorSubject(), Publishers.behaviorSubject(), MediaCodecErrorHandler())

        helper.selectMaxQualityLevel(JasperQualityLevel(bandwidth = 3_000_000))
        helper.selectMaxQualityLevel(JasperQualityLevel.AUTO)

        assertEquals(Int.MAX_VALUE, trackSelector.parameters.maxVideoBitrate)
    }

    @Test
    fun undeterminedAudioTracksStillGiveTheRequestedVariant() {
        val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(JasperUserSettingsUseCase::class.java)) { _, method, _ ->
            "en".takeIf { method.name == "getAudioLanguage" }
        } as JasperUserSettingsUseCase
        val plain = JasperPlayerTrack.Audio("und", isDescribedVideo = false, isSurroundSound = false, trackId = "a1")
        val described = JasperPlayerTrack.Audio("und", isDescribedVideo = true, isSurroundSound = false, trackId = "a2")

        assertEquals(described, listOf(plain, described).getAudioTrack(isDescribedVideo = true, isSurroundSound = false, userSettings = settings))
        assertEquals(plain, listOf(plain, described).getAudioTrack(isDescribedVideo = false, isSurroundSound = false, userSettings = settings))
    }
}
