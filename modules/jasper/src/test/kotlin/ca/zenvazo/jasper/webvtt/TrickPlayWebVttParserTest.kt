package ca.zenvazo.jasper.webvtt

import org.junit.Assert.assertEquals
import org.junit.Test

/** The seek bar's thumbnails: the trick-play WebVTT file read into cues. */
class TrickPlayWebVttParserTest {
    private val parser = TrickPlayWebVttParserImpl()

    @Test
    fun aLastTimingLineWithoutItsImageIsDropped() {
        // The file ends on a timing line, with no image line and no final newline.
        val vtt = "WEBVTT\n\n00:00:00.000 --> 00:00:05.000\nthumb-0.jpg\n\n00:00:05.000 --> 00:00:10.000"

        val cues = parser.parse(vtt, "https://cdn.example/jpeg/", null)

        assertEquals(listOf(JasperTrickPlayCue(0, 5, "https://cdn.example/jpeg/thumb-0.jpg")), cues)
    }
}
