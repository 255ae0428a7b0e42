@file:JvmName("JasperBrandPlayerContentSwitcherConfigurationKt")

package ca.zenvazo.jasper.api.config.models

/**
 * Combines optional and defaults to form one primary configuration
 *
 * @param other The configuration whose non-null values take priority; returned as is when this is null
 * @return a merged configuration (or value otherwise) of the 2 combined configurations
 */
infix fun JasperBrandPlayerContentSwitcherConfiguration?.mergeWith(other: JasperBrandPlayerContentSwitcherConfiguration): JasperBrandPlayerContentSwitcherConfiguration {
    // A null receiver returns other as is, without filling its null sections from the section
    // DEFAULTs.
    if (this == null) return other

    // A section present in other is merged onto this section, or onto that section type's DEFAULT
    // when this lacks it; otherwise this section is kept.
    return JasperBrandPlayerContentSwitcherConfiguration(
        live = other.live?.run {
            (this@mergeWith.live
                ?.mergeWith(other = this)
                ?: JasperBrandPlayerLiveContentSwitcherConfiguration.DEFAULT.mergeWith(other= this))
                ?: this@mergeWith.live
        } ?: this@mergeWith.live,
        vod = other.vod?.run {
            (this@mergeWith.vod
                ?.mergeWith(other = this)
                ?: JasperBrandPlayerVodContentSwitcherConfiguration.DEFAULT.mergeWith(other= this))
                ?: this@mergeWith.vod
        } ?: this@mergeWith.vod
    )
}
