package ca.zenvazo.jasper.api.config.models

import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperBrandPlayerStreamingControlConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.mergeWith

/**
 * Values set in [other] take precedence; nested configurations are merged onto this one's, or onto their defaults.
 * Returns [other] when there is nothing to merge onto.
 */
fun JasperBrandPlayerConfiguration?.mergeWith(other: JasperBrandPlayerConfiguration): JasperBrandPlayerConfiguration = this?.run {
    JasperBrandPlayerConfiguration(
        maxStreamingQuality = other.maxStreamingQuality ?: this.maxStreamingQuality,
        surroundSoundEnabled = other.surroundSoundEnabled ?: this.surroundSoundEnabled,
        uhdConfiguration = other.uhdConfiguration?.let { uhd ->
            this.uhdConfiguration?.mergeWith(uhd)
                ?: JasperBrandPlayerKillSwitchConfiguration.DEFAULT.mergeWith(uhd)
        } ?: this.uhdConfiguration,
        hdrConfiguration = other.hdrConfiguration?.let { hdr ->
            this.hdrConfiguration?.mergeWith(hdr)
                ?: JasperBrandPlayerHDRConfiguration.DEFAULT.mergeWith(hdr)
        } ?: this.hdrConfiguration,
        advancedSettingsAvailability = other.advancedSettingsAvailability ?: this.advancedSettingsAvailability,
        autoPlayStrategy = other.autoPlayStrategy ?: this.autoPlayStrategy,
        infoOverlayEnabled = other.infoOverlayEnabled ?: this.infoOverlayEnabled,
        pictureInPicture = other.pictureInPicture?.let { pip ->
            this.pictureInPicture?.mergeWith(pip)
                ?: JasperBrandPlayerPictureInPictureConfiguration.DEFAULT.mergeWith(pip)
        } ?: this.pictureInPicture,
        shareEnabled = other.shareEnabled ?: this.shareEnabled,
        zoomEnabled = other.zoomEnabled ?: this.zoomEnabled,
        backArrowEnabled = other.backArrowEnabled ?: this.backArrowEnabled,
        seekForwardEnabled = other.seekForwardEnabled ?: this.seekForwardEnabled,
        seekBackwardEnabled = other.seekBackwardEnabled ?: this.seekBackwardEnabled,
        seekForwardDurationInMilliseconds = other.seekForwardDurationInMilliseconds ?: this.seekForwardDurationInMilliseconds,
        seekBackwardDurationInMilliseconds = other.seekBackwardDurationInMilliseconds ?: this.seekBackwardDurationInMilliseconds,
        fullscreenEnabled = other.fullscreenEnabled ?: this.fullscreenEnabled,
        seekbarEnabled = other.seekbarEnabled ?: this.seekbarEnabled,
        describedVideoEnabled = other.describedVideoEnabled ?: this.describedVideoEnabled,
        loadingTimeoutLimitInSeconds = other.loadingTimeoutLimitInSeconds ?: this.loadingTimeoutLimitInSeconds,
        bufferTimeoutBeforeSeekingToLiveEdgeInMilliseconds = other.bufferTimeoutBeforeSeekingToLiveEdgeInMilliseconds
            ?: this.bufferTimeoutBeforeSeekingToLiveEdgeInMilliseconds,
        overlayVisibilityDurationInMilliseconds = other.overlayVisibilityDurationInMilliseconds
            ?: this.overlayVisibilityDurationInMilliseconds,
        customBrandOverlayZoneEnabled = other.customBrandOverlayZoneEnabled ?: this.customBrandOverlayZoneEnabled,
        jailbreakAndRootDetectionEnabled = other.jailbreakAndRootDetectionEnabled ?: this.jailbreakAndRootDetectionEnabled,
        signInOnAuthenticationErrorEnabled = other.signInOnAuthenticationErrorEnabled ?: this.signInOnAuthenticationErrorEnabled,
        liveSchedule = other.liveSchedule?.let { lsc ->
            this.liveSchedule?.mergeWith(lsc)
                ?: JasperBrandPlayerLiveScheduleConfiguration.DEFAULT.mergeWith(lsc)
        } ?: this.liveSchedule,
        invalidSeasonTrimEnabled = other.invalidSeasonTrimEnabled ?: this.invalidSeasonTrimEnabled,
        outOfSightBehavior = other.outOfSightBehavior?.let { ooc ->
            this.outOfSightBehavior?.mergeWith(ooc)
                ?: JasperBrandPlayerOutOfSightBehaviorConfiguration.DEFAULT.mergeWith(ooc)
        } ?: this.outOfSightBehavior,
        upNext = other.upNext?.let { upNext ->
            this.upNext?.mergeWith(upNext)
                ?: JasperBrandPlayerUpNextConfiguration.DEFAULT.mergeWith(upNext)
        } ?: this.upNext,
        relatedContentEnabled = other.relatedContentEnabled ?: this.relatedContentEnabled,
        watchNextEnabled = other.watchNextEnabled ?: this.watchNextEnabled,
        liveBuffer = other.liveBuffer?.let { lbf ->
            this.liveBuffer?.mergeWith(lbf)
                ?: JasperBrandPlayerLiveBufferConfiguration.DEFAULT.mergeWith(lbf)
        } ?: this.liveBuffer,
        contentSwitcher = other.contentSwitcher?.let { cs ->
            this.contentSwitcher?.mergeWith(cs)
                ?: JasperBrandPlayerContentSwitcherConfiguration.DEFAULT.mergeWith(cs)
        } ?: this.contentSwitcher,
        performanceRestrictions = other.performanceRestrictions?.let { pr ->
            this.performanceRestrictions?.mergeWith(pr)
                ?: JasperBrandPlayerPerformanceRestrictionsConfiguration.DEFAULT.mergeWith(pr)
        } ?: this.performanceRestrictions,
        shareSocialMedia = other.shareSocialMedia?.let { ssm ->
            this.shareSocialMedia?.mergeWith(ssm)
                ?: JasperBrandPlayerShareSocialMediaConfiguration.DEFAULT.mergeWith(ssm)
        } ?: this.shareSocialMedia,
        playbackSpeed = other.playbackSpeed?.let { ps ->
            this.playbackSpeed?.mergeWith(ps)
                ?: JasperBrandPlayerPlaybackSpeedConfiguration.DEFAULT.mergeWith(ps)
        } ?: this.playbackSpeed,
        extraTracksToggleEnabled = other.extraTracksToggleEnabled ?: this.extraTracksToggleEnabled,
        bookmark = other.bookmark?.let { bm ->
            this.bookmark?.mergeWith(bm)
                ?: JasperBrandPlayerBookmarkConfiguration.DEFAULT.mergeWith(bm)
        } ?: this.bookmark,
        concurrency = other.concurrency?.let { conc ->
            this.concurrency?.mergeWith(conc)
                ?: JasperBrandPlayerConcurrencyConfiguration.DEFAULT.mergeWith(conc)
        } ?: this.concurrency,
        blackout = other.blackout?.let { bo ->
            this.blackout?.mergeWith(bo)
                ?: JasperBrandPlayerBlackoutConfiguration.DEFAULT.mergeWith(bo)
        } ?: this.blackout,
        closedCaptions = other.closedCaptions?.let { cc ->
            this.closedCaptions?.mergeWith(cc)
                ?: JasperBrandPlayerClosedCaptionsConfiguration.DEFAULT.mergeWith(cc)
        } ?: this.closedCaptions,
        airplay = other.airplay?.let { ap ->
            this.airplay?.mergeWith(ap)
                ?: JasperBrandPlayerAirplayConfiguration.DEFAULT.mergeWith(ap)
        } ?: this.airplay,
        skipBreaks = other.skipBreaks?.let { sb ->
            this.skipBreaks?.mergeWith(sb)
                ?: JasperBrandSkipBreaksConfiguration.DEFAULT.mergeWith(sb)
        } ?: this.skipBreaks,
        trickPlay = other.trickPlay?.let { tp ->
            this.trickPlay?.mergeWith(tp)
                ?: JasperBrandPlayerTrickPlayConfiguration.DEFAULT.mergeWith(tp)
        } ?: this.trickPlay,
        streamingControl = other.streamingControl?.let { sc ->
            this.streamingControl?.mergeWith(sc)
                ?: JasperBrandPlayerStreamingControlConfiguration.DEFAULT.mergeWith(sc)
        } ?: this.streamingControl,
        httpBackoffPolicy = other.httpBackoffPolicy?.let { hbp ->
            this.httpBackoffPolicy?.mergeWith(hbp)
                ?: JasperBrandPlayerHttpBackoffPolicyConfiguration.DEFAULT.mergeWith(hbp)
        } ?: this.httpBackoffPolicy,
        showTitleOnPreview = other.showTitleOnPreview ?: this.showTitleOnPreview,
        multiplexButtonEnabled = other.multiplexButtonEnabled ?: this.multiplexButtonEnabled,
        useTimeOfDayAsLiveTimestamp = other.useTimeOfDayAsLiveTimestamp ?: this.useTimeOfDayAsLiveTimestamp,
        loadingIndicatorDisplayDelayInMilliseconds = other.loadingIndicatorDisplayDelayInMilliseconds
            ?: this.loadingIndicatorDisplayDelayInMilliseconds,
        restartButtonEnabled = other.restartButtonEnabled ?: this.restartButtonEnabled,
        nextEpisodeButtonEnabled = other.nextEpisodeButtonEnabled ?: this.nextEpisodeButtonEnabled,
        languageDisplay = other.languageDisplay?.filterKeys { it.isNotEmpty() } ?: this.languageDisplay,
        watchPreferences = other.watchPreferences?.let { wp ->
            this.watchPreferences?.mergeWith(wp)
                ?: JasperBrandPlayerWatchPreferencesConfiguration.DEFAULT.mergeWith(wp)
        } ?: this.watchPreferences,
        manifestExpiration = other.manifestExpiration?.let { me ->
            this.manifestExpiration?.mergeWith(me)
                ?: JasperBrandPlayerManifestExpirationConfiguration.DEFAULT.mergeWith(me)
        } ?: this.manifestExpiration,
    )
} ?: other
