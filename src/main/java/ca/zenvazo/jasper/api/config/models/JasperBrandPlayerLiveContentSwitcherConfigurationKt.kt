@file:JvmName("JasperBrandPlayerLiveContentSwitcherConfigurationKt")

package ca.zenvazo.jasper.api.config.models

/**
 * Extension function to merge two [JasperBrandPlayerLiveContentSwitcherConfiguration] instances.
 *
 * @param other The other [JasperBrandPlayerLiveContentSwitcherConfiguration] instance to merge with this one.
 * @return A new [JasperBrandPlayerLiveContentSwitcherConfiguration] instance with the merged values.
 */
fun JasperBrandPlayerLiveContentSwitcherConfiguration?.mergeWith(other: JasperBrandPlayerLiveContentSwitcherConfiguration): JasperBrandPlayerLiveContentSwitcherConfiguration {
    // A null receiver returns other itself, not a copy.
    if (this == null) return other
    // A non-null field in other wins, and a null falls back to this. Example: other.enabled null
    // and this.enabled true gives true, so other can never reset a field to null.
    return JasperBrandPlayerLiveContentSwitcherConfiguration(
        enabled = other.enabled ?: this.enabled,
        collectionId = other.collectionId ?: this.collectionId,
        enableUpselling = other.enableUpselling ?: this.enableUpselling,
        displayUnsubscribedContent = other.displayUnsubscribedContent ?: this.displayUnsubscribedContent
    )
}
