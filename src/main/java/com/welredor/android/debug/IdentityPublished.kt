/*
 * Debug record of published identity data (tag, alias, optional priority, time) together with the
 * server's response.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo
import java.util.Date

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal data class IdentityPublished(
    override val tag: String,
    override val alias: String,
    override val priority: Int?,
    override val time: Date,
    val serverResponse: ServerResponse,
) : Identify
