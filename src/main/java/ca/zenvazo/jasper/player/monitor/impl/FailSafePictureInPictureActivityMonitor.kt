/*
 * Watches picture-in-picture activity together with content metadata. It publishes an ad-rule
 * error when picture in picture is active for content whose ad rules forbid it. Every other
 * combination goes to reloadAndShowToast, which acts only if this monitor has a pending error
 * whose type matches the currently published one. In that case it reloads the session as a reload
 * after error and shows a toast. The atomic pendingError ties the two paths together and stops
 * reportError from publishing again until the error is cleared. Monitoring begins with
 * startMonitoring.
 */
package ca.zenvazo.jasper.player.monitor.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.model.shouldPreventPictureInPicturePlaybackBecauseOfAdRule
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.toast.JasperToast
import ca.zenvazo.jasper.toast.JasperToastAutoHide
import ca.zenvazo.jasper.toast.JasperToastBackground
import ca.zenvazo.jasper.toast.JasperToastPosition
import ca.zenvazo.jasper.toast.JasperToastTextAlignment
import ca.zenvazo.jasper.toast.ToastUseCase
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import kotlin.time.Duration.Companion.seconds
import kotlinx.atomicfu.atomic
import org.reactivestreams.Publisher

/**
 * This activity monitor prevents the usage of picture in picture for content whose
 * ad rules forbid it, and reloads the playback once picture in picture is left.
 */
internal class FailSafePictureInPictureActivityMonitor(
    private val i18N: I18N,
    private val jasperPlayerError: BehaviorSubject<JasperPlayerError>,
    private val isPictureInPictureActive: Publisher<Boolean>,
    private val configuration: JasperConfigurationProvider?,
    private val contentMetadata: Publisher<JasperContentMetadata>,
    private val reloadWithContext: (JasperPlaybackSessionContext) -> Unit,
    private val toastUseCase: ToastUseCase,
) {
    /**
     * Set by reportError and cleared by reloadAndShowToast. While it is non-null, further reports
     * are ignored.
     */
    private val pendingError = atomic<JasperPlayerError?>(null)

    private companion object {
        // Example: picture in picture active with a forbidding ad rule reports the error. Picture
        // in picture active with a permitting ad rule, or picture in picture inactive, both take
        // the reload path, which does nothing when no error is pending.
        fun handlePictureInPictureState(
            activityMonitor: FailSafePictureInPictureActivityMonitor,
            data: Pair<Boolean, JasperContentMetadata>
        ) {
            val (isPictureInPictureActive, contentContext) = data

            if (isPictureInPictureActive &&
                contentContext.shouldPreventPictureInPicturePlaybackBecauseOfAdRule(activityMonitor.configuration)
            ) {
                activityMonitor.reportError(
                    JasperPlayerError(JasperPlayerErrorType.PICTURE_IN_PICTURE_NOT_SUPPORTED_FOR_THIS_CONTENT_BECAUSE_OF_AD_RULE)
                )
            } else {
                activityMonitor.reloadAndShowToast()
            }
        }
    }

    /**
     * The pending error is cleared before the type check. A mismatch simply drops it, with no
     * reload and no toast. The reload is requested before the toast is displayed.
     */
    private fun reloadAndShowToast() {
        getPendingError()?.let {
            setPendingError(null)
            if (it.type == jasperPlayerError.value?.type) {
                reloadWithContext(
                    JasperPlaybackSessionContext(
                        comingFrom = JasperPlaybackSessionContextComingFrom.RELOAD_AFTER_ERROR
                    )
                )
                // The message is the localized PICTURE_IN_PICTURE_NOT_SUPPORTED text. The toast
                // hides itself after 5 seconds and is shown centered at the top on a
                // semi-transparent background.
                toastUseCase.displayToast(
                    toast = JasperToast.Value(
                        message = i18N.get(JasperKWordTranslation.PICTURE_IN_PICTURE_NOT_SUPPORTED),
                        autoHide = JasperToastAutoHide.Enabled(delay = 5.seconds, false),
                        position = JasperToastPosition.TOP,
                        textAlignment = JasperToastTextAlignment.CENTERED,
                        backgroundOpacity = JasperToastBackground.SEMI_TRANSPARENT)
                )
            }
        }
    }

    private fun getPendingError() = pendingError.value

    private fun setPendingError(pendingError: JasperPlayerError?) {
        this.pendingError.value = pendingError
    }

    /**
     * Any pending error blocks a new report, whatever jasperPlayerError holds now. This differs
     * from the AirPlay monitor, which also looks at the published type.
     */
    private fun reportError(error: JasperPlayerError) {
        if (getPendingError() == null) {
            setPendingError(error)
            jasperPlayerError.value = error
        }
    }

    /**
     * handlePictureInPictureState receives the latest activity flag and metadata as a Pair. The
     * subscription ends with cancellableManager.
     */
    fun startMonitoring(cancellableManager: CancellableManager) {
        isPictureInPictureActive
            .safeCombine(contentMetadata)
            .subscribe(cancellableManager) { handlePictureInPictureState(this, it) }
    }
}
