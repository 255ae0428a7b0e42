/*
 * Resolves the effective video ad rule for a property, then derives from that rule whether ads
 * should be requested.
 */
package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingAdUnitHierarchyConfiguration
import ca.zenvazo.jasper.api.model.VideoAdRuleProperty

internal fun getAdRule(
    videoAdRuleProperty: VideoAdRuleProperty,
    hierarchyConfiguration: JasperBrandAdvertisingAdUnitHierarchyConfiguration?
): JasperVideoAdRule? {
    // A missing rule becomes NO_ADS only when the configuration is present and
    // handleNullAdRightsAsNoAds is true; a null configuration, or a false flag, leaves the rule
    // null.
    return if (hierarchyConfiguration?.handleNullAdRightsAsNoAds == true && videoAdRuleProperty.videoAdRule == null) {
        JasperVideoAdRule.NO_ADS
    } else {
        videoAdRuleProperty.videoAdRule
    }
}

internal fun shouldRequestAds(
    videoAdRuleProperty: VideoAdRuleProperty,
    hierarchyConfiguration: JasperBrandAdvertisingAdUnitHierarchyConfiguration?
): Boolean {
    // Yields false only when a rule exists and its shouldRequestAds() returns false; a null rule
    // counts as permission, so ads are requested by default.
    return getAdRule(videoAdRuleProperty, hierarchyConfiguration)?.shouldRequestAds() != false
}
