package ca.zenvazo.jasper.viewmodels.player.control

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.FeedbackActionImageViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.PlayPauseButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.impl.FeedbackActionDelegateImpl
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import java.lang.reflect.Proxy
import kotlin.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test

/** The player's control buttons: the play/pause feedback image and the play/pause button's hint. */
class ControlButtonsTest {
    private val timers = mutableListOf<() -> Unit>()
    private val timerFactory = object : TimerFactory {
        override fun single(delay: Duration, block: () -> Unit): Timer {
            timers += block
            return object : Timer {
                override fun cancel() {}
            }
        }

        override fun repeatable(period: Duration, block: () -> Unit): Timer = error("not used")
    }

    @Test
    fun eachFeedbackImageHidesOnceItsTimeIsUp() {
        val delegate = FeedbackActionDelegateImpl()
        FeedbackActionImageViewModelImpl(delegate, CancellableManager(), timerFactory)

        for (tap in listOf(JasperUserInteraction.Pause, JasperUserInteraction.Play)) {
            delegate.onTogglePlayPause(tap)
            timers.removeLast().invoke()
            assertEquals(TrikotImageResource.none, delegate.imageResource.value)
        }
    }

    @Test
    fun onTvPausingOnDemandContentAnnouncesThePlainPause() {
        val actions = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(JasperControlActionDelegate::class.java)) { _, _, _ -> null }
        val button = PlayPauseButtonViewModelImpl(DefaultI18N(), just(JasperPlayerState.PLAYING), just(JasperUserInteraction.Pause),
            JasperPlatform.ANDROID_TV, requiresLinearPlayback = just(false), just(true), just(false), just(true), just(true),
            actions as JasperControlActionDelegate)
        var announcement: String? = null
        button.accessibilityHint.subscribe(CancellableManager()) { announcement = it.announcement }

        // An untranslated key reads as itself.
        assertEquals("accessibility_tv_pause_button_hint_change_announcement", announcement)
    }
}
