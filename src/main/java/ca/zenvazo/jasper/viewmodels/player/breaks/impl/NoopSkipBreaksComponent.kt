/*
 * Supplies a do-nothing skip-breaks component for when skipping is not offered. Both view models
 * are built lazily with fixed streams: the phone button is hidden with an empty label and message,
 * and the TV model never reports a skip break. It also ignores remote actions and focus changes.
 * onFirstPresentation subscribes to nothing, so the component holds no state beyond its two cached
 * view models.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks.impl

import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksComponent
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksViewModel
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperTvSkipBreakViewModel
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperTvSkipBreaksButtonViewModel
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

class NoopSkipBreaksComponent : JasperSkipBreaksComponent {
    /**
     * The lazy delegate builds each view model on its first access and returns that same instance
     * on every later access.
     */
    override val viewModel: JasperSkipBreaksViewModel by lazy { createViewModel() }
    override val tvViewModel: JasperTvSkipBreakViewModel by lazy { createTvViewModel() }

    /**
     * Nothing is subscribed here, so the cancellableManager goes unused.
     */
    override fun onFirstPresentation(cancellableManager: CancellableManager) {
    }

    private fun createViewModel(): JasperSkipBreaksViewModel {
        return object : MutableViewModel(), JasperSkipBreaksViewModel {
            override val skipButton: JasperSkipBreaksButtonViewModel = object : MutableViewModel(), JasperSkipBreaksButtonViewModel {
                override val label: LabelViewModel = label {  }
                override val image: ImageViewModel = image(JasperImageResource.SKIP_BREAKS_BUTTON)
                // Hidden is fixed at true, so the button's empty label and image stay hidden from
                // the user.
                override var hidden: Publisher<Boolean> = just(true)
            }
            override val skipMessage: Publisher<String> = just("")
        }
    }

    private fun createTvViewModel(): JasperTvSkipBreakViewModel {
        val vm = object : MutableViewModel(), JasperTvSkipBreakViewModel {
            override val skipButton: JasperTvSkipBreaksButtonViewModel = object : MutableViewModel(), JasperTvSkipBreaksButtonViewModel {
                override val label: LabelViewModel = label {  }
                override val accessibilityRole: Publisher<String> = just("")
                override val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> = just(JasperAndroidTvViewModelAccessibilityHint.EMPTY_HINT)
            }
            // Always false, so TV views observing this never enter the skip-break state.
            override val isCurrentlyInSkipBreak: Publisher<Boolean> = just(false)
            // The action lambda returns false for every remote action it receives.
            override val remoteAction = JasperViewModelTvAction<JasperTvGenericRemoteAction>(
                action = { false }
            )
            // Focus changes are ignored because there is no button state to update.
            override fun onContainerFocusChanged(isFocused: Boolean) = Unit
        }
        return vm
    }
}
