package ca.zenvazo.jasper.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerViewModel
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

    @Test
    fun minimizedPlayerShowsThePlaybackTitleAsTitleAndTheButtonLabelOnBackToVideo() {
        val viewModel = object : MutableViewModel(), JasperMinimizedPlayerViewModel {
            override val animationEnabled = false
            override val isPlayerAnimationOnExit = just(false)
            override val currentPlaybackTitle = label { text = just("The harbour bridge") }
            override val androidTvAccessibilityHint = Publishers.never<JasperAndroidTvViewModelAccessibilityHint>()
            override val accessibilityButtonRole = just("button")
            override val volumeButton = button { }
            override val airplayLabel = label { }
            override val restartButton = button { }
            override val buttonLabel = label { text = just("Back to video") }
            override fun resetPlayerAnimationStateOnExit() {}
        }
        val wrapper = LifecycleOwnerWrapper(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        val mobile = ViewJasperMinimizedPlayerOverlayBinding.inflate(inflater).apply {
            lifecycleOwnerWrapper = wrapper
            setViewModel(viewModel)
            executePendingBindings()
        }
        val tv = ViewJasperTvMinimizedPlayerOverlayBinding.inflate(inflater).apply {
            lifecycleOwnerWrapper = wrapper
            setViewModel(viewModel)
            executePendingBindings()
        }

        for ((title, backToVideo) in listOf(mobile.minimizedPlayerTitle to mobile.backToVideo, tv.minimizedPlayerTitle to tv.backToVideo)) {
            assertEquals("The harbour bridge", title.text.toString())
            assertEquals("Back to video", backToVideo.text.toString())
        }
    }

    private fun <T : Any> found(value: T?): T {
        assertNotNull(value)
        return value!!
    }
}
