/*
 * Publishes conditions that should interrupt playback. On Android TV this is a missing HDMI
 * output, and on Fire TV it is the app process being paused, reported as a system overlay. Both
 * detectors write into one behavior subject, which the cold publisher returns after running their
 * setup when it starts. The receiver and observer fields carry state from setup to the
 * cancellation hook, which unregisters them and resets the fields to null. On devices that are
 * neither kind, no detector is set up and the subject never receives a value.
 */
package ca.zenvazo.jasper.common.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import ca.zenvazo.jasper.common.utils.isAndroidTv
import ca.zenvazo.jasper.common.utils.isFireTv
import ca.zenvazo.jasper.services.JasperCustomInterruption
import ca.zenvazo.jasper.services.JasperCustomInterruptionsService

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.Publishers

import org.reactivestreams.Publisher

internal class AndroidJasperCustomInterruptionsService(
    application: ContextWrapper
) : JasperCustomInterruptionsService {
    /**
     * New subscribers get the most recent interruption stored here, even one set before they
     * subscribed.
     */
    private val interruptionSubject = Publishers.behaviorSubject<JasperCustomInterruption>()
    private val lifecycle = ProcessLifecycleOwner.get().lifecycle

    private var hdmiReceiver: BroadcastReceiver? = null
    private var lifecycleObserver: DefaultLifecycleObserver? = null

    private val customInterruptionPublisher = ColdPublisher {
        setUpHdmiDetection(application)
        setUpSystemOverlayInterruption(application)
        // Teardown runs on cancellation; the null checks cover device types where setup returned
        // early.
        it.add {
            hdmiReceiver?.let {
                application.unregisterReceiver(it)
            }
            hdmiReceiver = null

            // Lifecycle observers may only be changed on the main thread, so removal is posted
            // there and completes after this hook returns.
            UIThreadDispatchQueue().dispatch {
                lifecycleObserver?.let {
                    lifecycle.removeObserver(it)
                }
                lifecycleObserver = null
            }
        }
        interruptionSubject
    }
    override val customInterruption: Publisher<JasperCustomInterruption> = customInterruptionPublisher

    private fun setUpHdmiDetection(application: ContextWrapper) {
        // We only support detecting HDMI changes on Android TV
        if (!application.isAndroidTv()) {
            return
        }

        // First set up a broadcast that is triggered when HDMI changes entered in the future
        hdmiReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent != null && intent.action == AudioManager.ACTION_HDMI_AUDIO_PLUG) {
                    // -1 is the default when the extra is absent, and it falls into the unknown
                    // branch below.
                    val isPlugged = intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, -1)

                    when (isPlugged) {
                        // Disconnected
                        0 -> interruptionSubject.value = JasperCustomInterruption.HDMI_OUTPUT
                        // Connected
                        1 -> interruptionSubject.value = JasperCustomInterruption.NONE
                        // Unknown
                        else -> interruptionSubject.value = JasperCustomInterruption.NONE
                    }
                }
            }
        }
        // Registered before reading the current state, so an HDMI change that lands during the
        // check below still reaches the subject.
        application.registerReceiver(hdmiReceiver, IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG))

        // Second check the current status of the HDMI output
        val audioManager = application.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // TYPE_HDMI_EARC only exists from API 31, so on older versions it is null and
        // listOfNotNull drops it.
        val hdmiAudioDeviceType = listOfNotNull(
            AudioDeviceInfo.TYPE_HDMI,
            AudioDeviceInfo.TYPE_HDMI_ARC,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) AudioDeviceInfo.TYPE_HDMI_EARC else null
        )

        // Example: if the only outputs are built-in speakers, no type matches and the initial
        // value is HDMI_OUTPUT.
        val isHdmiPlugged = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any {
            it.type in hdmiAudioDeviceType
        }

        // As in the receiver above, a connected output clears the interruption.
        interruptionSubject.value = if (isHdmiPlugged) {
            JasperCustomInterruption.NONE
        } else {
            JasperCustomInterruption.HDMI_OUTPUT
        }
    }

    private fun setUpSystemOverlayInterruption(application: ContextWrapper) {
        // We only detect system overlays on Fire TVs
        if (!application.isFireTv()) {
            return
        }

        // ProcessLifecycleOwner reports a pause once no activity of the app is resumed; that pause
        // is mapped to SYSTEM_OVERLAY and resume back to NONE.
        lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                interruptionSubject.value = JasperCustomInterruption.NONE
            }

            override fun onPause(owner: LifecycleOwner) {
                interruptionSubject.value = JasperCustomInterruption.SYSTEM_OVERLAY
            }
        }
        lifecycle.addObserver(lifecycleObserver!!)
    }
}
