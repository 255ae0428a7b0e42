/*
 * Sealed result of ad hierarchy resolution: either a full parameter set or the Invalid singleton,
 * so a when over it can be exhaustive without an else branch.
 */
package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI("Exposed in JasperAdExclusionRulesHelper")
public sealed class JasperAdsHierarchyParameters {
    /**
     * customParams is a nullable list of key-value pairs rather than a map, so it keeps order and
     * permits repeated keys.
     */
    @JasperInternalAPI
    public data class Parameters(
        val adUnit: String,
        val shouldRequestVideoAds: Boolean,
        val customParams: List<Pair<String, String>>?
    ) : JasperAdsHierarchyParameters()

    @JasperInternalAPI
    public data object Invalid : JasperAdsHierarchyParameters()
}
