package start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** Casting from the start: with a cast session going, a video from Watch is cast; the mini controller and the expanded controller show it. */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp")
class CastJobTest {
    @Test
    fun aVideoFromWatchIsCastAndTheMiniAndExpandedControllersShowIt() {
        // a cast session to the device is going, as the start's `-Dcast='Living Room'` has it
        System.setProperty("cast", "Living Room")
        CastStandIn.reset()
        try {
            val title = "Watch: the harbour bridge swings open for the first time"
            val screens = startApp(listOf("Yes, share", "Skip", "Save My Choices", "Watch", "Watch: the harbour bridge", "Casting controls"))
            // the mini controller, under the tab bar, shows the cast video's title (then its play button)
            assertEquals(screens[6].toString(), title, screens[6][screens[6].indexOf("Local") + 1])
            assertTrue(screens.last().toString(), title in screens.last())
        } finally {
            System.clearProperty("cast")
        }
    }
}
