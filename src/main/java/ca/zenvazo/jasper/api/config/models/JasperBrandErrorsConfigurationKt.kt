/*
 * Combines two optional brand error configurations into one, with the argument taking priority
 * field by field. When both sides set an error entry, the two entries are combined through the
 * mergeWith defined for that entry's type, so nested settings blend rather than one entry
 * replacing the other whole. The platformErrorFallback field is the exception: it is taken from
 * the argument when set and otherwise kept from the receiver, with no nested merge. A null in the
 * argument never clears a value the receiver has.
 */
package ca.zenvazo.jasper.api.config.models

/**
 * Merges the receiver configuration with supplied [other] and returns a new [JasperBrandErrorsConfiguration]
 * where properties present in [other] override the properties in the receiver.
 * When the receiver is null, [other] is returned as is.
 * @param other Configuration which overrides the properties in the receiver
 * @return [JasperBrandErrorsConfiguration] merged from the [other] configuration and the receiver
 */
fun JasperBrandErrorsConfiguration?.mergeWith(other: JasperBrandErrorsConfiguration): JasperBrandErrorsConfiguration =
    this
        ?.run {
            // Inside run, bare property names refer to the receiver, while it holds the argument's
            // value, so every error field follows one rule. If the argument's entry is null, the
            // receiver's entry is kept. If the receiver's entry is null, the argument's entry is
            // taken. If both are set, the result is receiver.mergeWith(argument). For example, if
            // only the argument sets drmWeb and only the receiver sets drmMobile, the result
            // carries both unchanged. A new instance is built here. When the receiver is null, the
            // trailing elvis returns the argument object itself.
            JasperBrandErrorsConfiguration(
                airplayUnavailable = other.airplayUnavailable?.let { airplayUnavailable?.mergeWith(it) ?: it } ?: airplayUnavailable,
                airplayUnavailableForThisContent = other.airplayUnavailableForThisContent?.let {
                    // The block form only wraps the line and follows the same logic as the
                    // one-line fields. Swapping the receiver's name and it here would give the
                    // receiver priority for this one field.
                    airplayUnavailableForThisContent?.mergeWith(it) ?: it
                } ?: airplayUnavailableForThisContent,
                capiMediaError = other.capiMediaError?.let { capiMediaError?.mergeWith(it) ?: it } ?: capiMediaError,
                connectionLost = other.connectionLost?.let { connectionLost?.mergeWith(it) ?: it } ?: connectionLost,
                downloadedContentOnAirplay = other.downloadedContentOnAirplay?.let {
                    // Each field is passed by name, so this list does not have to follow the order
                    // in which the constructor declares its parameters.
                    downloadedContentOnAirplay?.mergeWith(it) ?: it
                } ?: downloadedContentOnAirplay,
                drmMobile = other.drmMobile?.let { drmMobile?.mergeWith(it) ?: it } ?: drmMobile,
                drmWeb = other.drmWeb?.let { drmWeb?.mergeWith(it) ?: it } ?: drmWeb,
                drmExpired = other.drmExpired?.let { drmExpired?.mergeWith(it) ?: it } ?: drmExpired,
                drmOutputRestricted = other.drmOutputRestricted?.let { drmOutputRestricted?.mergeWith(it) ?: it } ?: drmOutputRestricted,
                drmUsableInFuture = other.drmUsableInFuture?.let { drmUsableInFuture?.mergeWith(it) ?: it } ?: drmUsableInFuture,
                drmDegraded = other.drmDegraded?.let { drmDegraded?.mergeWith(it) ?: it } ?: drmDegraded,
                jailbrokenOrRootedDevice = other.jailbrokenOrRootedDevice?.let {
                    // The receiver's entry is read inside the let only when the argument sets this
                    // field. An entry set only on the receiver passes through the trailing elvis
                    // untouched.
                    jailbrokenOrRootedDevice?.mergeWith(it) ?: it
                } ?: jailbrokenOrRootedDevice,
                liveStreamTimeout = other.liveStreamTimeout?.let { liveStreamTimeout?.mergeWith(it) ?: it } ?: liveStreamTimeout,
                manifestAuthentication = other.manifestAuthentication?.let { manifestAuthentication?.mergeWith(it) ?: it } ?: manifestAuthentication,
                manifestAuthorization = other.manifestAuthorization?.let { manifestAuthorization?.mergeWith(it) ?: it } ?: manifestAuthorization,
                manifestBlackoutConstraints = other.manifestBlackoutConstraints?.let {
                    manifestBlackoutConstraints?.mergeWith(it) ?: it
                } ?: manifestBlackoutConstraints,
                manifestConcurrency = other.manifestConcurrency?.let { manifestConcurrency?.mergeWith(it) ?: it } ?: manifestConcurrency,
                manifestGeolocationConstraints = other.manifestGeolocationConstraints?.let {
                    manifestGeolocationConstraints?.mergeWith(it) ?: it
                } ?: manifestGeolocationConstraints,
                manifestInternalServer = other.manifestInternalServer?.let { manifestInternalServer?.mergeWith(it) ?: it } ?: manifestInternalServer,
                manifestMaliciousBehavior = other.manifestMaliciousBehavior?.let { manifestMaliciousBehavior?.mergeWith(it) ?: it } ?: manifestMaliciousBehavior,
                manifestMinimumSecurity = other.manifestMinimumSecurity?.let { manifestMinimumSecurity?.mergeWith(it) ?: it } ?: manifestMinimumSecurity,
                manifestNotFound = other.manifestNotFound?.let { manifestNotFound?.mergeWith(it) ?: it } ?: manifestNotFound,
                manifestParentalControl = other.manifestParentalControl?.let { manifestParentalControl?.mergeWith(it) ?: it } ?: manifestParentalControl,
                manifestRestrictedProxy = other.manifestRestrictedProxy?.let { manifestRestrictedProxy?.mergeWith(it) ?: it } ?: manifestRestrictedProxy,
                manifestUnauthorizedChannel = other.manifestUnauthorizedChannel?.let { manifestUnauthorizedChannel?.mergeWith(it) ?: it } ?: manifestUnauthorizedChannel,
                mediaSource = other.mediaSource?.let { mediaSource?.mergeWith(it) ?: it } ?: mediaSource,
                mediaCodec = other.mediaCodec?.let { mediaCodec?.mergeWith(it) ?: it } ?: mediaCodec,
                pictureInPictureUnavailableForThisContent =
                    other.pictureInPictureUnavailableForThisContent?.let {
                        // The picture-in-picture entry uses the same rule. The last field below,
                        // platformErrorFallback, uses a plain elvis instead, so when both sides
                        // set it the argument's value replaces the receiver's entirely.
                        pictureInPictureUnavailableForThisContent?.mergeWith(it) ?: it
                    } ?: pictureInPictureUnavailableForThisContent,
                platformPlayerSetup = other.platformPlayerSetup?.let { platformPlayerSetup?.mergeWith(it) ?: it } ?: platformPlayerSetup,
                networkTimeout = other.networkTimeout?.let { networkTimeout?.mergeWith(it) ?: it } ?: networkTimeout,
                timeout = other.timeout?.let { timeout?.mergeWith(it) ?: it } ?: timeout,
                wifiOnly = other.wifiOnly?.let { wifiOnly?.mergeWith(it) ?: it } ?: wifiOnly,
                wifiOnlyAtStart = other.wifiOnlyAtStart?.let { wifiOnlyAtStart?.mergeWith(it) ?: it } ?: wifiOnlyAtStart,
                unknown = other.unknown?.let { unknown?.mergeWith(it) ?: it } ?: unknown,
                platformErrorFallback = other.platformErrorFallback ?: platformErrorFallback,
            )
        } ?: other
