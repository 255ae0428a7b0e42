/*
 * Adapts a CapiContent record and its CapiContentPackage into the player's VideoMetadata. Most
 * getters read straight from those two objects or from constructor fields. Everything else is
 * flattened once into an extras Bundle: the public constructor computes it with buildExtras and
 * hands it to the private primary constructor. Parcelling writes the fields and that finished
 * Bundle, and createFromParcel feeds them back through the private constructor, so extras are
 * restored rather than rebuilt. writeToParcel and createFromParcel must keep exactly the same
 * field order.
 */
package ca.zenvazo.lib.vidi.video

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import ca.zenvazo.lib.brand.bean.SkipBreaksConfig
import ca.zenvazo.lib.vidi.capi.contents.CapiContent
import ca.zenvazo.lib.vidi.capi.packages.CapiContentPackage
import ca.zenvazo.lib.vidi.model.Chapter
import ca.zenvazo.lib.vidi.player.ads.PauseAd
import ca.zenvazo.lib.vidi.player.metadata.BreakHandler
import ca.zenvazo.lib.vidi.player.metadata.BreakInfo
import ca.zenvazo.lib.vidi.player.metadata.ContentRating
import ca.zenvazo.lib.vidi.player.metadata.PromptInfo
import ca.zenvazo.lib.vidi.player.metadata.Rating
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.util.log.Log
import java.io.Serializable

/**
 * The primary constructor holds only what the getters need plus a ready-made extras Bundle, and is
 * reached from the public constructor and from createFromParcel.
 */
