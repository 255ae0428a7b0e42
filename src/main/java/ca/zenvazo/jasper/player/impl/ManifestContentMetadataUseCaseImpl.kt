/*
 * Fetches a streaming manifest through ManifestDataAdapter and pulls segment length and video
 * track details out of it by matching lines of text, without a full XML or playlist parser.
 * Content that mentions an MPD element anywhere is read as DASH. Otherwise, content that opens
 * with the EXTM3U tag is read as HLS, and HLS may need a second fetch of the first variant
 * playlist when the fetched playlist has no target duration. Invalid parameters, a failed first
 * fetch, empty or unrecognised content and exceptions thrown while parsing all resolve to
 * ManifestContentMetadata.notSet rather than rejecting. Each field is filled only when its flag in
 * Parameters is set.
 */
package ca.zenvazo.jasper.player.impl

import ca.zenvazo.jasper.api.adapter.ManifestDataAdapter
import ca.zenvazo.jasper.player.ManifestContentMetadataUseCase
import ca.zenvazo.jasper.player.models.ManifestContentMetadata
import ca.zenvazo.jasper.player.models.ManifestContentMetadata.VideoTrack
import com.dralanor.trikot.streams.reactive.promise.Promise

internal class ManifestContentMetadataUseCaseImpl(
    private val manifestDataAdapter: ManifestDataAdapter,
) : ManifestContentMetadataUseCase {
    override fun getManifestContentMetadata(
        manifestUrl: String,
        parameters: ManifestContentMetadataUseCase.Parameters,
    ): Promise<ManifestContentMetadata> {
        // Invalid parameters return before any fetch, so the adapter is not called for them.
        if (!parameters.isValid) {
            return Promise.resolve(ManifestContentMetadata.notSet)
        }
        return manifestDataAdapter.fetchContentManifest(manifestUrl)
            .onSuccessReturn { manifestContent ->
                parseManifestContent(
                    manifestUrl = manifestUrl,
                    manifestContent = manifestContent,
                    includes = parameters,
                )
            }.onErrorReturn {
                // A fetch error is turned into notSet, so this path resolves instead of rejecting.
                Promise.resolve(ManifestContentMetadata.notSet)
            }
    }

    private fun parseManifestContent(
        manifestUrl: String,
        manifestContent: String,
        includes: ManifestContentMetadataUseCase.Parameters,
    ): Promise<ManifestContentMetadata> {
        // An empty body cannot be classified, so it is treated like unrecognised content.
        if (manifestContent.isEmpty()) return Promise.resolve(ManifestContentMetadata.notSet)

        // Any exception thrown while classifying or parsing synchronously here becomes notSet.
        return try {
            when {
                // DASH is tested first, so a playlist whose text also contains <MPD is treated as
                // DASH.
                isDashManifest(manifestContent) -> Promise.resolve(buildMetadata(manifestContent, includes))
                isHlsManifest(manifestContent) -> parseHlsMetadata(manifestUrl, manifestContent, includes)
                else -> Promise.resolve(ManifestContentMetadata.notSet)
            }
        } catch (e: Exception) {
            Promise.resolve(ManifestContentMetadata.notSet)
        }
    }

    /**
     * This is a case-insensitive substring check anywhere in the text, not only at the root
     * element.
     */
    private fun isDashManifest(manifest: String): Boolean =
        manifest.contains("<MPD", ignoreCase = true)

    /**
     * Leading whitespace is ignored, but otherwise the tag must come first, and the check is
     * case-sensitive.
     */
    private fun isHlsManifest(manifest: String): Boolean =
        manifest.trimStart().startsWith("#EXTM3U")

    /**
     * This is the synchronous DASH path: each field is parsed only when its flag is set and is
     * null otherwise.
     */
    private fun buildMetadata(
        manifest: String,
        includes: ManifestContentMetadataUseCase.Parameters,
    ): ManifestContentMetadata =
        ManifestContentMetadata(
            segmentLengthInSecond = if (includes.segmentLength) parseSegmentTemplateDuration(manifest) else null,
            videoTracks = if (includes.videoTracks) parseVideoTracks(manifest) else null,
        )

    /**
     * Reads only the first line mentioning SegmentTemplate and needs a timescale on that same
     * line. Example: timescale="90000" duration="180000" gives 2.0 seconds. Without a duration on
     * that line, the first d value in the next nine lines is used, stopping at the closing tag, so
     * d="270000" gives 3.0.
     */
    private fun parseSegmentTemplateDuration(manifest: String): Float? {
        val lines = manifest.lines()
        val timescaleRegex = """timescale="(\d+)"""".toRegex()
        val durationRegex = """duration="(\d+)"""".toRegex()
        val sRegex = """d="(\d+)"""".toRegex()
        val templateIndex = lines.indexOfFirst { it.contains("SegmentTemplate") }
        if (templateIndex == -1) return null
        val templateLine = lines[templateIndex]
        val timescale =
            timescaleRegex
                .find(templateLine)
                ?.groupValues
                ?.getOrNull(1)
                ?.toLongOrNull() ?: return null
        // Guards the divisions below against a zero or negative timescale.
        if (timescale <= 0) return null
        // Duration attribute present on the SegmentTemplate line
        durationRegex.find(templateLine)?.groupValues?.getOrNull(1)?.toLongOrNull()?.let {
            return it.toFloat() / timescale
        }
        // Otherwise scan the next few lines for a d attribute
        val endIndex = minOf(templateIndex + 10, lines.size)
        for (i in templateIndex + 1 until endIndex) {
            val line = lines[i]
            if (line.contains("</SegmentTemplate>")) break
            sRegex.find(line)?.groupValues?.getOrNull(1)?.toLongOrNull()?.let {
                return it.toFloat() / timescale
            }
        }
        return null
    }

    /**
     * Each line holding a Representation tag counts as one track when it is marked video itself or
     * sits under a video AdaptationSet. Attributes are read only from that one line, so any that
     * wrap onto later lines come back null.
     */
    private fun parseVideoTracks(manifest: String): List<VideoTrack> {
        val videoTracks = mutableListOf<VideoTrack>()
        val lines = manifest.lines()
        lines.forEachIndexed { index, line ->
            val repLine = line.trim()
            if (repLine.contains("<Representation")) {
                val hasVideoContentType = repLine.contains("contentType=\"video\"")
                val isInVideoAdaptationSet = isInVideoAdaptationSet(lines, index)
                if (hasVideoContentType || isInVideoAdaptationSet) {
                    videoTracks.add(
                        VideoTrack(
                            id = getAttribute(repLine, "id"),
                            codecs = getAttribute(repLine, "codecs"),
                            supplementalCodecs = getAttribute(repLine, "supplementalCodecs"),
                            width = getAttribute(repLine, "width")?.toIntOrNull(),
                            height = getAttribute(repLine, "height")?.toIntOrNull(),
                        ),
                    )
                }
            }
        }
        return videoTracks
    }

    /**
     * Walks upward from the Representation line, including it, to the nearest AdaptationSet
     * opening tag, and returns true only if that line carries contentType="video". Reaching a
     * closing AdaptationSet tag first, or the top of the document, gives false.
     */
    private fun isInVideoAdaptationSet(
        lines: List<String>,
        representationIndex: Int,
    ): Boolean {
        for (i in representationIndex downTo 0) {
            val line = lines[i].trim()
            if (line.contains("<AdaptationSet") && line.contains("contentType=\"video\"")) return true
            if (line.contains("</AdaptationSet>") ||
                (line.contains("<AdaptationSet") && !line.contains("contentType=\"video\""))
            ) {
                break
            }
        }
        return false
    }

    /**
     * The word boundary stops a name from matching inside a longer one: width does not match the
     * tail of bandwidth. The name goes into the pattern unescaped, which suits the plain names
     * passed here. Returns the first match, or null when the attribute is absent.
     */
    private fun getAttribute(
        xmlLine: String,
        attributeName: String,
    ): String? =
        """\b$attributeName="([^"]*)"""".toRegex().find(xmlLine)?.groupValues?.getOrNull(
            1,
        )

    /**
     * Video tracks are read from the fetched playlist first, so every branch below returns them.
     * Segment length comes from its own target duration when present. Otherwise the first variant
     * playlist is fetched and its target duration is used. If that fetch fails or no variant is
     * found, the length is null but the tracks are kept.
     */
    private fun parseHlsMetadata(
        manifestUrl: String,
        manifestContent: String,
        includes: ManifestContentMetadataUseCase.Parameters,
    ): Promise<ManifestContentMetadata> {
        val videoTracks = if (includes.videoTracks) parseHlsVideoTracks(manifestContent) else null
        if (!includes.segmentLength) {
            return Promise.resolve(ManifestContentMetadata(segmentLengthInSecond = null, videoTracks = videoTracks))
        }
        parseTargetDuration(manifestContent)?.let { duration ->
            return Promise.resolve(ManifestContentMetadata(segmentLengthInSecond = duration, videoTracks = videoTracks))
        }
        val mediaPlaylistUrl = findMediaPlaylistUrl(manifestUrl, manifestContent)
        if (mediaPlaylistUrl != null) {
            return manifestDataAdapter.fetchContentManifest(mediaPlaylistUrl)
                .onSuccessReturn { mediaContent ->
                    Promise.resolve(
                        ManifestContentMetadata(
                            segmentLengthInSecond = parseTargetDuration(mediaContent),
                            videoTracks = videoTracks,
                        ),
                    )
                }.onErrorReturn {
                    Promise.resolve(ManifestContentMetadata(segmentLengthInSecond = null, videoTracks = videoTracks))
                }
        }
        return Promise.resolve(ManifestContentMetadata(segmentLengthInSecond = null, videoTracks = videoTracks))
    }

    /**
     * Each EXT-X-STREAM-INF line is one track, and its id comes from the following URI line:
     * video/720p.m3u8?t=1 becomes video/720p, then 720p. RESOLUTION=1280x720 gives width 1280 and
     * height 720.
     */
    private fun parseHlsVideoTracks(manifest: String): List<VideoTrack> {
        val videoTracks = mutableListOf<VideoTrack>()
        val lines = manifest.lines()
        for (i in lines.indices) {
            val line = lines[i].trim()
            if (line.startsWith("#EXT-X-STREAM-INF:")) {
                val id =
                    lines.getOrNull(i + 1)
                        ?.trim()
                        ?.substringBefore(".m3u8")
                        ?.substringAfterLast("/")
                videoTracks.add(
                    VideoTrack(
                        id = id,
                        codecs = getHlsAttribute(line, "CODECS"),
                        supplementalCodecs = getHlsAttribute(line, "SUPPLEMENTAL-CODECS"),
                        width = getHlsAttribute(line, "RESOLUTION")?.substringBefore("x")?.toIntOrNull(),
                        height = getHlsAttribute(line, "RESOLUTION")?.substringAfter("x")?.toIntOrNull(),
                    ),
                )
            }
        }
        return videoTracks
    }

    private fun getHlsAttribute(
        line: String,
        attributeName: String,
    ): String? {
        // Requiring a colon or comma before the name keeps CODECS from matching inside
        // SUPPLEMENTAL-CODECS. Quoted values are tried first because they may hold commas, as in
        // CODECS="avc1.64001f,mp4a.40.2".
        val quoteMatch = """(?:[:,]\s*)$attributeName="([^"]*)"""".toRegex().find(line)
        if (quoteMatch != null) return quoteMatch.groupValues.getOrNull(1)
        // An unquoted value such as RESOLUTION=1920x1080 runs to the next comma or the line end
        // and is trimmed.
        val unquoteMatch = """(?:[:,]\s*)$attributeName=([^,]+)""".toRegex().find(line)
        return unquoteMatch?.groupValues?.getOrNull(1)?.trim()
    }

    /**
     * Only whole-second integers match, and the first occurrence wins: #EXT-X-TARGETDURATION:6
     * gives 6.0.
     */
    private fun parseTargetDuration(manifest: String): Float? =
        """#EXT-X-TARGETDURATION:(\d+)""".toRegex().find(
            manifest,
        )?.groupValues?.getOrNull(1)?.toFloatOrNull()

    /**
     * Picks the first non-empty, non-comment line that names an m3u8 file, with or without a
     * query. Absolute http or https URIs are kept as they are, and others are resolved against the
     * master playlist URL.
     */
    private fun findMediaPlaylistUrl(
        baseUrl: String,
        masterPlaylist: String,
    ): String? =
        masterPlaylist.lines()
            .map { it.trim() }
            .firstOrNull { line ->
                !line.startsWith("#") && line.isNotEmpty() && (line.endsWith(".m3u8") || line.contains(".m3u8?"))
            }
            ?.let { variantUrl ->
                if (variantUrl.startsWith("http://") || variantUrl.startsWith("https://")) {
                    variantUrl
                } else {
                    resolveRelativeUrl(baseUrl, variantUrl)
                }
            }

    /**
     * Drops the base's query and its last path segment before appending, so a/b/master.m3u8?x=1
     * with v/index.m3u8 gives a/b/v/index.m3u8.
     */
    private fun resolveRelativeUrl(
        baseUrl: String,
        relativeUrl: String,
    ): String {
        val base = baseUrl.substringBefore('?')
        return base.substringBeforeLast('/') + "/" + relativeUrl
    }
}
