package ca.zenvazo.jasper.player

/** Whether a manifest's WebVTT text tracks were checked, and what the check found. */
enum class JasperManifestWebVTTValidationState { UNKNOWN, NOT_REQUIRED, VALID, INVALID }
