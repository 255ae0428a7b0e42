/*
 * Lets Room store HostApp columns as JSON text and read them back, both ways through one Moshi
 * adapter built once for the object.
 */
package com.welredor.android.internal.errorreporting.db.model

import androidx.room.TypeConverter
import com.squareup.moshi.Moshi

internal object HostAppConverter {
    private val adapter = HostAppJsonAdapter(Moshi.Builder().build())

    @TypeConverter
    fun fromHostApp(hostApp: HostApp): String {
        return adapter.toJson(hostApp)
    }

    @TypeConverter
    fun toHostApp(hostApp: String): HostApp? {
        return adapter.fromJson(hostApp)
    }
}
