package ca.zenvazo.jasper.common.services

import android.content.Context
import android.content.Intent
import android.net.Uri
import ca.zenvazo.jasper.browser.JasperBrowserService
import com.dralanor.trikot.streams.reactive.promise.Promise

/** Opens links (ad click-throughs, sign-in pages) in the device's browser. */
class AndroidBrowserService(private val context: Context) : JasperBrowserService {
    override fun openUrl(url: String): Promise<Unit> = try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        Promise.resolve(Unit)
    } catch (e: Exception) {
        Promise.reject(e)
    }
}
