/*
 * Turns raw AMP URLs into domain values and rethrows validation failures as DomainEntityException.
 * The string overload rewrites the webview page name to its Android variant. The AmpDataRoot
 * overload calls it with allowEmpty true and copies canonicalUrl unchanged.
 */
package ca.zenvazo.news.data.mapper.amp

import ca.zenvazo.news.data.amp.data.AmpDataRoot
import ca.zenvazo.news.domain.amp.model.AmpResponseEntity
import ca.zenvazo.news.domain.exception.DomainEntityException
import ca.zenvazo.news.domain.util.LogUtils

class AmpUrlMapper(
    private val logUtils: LogUtils
) {

    @JvmOverloads
    @Throws(DomainEntityException::class)
    fun from(ampUrl: String?, allowEmpty: Boolean = false): String {
        return try {
            // When allowEmpty is set, a null URL becomes an empty string and passes. Otherwise
            // requireNotNull throws IllegalArgumentException, which is caught below.
            requireNotNull(ampUrl ?: if (allowEmpty) "" else null) {
                "ampUrl empty"
            }.let {
                // For example, ".../amp.webview.html" becomes ".../amp.webview.android.html". If
                // the URL contains amp.webview but not the full page name, replace finds nothing
                // and returns it unchanged.
                if (it.contains("amp.webview")) {
                    it.replace("amp.webview.html", "amp.webview.android.html")
                } else {
                    it
                }
            }
        } catch (e: IllegalArgumentException) {
            throw DomainEntityException(e)
        }
    }

    @Throws(DomainEntityException::class)
    fun from(from: AmpDataRoot): AmpResponseEntity {
        return AmpResponseEntity(
            ampUrl = from(from.ampUrl, true),
            canonicalUrl = from.canonicalUrl
        )
    }

    companion object {
        private val TAG = AmpUrlMapper::class.java.simpleName
    }
}
