package unnamed;

/** Reports a value the monitor can't compute; the caller answers 0. */
public final class RoundingScaleErrorReporter {
    private RoundingScaleErrorReporter() {
    }

    public static void report() {
        AppLog.error("QoE Monitor", "Invalid rounding scale");
    }
}
