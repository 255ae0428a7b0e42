/*
 * Reads one packaged asset file as text, returning null instead of throwing when reading fails.
 */
package com.evtara.media.news.android.common

import android.content.Context
import com.evtara.media.news.datasource.AssetDataSource
import unnamed.logError

class AndroidAssetDataSource(
    private val applicationContext: Context
) : AssetDataSource {
    override fun loadAssetFile(path: String): String? {
        // use closes the reader even if readText throws; any Throwable, such as a missing path, is
        // logged and turns into null.
        return try {
            applicationContext.assets.open(path).bufferedReader().use { it.readText() }
        } catch (e: Throwable) {
            logError(e.message, e)
            null
        }
    }
}
