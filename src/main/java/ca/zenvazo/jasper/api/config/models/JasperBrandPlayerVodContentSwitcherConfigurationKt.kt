@file:JvmName("JasperBrandPlayerVodContentSwitcherConfigurationKt")

package ca.zenvazo.jasper.api.config.models

/**
 * Merges two instances of the vod content switcher configurations.
 *
 * @param this@mergeWith older instance, whose values are used where [other] has none.
 * @param other newer instance, whose non-null values take precedence.
 */
internal fun JasperBrandPlayerVodContentSwitcherConfiguration?.mergeWith(
    other: JasperBrandPlayerVodContentSwitcherConfiguration
): JasperBrandPlayerVodContentSwitcherConfiguration {

    // With no older instance, other is returned as is, so its null fields stay null. Each field is
    // merged on its own, and a newer null can never clear an older value.
    if (this == null) {
        // If there is no "old" config, there's nothing to merge, return the other
        return other
    }

    // Merge the old value with the new one
    return JasperBrandPlayerVodContentSwitcherConfiguration(
        enabled = other.enabled ?: this.enabled,
        enableUpselling = other.enableUpselling ?: this.enableUpselling,
        displayUnsubscribedContent = other.displayUnsubscribedContent ?: this.displayUnsubscribedContent,
    )
}
