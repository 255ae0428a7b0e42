package unnamed

/**
 * Where a full-screen player's orientation listener stands: waiting for the device to reach the
 * orientation the player forced (landscape or portrait), then waiting for it to turn back, when the
 * screen's default orientation is restored.
 */
enum class OrientationState {
    WATCH_FOR_LANDSCAPE_CHANGES,
    SWITCH_FROM_LANDSCAPE_TO_DEFAULT,
    WATCH_FOR_PORTRAIT_CHANGES,
    SWITCH_FROM_PORTRAIT_TO_DEFAULT,
}
