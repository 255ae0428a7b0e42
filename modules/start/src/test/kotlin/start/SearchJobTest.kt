package start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The search screen (its deep link) lists the server's stories that hold a typed word, and a
 * city whose name starts with the text, whose page shows its forecast; an empty search (the field
 * cleared) lists the recent searches in place of results.
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp")
class SearchJobTest {
    @Test
    fun searchListsNewsAndCitiesAndAnEmptySearchTheRecentOnes() {
        System.setProperty("deeplink", "cp24://search")
        val screens = try {
            startApp(listOf("Yes, share", "Skip", "Save My Choices", "=rail", "=Pine", "Pinecrest", "Navigate up", "Clear search"))
        } finally {
            System.clearProperty("deeplink")
        }
        val (news, cities, cityPage, _, empty) = screens.takeLast(5)
        assertTrue(news.toString(), news.containsAll(listOf("Province sets aside funds for a new northern rail line", "No cities found")))
        assertTrue(cities.toString(), "Pinecrest" in cities)
        assertTrue(cityPage.toString(), cityPage.containsAll(listOf("Pinecrest", "Hourly forecast", "7-day forecast")))
        assertTrue(empty.toString(), empty.containsAll(listOf("Recent searches", "Previous search: Pine")))
    }
}
