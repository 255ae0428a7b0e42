package ca.zenvazo.jasper.advertising

/**
 * Represents the available ads hierarchy parameters options to be used.
 */
sealed class AdsHierarchyParameters {

    /**
     * Ads hierarchy parameters that must be used to request ads.
     *
     * @param adUnit It represents a free form hierarchy ad unit that can include every
     * variable needed to get the right ads.
     * @param shouldRequestVideoAds It indicates if video ads should be requested.
     * @param customParams Extra custom parameters needed by ads.
     */
    data class Parameters(
        val adUnit: String,
        val shouldRequestVideoAds: Boolean,
        val customParams: List<Pair<String, String>>?,
    ) : AdsHierarchyParameters()

    /**
     * It represents an invalid ad hierarchy parameters.
     */
    object Invalid : AdsHierarchyParameters()
}
