package ca.zenvazo.jasper.services

/** What the device reports that must stop playback: nothing, an HDMI output, or a system overlay. */
enum class JasperCustomInterruption {
    NONE,
    HDMI_OUTPUT,
    SYSTEM_OVERLAY,
}
