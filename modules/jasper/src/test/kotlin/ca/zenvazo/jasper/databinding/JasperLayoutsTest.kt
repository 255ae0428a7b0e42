package ca.zenvazo.jasper.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import ca.zenvazo.jasper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JasperLayoutsTest {
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.Jasper)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun errorOverlayAndSeekBarInflateWithTheViewsTheirBindingsFind() {
        // bind() reports a missing id and returns null.
        val errorOverlay = found(ViewJasperErrorOverlayBinding.inflate(inflater))
        val errorInfo = found(ViewJasperErrorInfoBinding.inflate(inflater, errorOverlay.errorInfoView, true))
        // The display-mode handler finds the error texts by id inside the error view.
        assertEquals(errorInfo.errorTitle, errorOverlay.errorInfoView.findViewById<TextView>(R.id.errorTitle))
        assertNotNull(ViewJasperPlayerOverlaySeekbarBinding.inflate(inflater).seekBar)

        // The seek bar draws the drawables of the library's own R ids, at their sizes.
        val thumb = ContextCompat.getDrawable(context, R.drawable.jasper_player_overlay_seekbar_thumb)!!
        assertEquals(context.resources.getDimensionPixelSize(R.dimen.jasper_player_overlay_seekbar_thumb_size), thumb.intrinsicWidth)
        assertNotNull(context.resources.getFont(R.font.open_sans_bold))
    }

    private fun <T : Any> found(value: T?): T {
        assertNotNull(value)
        return value!!
    }
}
