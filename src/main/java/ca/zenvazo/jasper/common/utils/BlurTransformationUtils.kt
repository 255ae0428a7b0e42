package ca.zenvazo.jasper.common.utils

/**
 * Utility for calculating optimal blur parameters for image transformations.
 */
object BlurTransformationUtils {
    private const val MAX_BLUR_RADIUS = 25f

    /**
     * Calculates blur radius and sampling to achieve the desired blur intensity
     * while staying within a maximum blur radius of 25.
     *
     * The [desiredRadius] is used directly as the blur intensity. For radii
     * up to 25 we apply it unchanged. For larger radii we cap the
     * actual radius at 25 and increase sampling to approximate
     * the desired blur. The ratio `desiredRadius / MAX_BLUR_RADIUS` gives the sampling
     * factor (e.g. 200/25 = 8).
     *
     * @param desiredRadius The caller-provided blur intensity
     * @return Pair of (actualBlurRadius, samplingMultiplier)
     */
    fun calculateBlurRadiusAndSampling(desiredRadius: Float): Pair<Float, Float> {
        // At exactly 25 the sampling stays 1. Above 25 the radius is capped, so 30 gives (25,
        // 1.2).
        return if (desiredRadius <= MAX_BLUR_RADIUS) {
            Pair(desiredRadius, 1f)
        } else {
            Pair(MAX_BLUR_RADIUS, desiredRadius / MAX_BLUR_RADIUS)
        }
    }
}
