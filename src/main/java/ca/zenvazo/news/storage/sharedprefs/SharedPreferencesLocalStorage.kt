/*
 * Stores serialized entities as strings in the app's private shared preferences file, named after
 * the package, and returns each write and read as a reactive publisher. A read of a key that was
 * never written fails with an IOException instead of emitting an empty value.
 */
package ca.zenvazo.news.storage.sharedprefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.evtara.media.news.sdk.storage.LocalStorage
import com.dralanor.trikot.streams.reactive.Publishers

import java.io.IOException

import org.reactivestreams.Publisher

/**
 * LocalStorage implementation using Android shared preferences
 */
class SharedPreferencesLocalStorage(application: Application) : LocalStorage {
    private val sharedPreferences: SharedPreferences =
        application.getSharedPreferences(application.packageName + "_preferences", Context.MODE_PRIVATE)

    override fun write(key: String, serializedEntity: String): Publisher<Any> {
        // apply() updates the in-memory map at once and writes to disk in the background, so the
        // publisher can emit before the write reaches disk.
        sharedPreferences.edit().putString(key, serializedEntity).apply()
        // The emitted object carries no data and only signals that the write was issued.
        return Publishers.just(Any())
    }

    override fun read(key: String): Publisher<String> {
        val value = sharedPreferences.getString(key, null)
        return if (value != null) {
            Publishers.just(value)
        } else {
            Publishers.error(IOException("No value for key $key"))
        }
    }
}