data class AxisVideoMetadata private constructor(
    private val capiContent: CapiContent,
    private val capiContentPackage: CapiContentPackage,
    var capiConstraints: CapiContentPackage.Constraints?,
    private val contentLanguage: Language,
    private val playbackLanguage: Language,
    private val lastPlaybackPosition: Int,
    private val upNextPromptInfo: PromptInfo?,
    private val chapters: List<Chapter>,
    private val manifestUri: Uri,
    private val imaUri: Uri?,
    private val captioningUri: Uri? = null,
    private var extras: Bundle
) : VideoMetadata {

    private val log = Log.getInstance(AxisVideoMetadata::class.java.simpleName)

    /**
     * Many inputs here (auth params, brand strings, feature flags, pause ad, skip-breaks config)
     * are not kept as fields; they exist afterwards only as keys in the Bundle built by
     * buildExtras before delegation.
     */
    constructor(
        capiContent: CapiContent,
        capiContentPackage: CapiContentPackage,
        authParams: Map<String, String>,
        capiConstraints: CapiContentPackage.Constraints?,
        brandDestination: String,
        brandName: String,
        videoLanguage: String,
        contentLanguage: Language,
        playbackLanguage: Language,
        lastPlaybackPosition: Int,
        channel: String?,
        showCellularStreamingMessage: Boolean,
        upNextPromptInfo: PromptInfo?,
        chapters: List<Chapter>,
        isEpisodeListEnabled: Boolean,
        isEndScreenEnabled: Boolean,
        analyticsExtras: Bundle?,
        manifestUri: Uri,
        manifestHost: String,
        imaUri: Uri?,
        pauseAd: PauseAd?,
        audioCapturePolicy : Int?,
        captioningUri: Uri? = null,
        skipBreaksConfig : SkipBreaksConfig?
    ) : this(
        capiContent,
        capiContentPackage,
        capiConstraints,
        contentLanguage,
        playbackLanguage,
        lastPlaybackPosition,
        upNextPromptInfo,
        chapters,
        manifestUri,
        imaUri,
        captioningUri,
        buildExtras(
            capiContent,
            capiContentPackage,
            authParams,
            capiConstraints,
            brandDestination,
            brandName,
            videoLanguage,
            manifestHost,
            channel,
            showCellularStreamingMessage,
            upNextPromptInfo,
            chapters,
            isEpisodeListEnabled,
            isEndScreenEnabled,
            analyticsExtras,
            pauseAd,
            audioCapturePolicy,
            skipBreaksConfig
        )
    )

    override fun getId(): String {
        return capiContent.id.toString()
    }

    override fun getBrandName(): String? {
        // buildExtras stores brand_name only when brandName is non-blank, so this is null for a
        // blank name.
        return extras.getString("brand_name")
    }

    override fun getGenre(): String? {
        // Null when genres is null; for example ["Drama", "Comedy"] becomes "Drama,Comedy".
        return capiContent.genres?.joinToString(",")
    }

    override fun getMediaType(): String? {
        return capiContent.type
    }

    override fun getImageUri(): Uri? {
        // Takes the first image typed "thumbnail" that has a URL, and returns null when no image
        // matches.
        return capiContent.images
            ?.firstOrNull { it.type == "thumbnail" && it.url != null }
            ?.url
            ?.toUri()
    }

    override fun getTitle(): String? {
        return capiContent.name
    }

    override fun getShowName(): String? {
        return capiContent.media?.name
    }

    override fun getSeason(): Int {
        // A missing season is reported as 0.
        return capiContent.season?.number ?: 0
    }

    override fun getEpisode(): Int {
        return capiContent.episode
    }

    override fun getDuration(): Long {
        return capiContentPackage.duration.toLong()
    }

    override fun getEpisodeName(): String? {
        // Returns the same value as getTitle.
        return capiContent.name
    }

    override fun getDescription(): String? {
        return capiContent.description
    }

    override fun getUri(): Uri? {
        return manifestUri
    }

    override fun getAdUri(): Uri? {
        return imaUri
    }

    override fun getLicenseUri(): Uri? {
        // The same fixed license URI is returned for every content item.
        return "https://license.media-provider.example/widevine".toUri()
    }

    override fun getVttUri(): Uri? {
        return captioningUri
    }

    override fun getVttLang(): String? {
        // No caption language is ever supplied, even when getVttUri is non-null.
        return null
    }

    override fun getCreditsTime(): Long {
        return 0L
    }

    override fun getLastPosition(): Long {
        return lastPlaybackPosition.toLong()
    }

    override fun isLive(): Boolean {
        // Whether playback is live is decided only by a content type of "stream".
        return capiContent.type == "stream"
    }

    override fun isLocked(): Boolean {
        // Locked only when authentication is present and is_required is true; missing
        // authentication counts as unlocked.
        return capiContent.authentication?.is_required == true
    }

    override fun isBlackoutAllowed(): Boolean {
        // Missing constraints or blackout data yields false.
        return capiConstraints?.blackout?.isAllowed == true
    }

    override fun getExtras(): Bundle {
        return extras
    }

    override fun getRatings(): Map<Rating.Type, Rating> {
        // Holds at most two entries, AGVOT and QFR, and both share the same warning codes;
        // warnings with a null Code are dropped.
        val ratings = mutableMapOf<Rating.Type, Rating>()
        val warnings = capiContent.ratingsWarning?.mapNotNull { it.Code }.orEmpty()
        capiContent.agvotRating?.let { agvotRating ->
            ratings[Rating.Type.AGVOT] = ContentRating(agvotRating, warnings)
        }
        capiContent.qfrRating?.let { qfrRating ->
            ratings[Rating.Type.QFR] = ContentRating(qfrRating, warnings)
        }
        return ratings
    }

    override fun getContentLanguage(): Language {
        return contentLanguage
    }

    override fun getPlaybackLanguage(): Language {
        return playbackLanguage
    }

    override fun getBroadcastDate(): String? {
        return capiContent.broadcastDate
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel data carries no field names, so this write order is the read order
        // createFromParcel depends on.
        dest.writeSerializable(capiContent)
        dest.writeSerializable(capiContentPackage)
        dest.writeSerializable(capiConstraints)
        // Languages travel as enum names and are turned back with valueOf on read.
        dest.writeString(contentLanguage.name)
        dest.writeString(playbackLanguage.name)
        dest.writeInt(lastPlaybackPosition)
        dest.writeSerializable(upNextPromptInfo)
        // The cast throws ClassCastException if the list's runtime class is not Serializable,
        // unlike buildExtras, which uses as? and stores null instead.
        dest.writeSerializable(chapters as Serializable)
        dest.writeParcelable(manifestUri, flags)
        dest.writeParcelable(imaUri, flags)
        dest.writeParcelable(captioningUri, flags)
        // Writing the Bundle keeps every derived key, so the receiving side needs none of the
        // public constructor's inputs.
        dest.writeBundle(extras)
    }

    override fun describeContents(): Int {
        return 0
    }

    private fun String.toUri(): Uri = Uri.parse(this)

    /**
     * Named CREATOR so the Parcelable framework finds it as the creator field; buildExtras lives
     * here because it must run inside the delegation call, before any instance exists.
     */
    companion object CREATOR : Parcelable.Creator<AxisVideoMetadata> {
        private fun buildExtras(
            capiContent: CapiContent,
            capiContentPackage: CapiContentPackage,
            authParams: Map<String, String>,
            capiConstraints: CapiContentPackage.Constraints?,
            brandDestination: String,
            brandName: String,
            videoLanguage: String,
            manifestHost: String,
            channel: String?,
            showCellularStreamingMessage: Boolean,
            upNextPromptInfo: PromptInfo?,
            chapters: List<Chapter>,
            isEpisodeListEnabled: Boolean,
            isEndScreenEnabled: Boolean,
            analyticsExtras: Bundle?,
            pauseAd: PauseAd?,
            audioCapturePolicy : Int?,
            skipBreaksConfig: SkipBreaksConfig?
        ): Bundle = Bundle().apply {
            // Throughout this Bundle, many keys are written only when their source is non-null or
            // non-blank, so readers must treat an absent key as missing data.
            putInt("package_Id", capiContentPackage.id)
            // putString stores the key even when ownerName is null.
            putString("originator", capiContent.owner?.ownerName)
            // season_id is written whenever a season exists, while its name is added only when it
            // is non-blank.
            capiContent.season?.let { season ->
                putInt("season_id", season.id)
                season.name
                    ?.takeIf { it.isNotBlank() }
                    ?.let { seasonName -> putString("season", seasonName) }
            }
            capiContent.media?.let { media ->
                putInt("media_id", media.id)
            }
            capiContent.type
                ?.takeIf { it.isNotBlank() }
                ?.let { type -> putString("show_type", type) }
            brandName.takeIf { it.isNotBlank() }?.let { name -> putString("brand_name", name) }
            brandDestination.takeIf { it.isNotBlank() }?.let { destination -> putString("destination", destination) }

            // Holds "NA" when authentication is missing, not required or has no resources;
            // resource codes "A" and "B" give "A,B".
            putString(
                "capi_auth_resources",
                capiContent.authentication
                    ?.takeIf { it.is_required }
                    ?.resources
                    ?.joinToString(",") { it.resource_code }
                    ?: "NA"
            )

            // Unlike refresh_token below, ais_id is always written, with a null value when the map
            // lacks it.
            putString("ais_id", authParams["ais_id"])
            authParams["refresh_token"]?.let {
                putString("refresh_token", it)
            }
            manifestHost.takeIf { it.isNotBlank() }?.let { host ->
                putString("manifest_host", host)
            }
            putBoolean("player_loe_button_enabled", isEpisodeListEnabled)
            putBoolean("player_end_screen_enabled", isEndScreenEnabled)

            capiContent.omniture
                ?.takeIf { it.isNotBlank() }
                ?.let { omniture -> putString("omniture", omniture) }

            capiContent.media
                ?.type
                ?.takeIf { it.isNotBlank() }
                ?.let { putString("capi_media_type", it) }

            // Only the first revShare entry is examined, and only the code "SOVA" is recorded:
            // "SOVA-Y" when exclusive, "SOVA-N" otherwise.
            capiContentPackage.revShare
                ?.takeIf { it.isNotEmpty() }
                ?.get(0)
                ?.apply {
                    revShareCode
                        ?.takeIf { it == "SOVA" }
                        ?.also { code ->
                            putString(
                                "revshare omniture",
                                code + if (isExclusive) "-Y" else "-N"
                            )
                        }
                }

            // DRM is assumed whenever the security type is non-blank; null constraints or security
            // give false.
            putBoolean(
                "is_drm",
                capiConstraints?.security?.type.isNullOrBlank().not()
            )

            channel?.takeIf { it.isNotBlank() }?.let { channelCode ->
                putString("channel", channelCode)
            }
            // The comscoreId is narrowed with toInt() before storing.
            capiContent.capiChannelAffiliate?.comscoreId?.let { id ->
                putInt("channel_id", id.toInt())
            }

            putBoolean("show_cellular_stream_msg", showCellularStreamingMessage)
            putSerializable("upnext_promptInfo", upNextPromptInfo)

            // Only the first tag's name is used as the affiliate code.
            capiContent.tags
                ?.firstOrNull()
                ?.let { putString("channel_affiliate_code", it.name) }

            putSerializable("chapters", chapters as? Serializable)

            capiContent.broadcastTime
                ?.takeIf { it.isNotBlank() }
                ?.let { putString("broadcast_time", it) }

            // Counts as authenticated with a "jwt" entry, or with both "ai" and "az"; "ai" alone
            // gives false.
            putBoolean(
                "authentication_status",
                authParams.containsKey("jwt") || (authParams.containsKey("ai") && authParams.containsKey("az"))
            )

            putSerializable("pause_ad_unit_id", pauseAd)
            putString("affiliate_id", authParams["affiliate"])
            putString("auth_subscription", authParams["subscription_type"])
            putString("auth_maturity", authParams["maturity"])

            // The audio capture policy is stored only on API level 29 (Q) and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                audioCapturePolicy?.let {
                    putInt("audio_capture_policy", it)
                }
            }

            // Player related args.
            putString("videoLanguage", videoLanguage)

            // putAll runs after every other key, so an analytics entry with the same name
            // overwrites the value set above.
            analyticsExtras?.let {
                putAll(it)
            }
            // With null or empty capiBreaks no content_breaks key is written; otherwise breaks are
            // kept only if their lowercased type is listed in skipBreaksConfig.enable, and an
            // empty filtered list is still passed on to the handler.
            capiContentPackage.capiBreaks
                ?.takeIf { it.isNotEmpty() }
                ?.let { breaks ->
                    breaks.filter { breakItem ->
                        skipBreaksConfig?.enable?.contains(breakItem.breakType.lowercase()) == true
                    }
                }
                ?.let { filteredBreaks ->
                    val validBreakInfo = mutableListOf<BreakInfo>()
                    // Breaks with null times are skipped, but a break that getValidBreakInfo
                    // rejects clears everything collected so far: valid A, rejected B, valid C
                    // leaves only [C].
                    filteredBreaks.forEach { breakItem ->
                        breakItem.breakTimes?.let { breakTimes ->
                            BreakInfo.getValidBreakInfo(
                                breakTimes.start,
                                breakTimes.end,
                                breakItem.breakType,
                                capiContentPackage.duration.toInt()
                            )?.let { breakInfo ->
                                validBreakInfo.add(breakInfo)
                            } ?: validBreakInfo.clear()
                        }
                    }

                    // Validity is checked against the package duration converted to Int, and the
                    // list is wrapped by BreakHandler.getValidHandler before storing.
                    putSerializable(
                        "content_breaks",
                        BreakHandler.getValidHandler(validBreakInfo)
                    )
                }

        }

        // Reads each value in exactly the order writeToParcel wrote it.
        override fun createFromParcel(source: Parcel): AxisVideoMetadata {
            val capiContent = source.readSerializable() as CapiContent
            val capiContentPackage = source.readSerializable() as CapiContentPackage
            val capiConstraints = source.readSerializable() as CapiContentPackage.Constraints?
            val contentLanguage = Language.valueOf(source.readString() ?: Language.EN.name)
            // Like contentLanguage, a null string falls back to EN; an unrecognised name makes
            // valueOf throw IllegalArgumentException.
            val playbackLanguage = Language.valueOf(source.readString() ?: Language.EN.name)
            val lastPlaybackPosition = source.readInt()
            val upNextPromptInfo = source.readSerializable() as PromptInfo?
            val chapters = source.readSerializable() as List<Chapter>
            // manifestUri is always written non-null, so !! only fails on a corrupt or mismatched
            // parcel.
            val manifestUri = source.readParcelable<Uri>(Uri::class.java.classLoader)!!
            val imaUri = source.readParcelable<Uri?>(Uri::class.java.classLoader)
            val captioningUri = source.readParcelable<Uri?>(Uri::class.java.classLoader)
            // The class's own loader is given so that Serializable values inside the Bundle, such
            // as chapters and prompt info, can be resolved.
            val extras = source.readBundle(AxisVideoMetadata::class.java.classLoader)!!

            // Calls the private constructor directly so the parcelled extras are kept as-is
            // instead of being recomputed.
            return AxisVideoMetadata(
                capiContent,
                capiContentPackage,
                capiConstraints,
                contentLanguage,
                playbackLanguage,
                lastPlaybackPosition,
                upNextPromptInfo,
                chapters,
                manifestUri,
                imaUri,
                captioningUri,
                extras
            )
        }

        // Required by Parcelable.Creator for typed arrays; every slot starts null.
        override fun newArray(size: Int): Array<AxisVideoMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
