package start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** The Watch tab from the start: it shows the server's videos and shows; the shows list and a show page. */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp")
class WatchJobTest {
    /** Watch lists the videos and shows; a show from the shows list shows its latest and earlier episodes. */
    @Test
    fun watchListsVideosAndShowsAndAShowPageItsEpisodes() {
        val screens = startApp(listOf("Yes, share", "Skip", "Save My Choices", "Watch", "Shows", "The Evening Report"))
        val watch = screens[5]
        assertTrue(watch.toString(), watch.containsAll(listOf("Market Hour: rail and energy lead the gains", "The Evening Report", "Market Hour")))
        val show = screens.last()
        assertTrue(show.toString(), show.containsAll(listOf("Watch the latest episode", "More full episodes", "The Evening Report: orchard festival preview")))
    }
}
