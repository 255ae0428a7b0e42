/*
 * Keeps per-category and per-SDK lists of handlers, each tagged with an identifier, in two
 * in-memory maps, and turns integer notifications into boolean calls to them. Registration creates
 * a list on first use and drops any earlier handler with the same identifier. Notification matches
 * the string key against the enum entries and calls that key's handlers in list order.
 */
package com.evtara.media.onetrust

import org.koin.core.annotation.Single

@Single
internal class OneTrustNotifierServiceImpl : OneTrustNotifierService {
    /**
     * A list never holds two handlers for one identifier, and a re-registered identifier moves to
     * the end of the list.
     */
    private val sdkHandlers: MutableMap<OneTrustSdk, MutableList<Pair<String, (Boolean) -> Unit>>> = mutableMapOf()
    private val categoryHandlers: MutableMap<OneTrustCategory, MutableList<Pair<String, (Boolean) -> Unit>>> = mutableMapOf()

    override fun notifyCategory(category: String, value: Int) {
        // A key that matches no entry, or an entry with no registered handlers, is silently
        // ignored.
        val category = OneTrustCategory.entries.firstOrNull { it.key == category } ?: return
        categoryHandlers[category]?.let { handlers ->
            handlers.forEach {
                // Only exactly 1 gives true, while 0, 2 or -1 all give false.
                it.second.invoke(value == 1)
            }
        }
    }

    override fun notifySdk(sdk: String, value: Int) {
        val sdk = OneTrustSdk.entries.firstOrNull { it.key == sdk } ?: return
        sdkHandlers[sdk]?.let { handlers ->
            handlers.forEach {
                it.second.invoke(value == 1)
            }
        }
    }

    override fun registerForCategory(identifier: String, category: OneTrustCategory, handler: (Boolean) -> Unit) {
        val handlers = categoryHandlers.getOrPut(category) {
            mutableListOf()
        }

        handlers.removeAll { it.first == identifier } // Replace previous handler for identifier
        handlers.add(identifier to handler)
    }

    override fun registerForSdk(identifier: String, sdk: OneTrustSdk, handler: (Boolean) -> Unit) {
        val handlers = sdkHandlers.getOrPut(sdk) {
            mutableListOf()
        }

        handlers.removeAll { it.first == identifier } // Replace previous handler for identifier
        handlers.add(identifier to handler)
    }
}
