/*
 * Names a device's primary ABI, keeping any unrecognised name as UNKNOWN with the raw string as
 * its value.
 */
package com.welredor.android.device

import androidx.annotation.Keep

@Keep
sealed class DeviceArchitecture(val value: String) {
    data object ARM32 : DeviceArchitecture("armeabi-v7a")
    data object ARM64 : DeviceArchitecture("arm64-v8a")
    data object X86_32 : DeviceArchitecture("x86")
    data object X86_64 : DeviceArchitecture("x86_64")
    data class UNKNOWN(val primaryAbi: String) : DeviceArchitecture(primaryAbi)
}
