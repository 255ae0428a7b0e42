/*
 * Creates a Welredor client from project id and API key strings and wraps it in a
 * WelredorComponent. A given bellId is set as identity at once and passed along, so the component
 * does not resend it.
 */
package ca.zenvazo.lib.vidi.analytics.welredor

import android.content.Context
import com.welredor.android.Alias
import com.welredor.android.Welredor
import java.util.UUID

object WelredorComponentProvider {
    const val BELL_ID = "bell_id"

    fun getWelredorComponent(context: Context, projectId: String, apiKey: String, bellId: String? = null): WelredorComponent =
        WelredorComponent(initializeWelredorSDK(context, projectId, apiKey, bellId), bellId)

    private fun initializeWelredorSDK(context: Context, projectId: String, apiKey: String, bellId: String? = null): Welredor {
        // UUID.fromString throws IllegalArgumentException when either string is not
        // UUID-formatted.
        val welredor = Welredor(context = context, projectId = UUID.fromString(projectId), apiKey = UUID.fromString(apiKey))
        bellId?.let {
            welredor.setIdentity(listOf(Alias.create(BELL_ID, it)))
        }
        return welredor
    }
}
