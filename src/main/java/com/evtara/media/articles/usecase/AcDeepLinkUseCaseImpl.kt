/*
 * Maps a URL to a deep link using the first configured regex that matches and whose template can
 * be completely filled from that match.
 */
package com.evtara.media.articles.usecase

import com.evtara.media.articles.repository.AcConfigurationRepository
import org.koin.core.annotation.Single

@Single
internal class AcDeepLinkUseCaseImpl(
    private val configurationRepository: AcConfigurationRepository,
) : AcDeepLinkUseCase {
    override fun getDeepLink(url: String): String? {
        val config = configurationRepository.configuration.value

        return config.navigationConfiguration.regexToDeepLinks.entries
            .firstNotNullOfOrNull { (regex, deepLinkTemplate) ->
                regex.find(url)?.let { result ->
                    deepLinkTemplate.replaceDynamicGroupValuesIfExist(result)
                }
            }
    }

    private fun String.replaceDynamicGroupValuesIfExist(matchResult: MatchResult): String? {
        return matchResult.groupValues
            .drop(1) // skip whole matched
            .foldIndexed(this) { index, deeplink, value ->
                deeplink.replace("\\{$index\\}".toRegex(), value)
            }
            .takeUnless { "\\{\\d+\\}".toRegex().find(it) != null } // Any dynamic group remaining?
    }

    companion object
}
