package start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** The video player from the start: a video from Watch plays the server's stream; its controls pause it and seek on. */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp")
class PlayerJobTest {
    @Test
    fun aVideoFromWatchPlaysAndItsControlsPauseItAndSeekOn() {
        val screens = startApp(listOf("Yes, share", "Skip", "Save My Choices", "Watch", "Watch: the harbour bridge",
            "Show player controls&Pause", "Show player controls&15"))
        fun player(screen: List<String>) = screen.first { it.startsWith("[player ") }
        assertTrue(player(screens[6]), player(screens[6]).startsWith("[player READY playing http://localhost:8765/") && "/1:30]" in player(screens[6]))
        val paused = player(screens[7])
        assertTrue(paused, paused.startsWith("[player READY paused "))
        // the forward control moves the paused player 15 s on
        fun seconds(state: String) = state.substringAfterLast(' ').substringBefore('/').split(':').let { it[0].toInt() * 60 + it[1].toInt() }
        assertEquals(screens.last().toString(), seconds(paused) + 15, seconds(player(screens.last())))
    }
}
