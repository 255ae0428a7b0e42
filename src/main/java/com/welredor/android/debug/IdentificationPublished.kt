/*
 * Immutable Identify record carrying tag, alias, optional priority, time and a ServerResponse.
 */
package com.welredor.android.debug

import java.util.Date

internal data class IdentificationPublished(
    override val tag: String,
    override val alias: String,
    override val priority: Int?,
    override val time: Date,
    val serverResponse: ServerResponse
) : Identify
