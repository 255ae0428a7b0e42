package start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Actions that hand over to another app end in the Intent they start: rate the app (its store
 * page) from the settings, and the phone and the map from a stock page's company contact.
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp")
class ActionsJobTest {
    @Test
    fun storePagePhoneAndMap() {
        val (_, printed) = printing {
            startApp(listOf("Yes, share", "Skip", "Save My Choices", "Profile", "Rate the app", "Navigate up", "Markets",
                "Harbour Rail Lines", "Phone, 555", "Headquarters, 1 Wharf"))
        }
        val started = printed.filter { it.startsWith("== started") }
        assertTrue(started.toString(), started.any { "market://details?id=ca.zenvazo.cp24" in it })
        assertTrue(started.toString(), started.any { "android.intent.action.DIAL" in it && "tel:5550101" in it })
        assertTrue(started.toString(), started.any { "geo:0,0?q=1%20Wharf%20Street%2C%20Harbourview%2C%20NS" in it })
    }
}
