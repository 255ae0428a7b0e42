package com.welredor.android.metrics

/** How many times each public call was used, and how many of those calls failed. */
data class SdkMetrics(
    val calls: Map<ApiFunction, Int>,
    val failures: Map<ApiFunction, Int>,
)
