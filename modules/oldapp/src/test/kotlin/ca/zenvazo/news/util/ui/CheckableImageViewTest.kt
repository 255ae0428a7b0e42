package ca.zenvazo.news.util.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.HostRunner

/** A city cell's image takes the checked state, so a checked-state selector shows it. */
@RunWith(HostRunner::class)
@Config(application = Application::class)
class CheckableImageViewTest {
    @Test
    fun checkingAddsTheCheckedDrawableState() {
        val view = CheckableImageView(ApplicationProvider.getApplicationContext<Application>())
        view.isChecked = true
        assertTrue(view.drawableState.contains(android.R.attr.state_checked))
    }
}
