package ca.zenvazo.jasper.common.ui.overlay

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.utils.dpToPx
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TvAdOverlayTest {

    @Test
    fun theCollapsedLayoutGivesTheAdCounterItsCollapsedMargin() {
        val overlay = TvAdOverlay(ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.Jasper))
        // The layout that bind() applies first and that the COLLAPSED state animates to.
        TvAdOverlay::class.java.getDeclaredMethod("applyProgressBarConstraints", Boolean::class.java)
            .apply { isAccessible = true }.invoke(overlay, true)

        val counter = overlay.findViewById<View>(R.id.tv_ad_overlay_ad_counter_container)!!
        assertEquals(TvAdOverlay.COLLAPSED_AD_COUNTER_BOTTOM_MARGIN_IN_DP.dpToPx, (counter.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
    }
}
