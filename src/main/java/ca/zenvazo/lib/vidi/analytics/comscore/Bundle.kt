/*
 * Bundle extensions that turn player and ad event extras into comScore values. Durations and
 * positions arrive in seconds and leave in milliseconds, and absent text fields become
 * UNKNOWN_FIELD. Media type codes, content metadata and ad metadata are all derived from the same
 * keys, so ad metadata embeds the content metadata of the same bundle.
 */
package ca.zenvazo.lib.vidi.analytics.comscore

import android.os.Bundle

import com.comscore.streaming.AdvertisementMetadata
import com.comscore.streaming.ContentMetadata

const val MILLIS_IN_SEC = 1000

const val LIVE_MEDIA_CLASSIFICATION = "vc13"
const val LONG_CONTENT_MEDIA_CLASSIFICATION = "vc12"
const val SHORT_CONTENT_MEDIA_CLASSIFICATION = "vc11"
const val PRE_ROLL_MEDIA_CLASSIFICATION = "va11"
const val MID_ROLL_MEDIA_CLASSIFICATION = "va12"
const val POST_ROLL_MEDIA_CLASSIFICATION = "va13"

const val UNKNOWN_FIELD = "*null"

const val SHORT_FORM_CONTENT_DURATION_SECONDS = 600 // 10min * 60sec

/**
 * Ads carry fractional seconds and content carries whole seconds, so 12.5 becomes 12500 ms; a
 * missing key reads as 0.
 */
fun Bundle.getClipDuration(isAd: Boolean): Long =
    if (isAd) {
      (this.getDouble("ad_duration") * MILLIS_IN_SEC).toLong()
    } else {
      this.getLong("duration") * MILLIS_IN_SEC
    }

/**
 * Parts that are not pure digits are dropped before indexing, so "1920,1080" gives (1920, 1080), "
 * 1080" is dropped because of the space, and fewer than two numeric parts gives null.
 */
val Bundle.videoResolution: Pair<Int, Int>?
  get() = this.getValue("video_resolution")?.split(",")
      ?.filter { it.matches("\\d+".toRegex()) }
      ?.takeIf { it.size > 1 }
      ?.let {
        Pair(it[0].toInt(), it[1].toInt())
      }

/**
 * Stringifies a value of any type, so numbers and booleans stored under the key are returned as
 * text.
 */
fun Bundle.getValue(key: String): String? =
    if (this.containsKey(key)) {
      this.get(key)?.toString()
    } else {
      null
    }

/**
 * Only trailing empty pieces are removed, so "20:30:" still yields (20, 30); the first two pieces
 * are parsed with toInt.
 */
val Bundle.formattedBroadcastTime: Pair<Int, Int>?
  get() = this.getString("broadcast_time")
      ?.split(":")
      ?.let { time ->
        time
            .dropLastWhile { it.isEmpty() && !it.matches("\\d+".toRegex()) }
            .takeIf { it.size > 1 }
      }
      ?.let { Pair(it[0].toInt(), it[1].toInt()) }

fun Bundle.isContentLive() = this.getBoolean("is_live", false)

internal val Bundle.totalSegments: Int?
  get() = getIntValue("totalSegments")

internal val Bundle.currentSegment: Int?
  get() = getIntValue("segmentsNumber")

/**
 * A present value is cast to Int, so a value stored as another type throws ClassCastException
 * instead of returning null.
 */
fun Bundle.getIntValue(key: String) =
    if (this.containsKey(key)) {
      this[key] as Int
    } else {
      null
    }

/**
 * A show name with season 3 and episode 12 yields "Show-S03-E12"; missing numbers read as 0,
 * giving "S00" and "E00".
 */
val Bundle.formattedShowInfo: String
  get() = this.getString("show_name", null)?.let { showName ->
    val season = this.getInt("season_no")
    val episode = this.getInt("episode_no")
    "$showName-S${if (season > 9) season else "0$season"}-E${if (episode > 9) episode else "0$episode"}"
  } ?: UNKNOWN_FIELD

val Bundle.adMetadata: AdvertisementMetadata
  get() = AdvertisementMetadata.Builder().apply {
    mediaType(getMediaType(true))
    relatedContentMetadata(contentMetadata)
    getValue("ad_id")?.let(::uniqueId)
    length(getClipDuration(true))
    classifyAsAudioStream(false)
    getValue("ad_title")?.let(::title)
    videoResolution?.let { videoDimensions(it.first, it.second) }
  }.build()

val Bundle.contentMetadata: ContentMetadata
  get() {
    val isLive = isContentLive()
    val brandName = getValue("brand_name")
    return ContentMetadata.Builder().apply {
      // Without this key the builder keeps its own media type, because getMediaType would
      // otherwise report 100.
      if (this@contentMetadata.containsKey("capi_media_type")) {
        mediaType(getMediaType(false))
      }
      uniqueId(getValue("video_id"))
      length(getClipDuration(false))
      dictionaryClassificationC3(brandName)
      dictionaryClassificationC4(getValue("destination"))
      dictionaryClassificationC6(formattedShowInfo)
      stationTitle(brandName)
      // Live content with channel 42 reports "42"; on-demand content, or a channel id of 0 or
      // below, reports UNKNOWN_FIELD.
      this@contentMetadata.getInt("channel_id").let { channelId ->
        stationCode(
            if (channelId > 0 && isLive) {
              "$channelId"
            } else {
              UNKNOWN_FIELD
            }
        )
      }
      publisherName(brandName)
      getValue("show_name")?.takeIf { !isLive }?.let(::programTitle)
      getValue("media_id")?.let(::programId)
      getValue("episode_name")?.takeIf { !isLive }?.let(::episodeTitle)
      getValue("episode_no")?.let(::episodeNumber)
      getValue("season_no")?.let(::episodeSeasonNumber)
      // Runs after the string-based call, so a positive Int episode overrides it; an episode
      // stored as a String reads as 0 here and the earlier value stays.
      this@contentMetadata.getInt("episode_no").takeIf { it > 0 }?.let { episodeNumber("$it") }
      getValue("genre")?.let(::genreName)
      formattedBroadcastTime?.let { timeOfTvAiring(it.first, it.second) }
      videoResolution?.let { videoDimensions(it.first, it.second) }
      totalSegments?.let { totalSegments(it) }
    }.build()
  }

/**
 * Elapsed seconds become milliseconds; a null bundle or a missing key yields -1.
 */
fun Bundle?.getPosition() = this
    ?.let { if (containsKey("elapsed_time")) getLong("elapsed_time") * MILLIS_IN_SEC else null }
    ?: -1L

// comScore media type codes: 1xx for content, 2xx for ads
fun Bundle.getMediaType(isAd: Boolean): Int =
    when {
      // The live check comes first, so live ads get 221 whatever their roll, and live content gets
      // 113, the same code as "stream".
      getBoolean("is_live") -> if (isAd) 221 else 113

      isAd -> when (getString("roll", "")) {
        "pre_roll" -> 211
        "mid_roll" -> 212
        "post_roll" -> 213
        else -> 200
      }

      else -> when (getValue("capi_media_type")) {
        null -> 100
        "stream" -> 113
        "feature" -> 112
        else -> 111
      }
    }
