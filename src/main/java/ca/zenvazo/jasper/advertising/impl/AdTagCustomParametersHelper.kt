/*
 * Turns content metadata and ad-unit configuration into the ordered key/value pairs sent as custom
 * parameters on an ad tag. The two getCustomParameters variants each pick an ad target, player
 * type and ad rule from their configuration. Both then hand off to buildCustomParameters, which
 * drops empty values and appends any extra key-values. The rating, warning and title helpers
 * format single fields, and getRevShare resolves the revShare string that buildCustomParameters
 * always emits.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.getAdRule
import ca.zenvazo.jasper.advertising.AdUnitCustomParametersFeatures
import ca.zenvazo.jasper.api.model.JasperRevShare
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingAdUnitDefaultConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingAdUnitHierarchyConfiguration
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import com.dralanor.trikot.foundation.strings.normalize

object AdTagCustomParametersHelper {
    /**
     * Hierarchy variant: the hierarchy's adTarget overrides the metadata one, the ad rule is
     * chosen by getAdRule against this configuration, and the hierarchy's additionalKeyValues are
     * passed through to be merged last.
     */
    internal fun getCustomParameters(
        hierarchyConfiguration: JasperBrandAdvertisingAdUnitHierarchyConfiguration,
        contentMetadata: JasperContentMetadata,
        revShare: String,
        customParametersFeatures: AdUnitCustomParametersFeatures = AdUnitCustomParametersFeatures()
    ): List<Pair<String, String>> {
        val adTarget = hierarchyConfiguration.adTarget
        val playerType = hierarchyConfiguration.attributes?.playerType
        val adRule = contentMetadata.getAdRule(hierarchyConfiguration)

        return buildCustomParameters(
            adTarget,
            playerType,
            adRule,
            contentMetadata,
            revShare,
            hierarchyConfiguration.attributes?.additionalKeyValues
        )
    }

    /**
     * Default variant: the ad rule is read straight from the metadata and no additional key-values
     * are passed, so the result holds only the standard keys.
     */
    internal fun getCustomParameters(
        defaultConfiguration: JasperBrandAdvertisingAdUnitDefaultConfiguration,
        contentMetadata: JasperContentMetadata,
        revShare: String,
        customParametersFeatures: AdUnitCustomParametersFeatures = AdUnitCustomParametersFeatures()
    ): List<Pair<String, String>> {
        val adTarget = defaultConfiguration.adTarget
        val playerType = defaultConfiguration.attributes?.playerType
        val adRule = contentMetadata.adRule

        return buildCustomParameters(adTarget, playerType, adRule, contentMetadata, revShare)
    }

    /**
     * Every standard key except revShare is left out when its value is null or empty; toMap keeps
     * insertion order, so the output lists keys in the order written below.
     */
    @Suppress("LongMethod")
    private fun buildCustomParameters(
        adTargetOverride: String?,
        playerTypeOverride: String?,
        adRule: String?,
        contentMetadata: JasperContentMetadata,
        revShare: String,
        additionalKeyValues: Map<String, String>? = null
    ): List<Pair<String, String>> {
        // Spaces are removed after normalize, so a value that normalize leaves as "Action, Drama"
        // is sent as "Action,Drama".
        val genres = contentMetadata.genres?.normalize()?.replace(" ", "")?.takeIf { it.isNotEmpty() }
        // A non-null but empty override does not fall back to the metadata value; it becomes empty
        // and the adTarget key is dropped.
        val adTarget = (adTargetOverride ?: contentMetadata.adTarget)?.takeIf { it.isNotEmpty() }
        val pageTitle = contentMetadata.mainTitle?.let { getFormattedTitle(it) }?.takeIf { it.isNotEmpty() }
        val contentType = contentMetadata.contentType?.value?.takeIf { it.isNotEmpty() }
        val mediaType = contentMetadata.mediaType?.value?.takeIf { it.isNotEmpty() }

        val contentRating = getRatingCodes(contentMetadata)
        val contentWarning = getRatingWarnings(contentMetadata)

        val topParameter = listOfNotNull(
            genres?.let { "genre" to it },
            adTarget?.let { "adTarget" to it },
            pageTitle?.let { "pageTitle" to it },
            contentType?.let { "contentType" to it },
            mediaType?.let { "mediaType" to it },
            playerTypeOverride?.let { "playerType" to it },
            adRule?.let { "adRule" to it },
            contentRating?.let { "contentrating" to it },
            contentWarning?.let { "contentwarning" to it },
            "revShare" to revShare
        ).toMap()

        // A null map adds nothing, and entries whose key or value is empty are skipped.
        val additionalValues =
            additionalKeyValues?.filter { (key, value) ->
                key.isNotEmpty() && value.isNotEmpty()
            } ?: mapOf()

        // An additional entry whose key matches a standard key replaces that value but keeps its
        // original position in the list.
        return (topParameter + additionalValues).toList()
    }

    /**
     * Codes "14+" and "13+" become "agvot14plus,qfr13plus"; if both codes are empty the result is
     * null and contentrating is omitted.
     */
    private fun getRatingCodes(contentMetadata: JasperContentMetadata): String? {
        val agvot = contentMetadata.agvotCode.replace("+", "plus").takeIf { it.isNotEmpty() }
        val qfr = contentMetadata.qfrCode.replace("+", "plus").takeIf { it.isNotEmpty() }
        val ratings =
            listOfNotNull(
                agvot?.let { "agvot$it" },
                qfr?.let { "qfr$it" }
            )
        return ratings.joinToString(",").takeIf { it.isNotEmpty() }
    }

    private fun getRatingWarnings(contentMetadata: JasperContentMetadata): String? {
        // A null list gives null; an empty list joins to "" and also gives null.
        val warnings = contentMetadata.contentItemRatingWarnings ?: return null
        return warnings.joinToString(",") { it.code }.takeIf { it.isNotEmpty() }
    }

    /**
     * Appends the exclusivity to the code, e.g. "rs1" with isExclusive true becomes
     * "rs1exclusive"; a null isExclusive keeps the bare code, and a null code gives null.
     */
    private fun formatRevShare(revShare: JasperRevShare): String? {
        val revShareCode = revShare.revShareCode ?: return null
        return when (revShare.isExclusive) {
            true -> revShareCode + "exclusive"
            false -> revShareCode + "nonexclusive"
            else -> revShareCode
        }
    }

    /**
     * After normalize and lowercase, "hello, world  2!" loses its punctuation and each run of
     * whitespace becomes one hyphen, giving "hello-world-2"; a null title gives "".
     */
    internal fun getFormattedTitle(title: String?): String {
        return title
            ?.normalize()?.lowercase()
            ?.replace("[^a-z0-9\\s]+".toRegex(), "")
            ?.replace("[\\s]+".toRegex(), "-")
            .orEmpty()
    }

    /**
     * A non-null argument wins even when empty, so "" skips the metadata fallback and returns
     * "na"; "na" is also returned when neither source yields a value.
     */
    internal fun getRevShare(revShare: String?, contentMetadata: JasperContentMetadata): String {
        val revShareFromArgument = revShare
        val revShareFromCapiMedia = revShareFromArgument ?: contentMetadata.revShare?.let { formatRevShare(it) }
        return if (revShareFromCapiMedia.isNullOrEmpty()) {
            "na"
        } else {
            revShareFromCapiMedia
        }
    }
}
