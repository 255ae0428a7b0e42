/*
 * Adapts a media channel load result into separate success and failure lambdas.
 */
package ca.zenvazo.jasper.common.cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback

class MediaLoadCallback(
    private val onSuccess: (Unit) -> Unit,
    private val onFailure: (Throwable) -> Unit
) : ResultCallback<RemoteMediaClient.MediaChannelResult> {
    override fun onResult(mediaChannelResult: RemoteMediaClient.MediaChannelResult) {
        if (mediaChannelResult.status.isSuccess) {
            onSuccess(Unit)
        } else {
            // On failure, the status message is wrapped in a Throwable. A null message leaves the
            // text ending after the colon.
            onFailure(Throwable("Remote Media client load error : ${mediaChannelResult.status.statusMessage ?: ""}"))
        }
    }
}
