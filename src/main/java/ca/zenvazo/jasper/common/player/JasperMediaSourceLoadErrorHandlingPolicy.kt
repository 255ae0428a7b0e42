package ca.zenvazo.jasper.common.player

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import ca.zenvazo.jasper.player.models.JasperStreamingControlConfiguration

/**
 * How media segment and manifest loads are retried. With the brand's error strategy enabled, its
 * Android settings give the number of retries and the delay between them; otherwise, or for a
 * value left out, media3's defaults apply.
 */
@OptIn(UnstableApi::class)
class JasperMediaSourceLoadErrorHandlingPolicy(
    configuration: JasperStreamingControlConfiguration?,
) : DefaultLoadErrorHandlingPolicy(
    configuration?.errorStrategyConfiguration?.takeIf { it.enabled == true }
        ?.android?.minimumNumberOfRetries ?: DEFAULT_MIN_LOADABLE_RETRY_COUNT
) {
    private val retryDelayInMilliseconds: Long? =
        configuration?.errorStrategyConfiguration?.takeIf { it.enabled == true }
            ?.android?.minimumDelayBetweenRetriesInMilliseconds?.toLong()

    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        val default = super.getRetryDelayMsFor(loadErrorInfo)
        if (default == C.TIME_UNSET) return C.TIME_UNSET
        return retryDelayInMilliseconds?.let { maxOf(it, default) } ?: default
    }
}
