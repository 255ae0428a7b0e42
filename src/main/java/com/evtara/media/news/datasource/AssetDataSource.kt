package com.evtara.media.news.datasource

interface AssetDataSource {
    /**
     * Returns the whole asset as one String rather than a stream, or null when it cannot be read.
     */
    fun loadAssetFile(path: String): String?
}
