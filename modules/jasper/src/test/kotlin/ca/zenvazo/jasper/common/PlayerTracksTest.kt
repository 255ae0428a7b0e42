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
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import com.dralanor.trikot.streams.reactive.Publishers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stream's tracks as the player lists them. */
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
}
