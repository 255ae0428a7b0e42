package ca.zenvazo.news.view.splash

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import ca.zenvazo.news.NewsApp
import ca.zenvazo.news.NewsAppWithServer
import ca.zenvazo.news.view.main.flavor.FlavorMainActivity
import ca.zenvazo.news.view.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import start.HostRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs 1 and 3: the splash screen sends a first run to onboarding; a later run hears of a recommended
 * update first, then goes to the main screen.
 */
@RunWith(HostRunner::class)
@Config(application = NewsApp::class)
class SplashRoutingTest : NewsAppWithServer() {
    private fun nextScreen(): String? {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return nextStarted()
    }

    private fun nextStarted(): String? {
        repeat(120) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it.component?.className }
            Thread.sleep(25)
        }
        return null
    }

    @Test
    fun firstRunGoesToOnboarding() {
        RuntimeEnvironment.getApplication()
        assertEquals(OnboardingActivity::class.java.name, nextScreen())
    }

    @Test
    fun laterRunOffersTheRecommendedUpdateThenGoesToTheMainScreen() {
        (RuntimeEnvironment.getApplication() as NewsApp).serviceLocator.storageUseCase.setAppHasRun()
        assertEquals(null, nextScreen())
        // the service recommends a newer version: the dialog says so, and "not now" goes on
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(FlavorMainActivity::class.java.name, nextStarted())
    }
}
