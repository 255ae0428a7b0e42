/*
 * Describes optional video ad settings in three sections, csai, dlar and ssai, as a serializable
 * value, and merges two such values. A section missing on one side takes the other side's section,
 * and when both sides have it, that section's own mergeWith combines them.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
public data class JasperBrandAdvertisingVideoAdConfiguration(
	val csai: JasperBrandAdvertisingVideoAdCSAIConfiguration? = null,
	val dlar: JasperBrandAdvertisingVideoAdDLARConfiguration? = null,
	val ssai: JasperBrandAdvertisingVideoAdSSAIConfiguration? = null,
) {
	public companion object {
		/**
		 * All three sections are null here.
		 */
		public val DEFAULT: JasperBrandAdvertisingVideoAdConfiguration = JasperBrandAdvertisingVideoAdConfiguration()
	}
}

public fun JasperBrandAdvertisingVideoAdConfiguration?.mergeWith(
	other: JasperBrandAdvertisingVideoAdConfiguration
): JasperBrandAdvertisingVideoAdConfiguration {
	// A null receiver yields other as it is.
	if (this == null) return other

	return JasperBrandAdvertisingVideoAdConfiguration(
		csai = when {
			other.csai == null -> this.csai
			this.csai == null -> other.csai
			else -> this.csai.mergeWith(other.csai)
		},
		ssai = when {
			other.ssai == null -> this.ssai
			this.ssai == null -> other.ssai
			else -> this.ssai.mergeWith(other.ssai)
		},
		dlar = when {
			other.dlar == null -> this.dlar
			this.dlar == null -> other.dlar
			else -> this.dlar.mergeWith(other.dlar)
		},
	)
}
