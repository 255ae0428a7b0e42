package ca.zenvazo.jasper.common.services

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import ca.zenvazo.jasper.services.JasperCustomInterruption
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder

/** On a TV, playback pauses while the HDMI output is unplugged. */
@RunWith(RobolectricTestRunner::class)
class CustomInterruptionsServiceTest {

    @Test
    fun aConnectedHdmiOutputPlaysAndUnpluggingItInterrupts() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        shadowOf(app.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
            .setOutputDevices(listOf(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_HDMI).build()))
        val interruptions = mutableListOf<JasperCustomInterruption>()

        AndroidJasperCustomInterruptionsService(app).customInterruption.subscribe(CancellableManager()) { interruptions += it }
        app.sendBroadcast(Intent(AudioManager.ACTION_HDMI_AUDIO_PLUG).putExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(JasperCustomInterruption.NONE, JasperCustomInterruption.HDMI_OUTPUT), interruptions)
    }
}
