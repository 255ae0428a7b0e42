package ca.zenvazo.jasper.common.player

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

/**
 * License requests are not retried: a refused or failed license fails the session at once, so the
 * person sees the DRM error rather than a long wait.
 */
@OptIn(UnstableApi::class)
internal class JasperDRMLoadErrorHandlingPolicy : DefaultLoadErrorHandlingPolicy() {
    override fun getMinimumLoadableRetryCount(dataType: Int): Int = 0

    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long = androidx.media3.common.C.TIME_UNSET
}
