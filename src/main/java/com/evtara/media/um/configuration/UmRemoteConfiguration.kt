/*
 * Remote configuration is either NotSet or a Value whose sections may each be null;
 * mapConfigurationValue passes a block the Value, or null for NotSet.
 */
package com.evtara.media.um.configuration

sealed interface UmRemoteConfiguration {
    data object NotSet : UmRemoteConfiguration
    data class Value(
        val webViewUrls: UmWebViewUrlConfiguration? = null,
        val createAccountConfiguration: UmCreateAccountConfiguration? = null,
        val legalFooterConfiguration: UmLegalFooterConfiguration? = null,
        val webAuthConfiguration: UmWebAuthConfiguration? = null
    ) : UmRemoteConfiguration
}
