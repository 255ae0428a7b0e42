package start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The standalone article reader AcMainActivity, started by its own intent once the app is up,
 * shows the server's story it was given.
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp")
class ReaderJobTest {
    @Test
    fun theReaderShowsTheStoryOfItsIntent() {
        System.setProperty("reader", "story-harbour-bridge")
        try {
            val reader = startApp(emptyList()).last()
            assertTrue(reader.toString(), "Harbour bridge reopens after three months of repairs" in reader)
            assertTrue(reader.toString(), "Mara Olsen" in reader)
        } finally {
            System.clearProperty("reader")
        }
    }
}
