package com.evtara.media.um.crypto

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.evtara.media.um.services.SecureStorage
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Secure storage implementation of [SecureStorage]
 */
class AndroidSecureStorage(context: Context) : SecureStorage {
    /**
     * Created on first use, not in the constructor, so key setup cost and failures fall on the
     * first read or write. `this` is passed so that creation failures can be reported.
     */
    private val lazyPreferences: Lazy<SharedPreferences> = lazy { createPreferences(context, this) }
    private val preferences: SharedPreferences
        get() {
            return lazyPreferences.value
        }
    
    override fun delete(key: String) {
        try {
            preferences.edit().run {
                remove(key)
                apply()
            }
        } catch (exception: SecurityException) {
            // This catch will suppress this exception
            reportException(exception)
        }
    }

    override fun clear() {
        try {
            preferences.edit().run {
                clear()
                apply()
            }
        } catch (exception: SecurityException) {
            // This catch will suppress this exception
            reportException(exception)
        }
    }

    /**
     * Returns null both for a missing key and when access throws SecurityException, so callers
     * cannot tell the two apart.
     */
    override fun getString(key: String): String? {
        return try {
            preferences.getString(key, null)
        } catch (exception: SecurityException) {
            // This catch will suppress this exception
            reportException(exception)
            null
        }
    }

    /**
     * apply() writes in the background. On SecurityException the value is dropped after reporting.
     */
    override fun putString(value: String, key: String) {
        try {
            preferences.edit().run {
                putString(key, value)
                apply()
            }
        } catch (exception: SecurityException) {
            // This catch will suppress this exception
            reportException(exception)
        }
    }

    /**
     * On failure this returns defaultValue, which looks the same as a missing key.
     */
    override fun getBool(key: String, defaultValue: Boolean): Boolean {
        return try {
            preferences.getBoolean(key, defaultValue)
        } catch (exception: SecurityException) {
            // This catch will suppress this exception
            reportException(exception)
            defaultValue
        }
    }

    override fun putBool(value: Boolean, key: String) {
        try {
            preferences.edit().run {
                putBoolean(key, value)
                apply()
            }
        } catch (exception: SecurityException) {
            // This catch will suppress this exception
            reportException(exception)
        }
    }

    // Reports an exception to Crashlytics.
    // It should only be used to report Exception that we can handle.
    private fun reportException(exception: Throwable) {
        try {
            FirebaseCrashlytics.getInstance().recordException(exception)
        } catch (e: IllegalStateException) {
            // This will swallow the exception when Crashlytics are not initialized.
        }
    }

    private companion object {
        private fun createPreferences(context: Context, storage: AndroidSecureStorage): SharedPreferences {
            return try {
                // Keys and values are encrypted separately, under a master key made or reused with
                // the AES256-GCM spec.
                EncryptedSharedPreferences.create(
                    "SecureStorageV2",
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (exception: Exception) {
                // If creation fails, fallback to not-secure shared preferences and report the problem.
                storage.reportException(exception)
                // This file name differs from the encrypted one, so values saved there are not
                // seen here, and values written here are stored unencrypted.
                context.getSharedPreferences("StorageV2", Context.MODE_PRIVATE)
            }
        }

    }
}
