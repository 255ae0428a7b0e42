package ca.zenvazo.lib.vidi.video

import java.util.Locale

class SuperImaParams(builder: ImaParams.Builder) : ImaParams(builder) {
    private lateinit var revShare: String
    private var mediaTitle: String? = null
    /**
     * Throws if the builder has no config; superBuild checks this first.
     */
    private val superImaConfig: SuperImaConfig = builder.superImaConfig!!
    override val FALLBACK_IU = "5479"
    /**
     * Keeps only the leading numeric segment: "/5479/test.app" gives "5479". An iu not starting
     * with digits becomes null, so FALLBACK_IU is used.
     */
    override val iu = builder.iu?.let { Regex("^(/*[0-9]+/*)").findAll(it).firstOrNull()?.value?.replace("/", "") }
    private lateinit var internalCustParams: String

    /**
     * setRevShareParams must run before buildImaUri, which calls this; the lateinit throws
     * otherwise.
     */
    override fun getCustParams() = internalCustParams.lowercase(Locale.getDefault())

    /**
     * dfpName is ignored. Empty until setRevShareParams supplies a mediaTitle. Example:
     * "/5479/p_h_android_phone/video/ctvexclusive_my-show" for the title "My Show!".
     */
    override fun buildIu(dfpName: String?) =  mediaTitle?.run {
        ("/${getIuValue()}/${superImaConfig.axisContent.adUnit.product}_${superImaConfig.axisContent.adUnit.heroBrand}_" +
        "${superImaConfig.platform}_${superImaConfig.platformType}/${superImaConfig.axisContent.adUnit.pageType}/" +
        "${revShare}_${getImaFormat()}").lowercase(Locale.getDefault())
    } ?: ""

    /**
     * @param revShareCode           Provider name code(i.e "ctv")
     * @param isExclusive            Identified as exclusive or nonexclusive in Rev Share documentation
     * @param genres                 Value(s) identified in the Rev Share Doc
     * @param adTarget               Value is either News (for news), Featured (all others) or narrowcast video id
     * @param pageTitle               title of article, title of audio station, title of video (ltv vod)
     * @param contentType             Identified as hardcoded string in Rev Share documentation
     * @param mediaType              (i.e vod or ltv)
     * @param mediaTitle             title of vod or ltv
     */
    override fun setRevShareParams(
        revShareCode: String?, mediaType: String, isExclusive: Boolean, genres: List<String>,
        adTarget: String?, pageTitle: String?, contentType: String?, mediaTitle: String?
    ) {
        // "ctv" plus exclusive gives "ctvexclusive"; a null code gives "na".
        revShare = revShareCode?.let { "$it${if (isExclusive) EXCLUSIVE else NON_EXCLUSIVE}" } ?: "na"
        internalCustParams = "genre=${genres.joinToString(",") { it.getImaFormat() }}${adTarget?.let { "&adtarget=$it" } ?: ""}" +
            "&pageTitle=${pageTitle?.getImaFormat()}&mediaType=${mediaType}&contentType=${contentType}&revShare="+revShare
        this.mediaTitle = mediaTitle
    }

    /**
     * Drops every character that is not a letter, digit or whitespace, then turns whitespace runs
     * into one hyphen: "Law & Order: SVU" gives "Law-Order-SVU".
     */
    private fun String.getImaFormat() = """([^A-Za-z0-9\s]+)""".toRegex().replace(this, "").replace("""[\s]+""".toRegex(), "-")

    private companion object {
        private const val EXCLUSIVE = "exclusive"
        private const val NON_EXCLUSIVE = "nonexclusive"
    }
}
