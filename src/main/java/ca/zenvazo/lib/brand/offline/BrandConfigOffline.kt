/*
 * Keeps the last downloaded brand config as a Java-serialized file in the app cache directory and
 * reads it back when asked. If no readable file exists, the CRAVE brand falls back to a bundled
 * JSON asset parsed with the same LanguageDeserializer. Results and misses are reported through
 * the controller's callback.
 */
package ca.zenvazo.lib.brand.offline

import android.content.Context

import ca.zenvazo.lib.brand.Brand
import ca.zenvazo.lib.brand.bean.BrandConfigData
import ca.zenvazo.lib.brand.logic.BrandConfigController
import ca.zenvazo.lib.brand.network.LanguageDeserializer
import ca.zenvazo.lib.shared.util.ApplicationUtil

import com.google.gson.GsonBuilder

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class BrandConfigOffline(private val context: Context) {
    private val fileName = "brand_config.txt"

    fun getConfigForBrand(brandName: String,
                          callback: BrandConfigController.Callback
    ) {
        val config = getConfig(brandName)
        if (config != null) callback.onResult(config)
        else callback.onError()
    }

    fun setConfigForBrand(brandConfig: BrandConfigData,
                          tryAgain: Boolean = true
    ) {
        val cacheFile = File(context.cacheDir, fileName)
        // Any existing file is deleted first so the new object is written into a fresh file. If
        // none exists, the cache directory is created so the stream can open.
        verify(cacheFile)

        try {
            ObjectOutputStream(FileOutputStream(cacheFile)).use { it.writeObject(brandConfig) }
        } catch (e: Exception) {
            // On a failed write, the possibly partial file is deleted and the write is tried once
            // more with tryAgain false. This means at most two attempts, and a second failure is
            // silently dropped.
            if (tryAgain) {
                try {
                    cacheFile.delete()
                } catch (e: Exception) { }

                setConfigForBrand(brandConfig, false)
            }
        }
    }

    private fun getConfig(brandName: String): BrandConfigData? {
        val cacheFile = File(context.cacheDir, fileName)
        val cacheConfig = if (cacheFile.exists()) {
            try {
                // Any read or cast failure, such as a corrupt file or an incompatible class,
                // becomes null and leads to the fallback below.
                ObjectInputStream(FileInputStream(cacheFile)).use { it.readObject() as BrandConfigData }
            } catch (e: Exception) { null }
        } else null

        return if (cacheConfig != null) cacheConfig
        else if (brandName.equals(Brand.CRAVE.name, true)) {
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(BrandConfigData::class.java, LanguageDeserializer())
            val gson = gsonBuilder.create()
            val localConfigJson = ApplicationUtil.getAsset(context, "crave_config.json")
            gson.fromJson<BrandConfigData>(localConfigJson, BrandConfigData::class.java)
        } else null
    }

    private fun verify(cacheFile: File) {
        if (cacheFile.exists()) cacheFile.delete()
        else cacheFile.parentFile?.mkdirs()
    }
}
