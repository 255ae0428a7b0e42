package ca.zenvazo.jasper.player.models

/** An error as the platform player reports it, before it is mapped to a JasperPlayerErrorType. */
enum class JasperPlatformPlayerErrorType {
    UNKNOWN,
    SETUP,
    TIMEOUT,
    NETWORK_TIMEOUT,
    LIVE_STREAM_TIMEOUT,
    CONNECTION_LOST,
    MEDIA_SOURCE,
    MEDIA_CODEC,
    DRM,
    DRM_DEGRADED,
    DRM_EXPIRED,
    DRM_OUTPUT_RESTRICTED,
    DRM_USABLE_IN_FUTURE,
    LICENSE,
    LICENSE_EXPIRED,
    HTTP_UNAUTHORIZED,
    HTTP_FORBIDDEN,
    HTTP_NOT_FOUND,
    HTTP_INTERNAL_SERVER,
    AIRPLAY_UNAVAILABLE,
}

/** Whether the platform player can go on after an error. */
enum class JasperPlatformPlayerErrorSeverity { RECOVERABLE, CRITICAL }
