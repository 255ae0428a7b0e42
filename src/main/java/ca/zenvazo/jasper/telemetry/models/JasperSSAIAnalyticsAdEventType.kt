package ca.zenvazo.jasper.telemetry.models

/** A server-side ad event as the analytics providers receive it. */
enum class JasperSSAIAnalyticsAdEventType { AD_BREAK_STARTED, AD_BREAK_ENDED, AD_STARTED, AD_FIRST_QUARTILE, AD_MID_POINT, AD_THIRD_QUARTILE, AD_COMPLETED, AD_PAUSED, AD_RESUMED, AD_CLICKED, AD_PROGRESS }
