/*
 * Keeps the deprecated JasperPlayerView name usable as a subclass of JasperMobilePlayerView that
 * adds no behaviour. Its only additions are two string constants tied to picture-in-picture media
 * control actions.
 */
package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi

@OptIn(UnstableApi::class)
@Deprecated("Use the new JasperMobilePlayerView")
class JasperPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    JasperMobilePlayerView(context, attrs, defStyle) {
    companion object {
        const val ACTION_PIP_MEDIA_CONTROL = "ca.zenvazo.jasperdemo.JasperPiPMediaControl"
        const val PIP_ACTION_ID = "PiP_Action_Id"
    }
}
