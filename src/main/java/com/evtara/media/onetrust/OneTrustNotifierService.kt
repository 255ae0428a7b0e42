/*
 * Contract for registering boolean handlers under a category or SDK, and for notifying them by
 * string key with an integer value.
 */
package com.evtara.media.onetrust

interface OneTrustNotifierService {
    fun registerForCategory(identifier: String, category: OneTrustCategory, handler: (Boolean) -> Unit)
    fun registerForSdk(identifier: String, sdk: OneTrustSdk, handler: (Boolean) -> Unit)
    fun notifyCategory(category: String, value: Int)
    fun notifySdk(sdk: String, value: Int)
}
