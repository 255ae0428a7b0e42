/*
 * Holds the manifest to play, an optional tracking URL, whether SSAI applies and includes ads, and
 * the seek position.
 */
package ca.zenvazo.jasper.api.ssai

import kotlin.time.Duration

data class SSAIPlaybackInfo(val isSSAI: Boolean,
                            val currentManifestUrl: String,
                            val currentTrackingUrl: String?,
                            val seekToPositionOnManifestSwitch: Duration,
                            val includesInStreamAds: Boolean)
