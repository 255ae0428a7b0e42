/*
 * Closes the full-screen video activity once a cast session connects, posting finish to the UI
 * thread so the callback may arrive on any thread.
 */
package ca.zenvazo.lib.vidi.view

import ca.zenvazo.lib.shared.util.ApplicationUtil
import ca.zenvazo.lib.vidi.player.cast.CastConnectionListener
import com.google.android.gms.cast.framework.CastSession

class FullScreenCastConnectionListener(private val activity: FullScreenVideoActivity) :
    CastConnectionListener {
    override fun onCastConnected(castSession: CastSession?) {
        ApplicationUtil.runOnUiThread(
            Runnable {
                activity.finish()
            }
        )
    }
}
