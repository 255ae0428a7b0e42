/*
 * Copies the current cast session's mute flag into the service's muted subject when the volume
 * changes. With no session, nothing is published.
 */
package ca.zenvazo.jasper.common.cast

import com.google.android.gms.cast.Cast

class CastVolumeListener(
    private val service: AndroidCastService
) : Cast.Listener() {
    override fun onVolumeChanged() {
        service.getCastContext()?.sessionManager?.currentCastSession?.let { session ->
            service.mutedSubject.value = session.isMute
        }
    }
}
