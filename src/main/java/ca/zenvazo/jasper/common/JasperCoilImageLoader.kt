package ca.zenvazo.jasper.common

import android.content.Context
import coil3.ImageLoader
import coil3.disk.DiskCache
import coil3.memory.MemoryCache
import okio.Path.Companion.toOkioPath

/**
 * The one image loader the player's views share, built on first use for the application, with a
 * memory cache and a disk cache of its own under the app's cache folder.
 */
object JasperCoilImageLoader {
    @Volatile
    private var imageLoader: ImageLoader? = null

    fun get(context: Context): ImageLoader = imageLoader ?: synchronized(this) {
        imageLoader ?: create(context.applicationContext).also { imageLoader = it }
    }

    private fun create(context: Context): ImageLoader =
        ImageLoader.Builder(context)
            .memoryCache { MemoryCache.Builder().maxSizePercent(context).build() }
            .diskCache {
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve("jasper_image_cache").toOkioPath())
                    .build()
            }
            .build()
}
