/*
 * Builds the ad request URI for IMA video ads. A Builder collects the ad unit path, size, CMS id,
 * name and category, and build() fixes them into an ImaParams. buildImaUri fills the fixed ad
 * server template with the path from buildIu. setRevShareParams must run before it if its tag is
 * to appear in that path. getCustParams is the hook that subclasses use to add cust_params, and
 * here it returns null.
 */
package ca.zenvazo.lib.vidi.video

import android.net.Uri

import java.io.Serializable
import java.util.Locale

/** Parameters needed to build the IMA tag URI */
open class ImaParams protected constructor(builder: Builder) : Serializable {

    protected open val FALLBACK_IU = "/5479/test.mobileappandroidphone"
    /**
     * Blank values become null, and one trailing slash is dropped, so "/1/app/" becomes "/1/app".
     */
    protected open val iu = builder.iu
        ?.takeIf { it.isNotBlank() }
        ?.run { if (last() == '/') substring(0, length - 1) else this }
    /**
     * Second choice in getIuValue, used only when the builder gave no usable iu.
     */
    var brandConfigIu: String? = null

    private val sz = builder.sz
    private val cms_id = builder.cmsId
    private val dfpName = builder.dfpName
    private val adCategory = builder.adCategory

    private var dovaTag: String? = null
    protected fun getIuValue() = iu ?: brandConfigIu ?: FALLBACK_IU

    open fun buildIu(dfpName: String?): String {
        val name = dfpName ?: this.dfpName
        // A non-null dfpName argument overrides the builder's, and adCategory wins over both. With
        // name "news" and dovaTag "ctv/vod/Y/drama" the result is "<iu>/ctv/vod/Y/drama/news".
        // With neither a category nor a name it is the bare iu value.
        return when {
            adCategory != null -> {
                "${getIuValue()}/$adCategory"
            }
            name != null -> {
                when (val tag = dovaTag) {
                    null -> "${getIuValue()}/$name"
                    else -> "${getIuValue()}/$tag/$name"
                }
            }
            else -> null
        } ?: getIuValue()
    }

    open fun buildImaUri(dfpName: String?, contentPackageId: Int): Uri {
        // Locale.US keeps the two %d fields in ASCII digits whatever the device locale.
        val url = String.format(
            Locale.US,
            IMA_STRING_TEMPLATE,
            buildIu(dfpName),
            sz,
            contentPackageId,
            cms_id
        )
        val uri = Uri.parse(url)
        // appendQueryParameter encodes the cust_params value, and when getCustParams returns null
        // the parsed URI is returned unchanged.
        return getCustParams()?.let { uri.buildUpon().appendQueryParameter("cust_params", it).build() } ?: uri
    }

    /**
     * @param revShareCode           Provider name code(i.e "ctv")
     * @param isExclusive            Identified as Y or N in Rev Share documentation
     * @param genres                 Value(s) identified in the Rev Share Doc
     * @param mediaType              (i.e vod or ltv)
     * @param mediaTitle             title of vod or ltv
     */

    open fun setRevShareParams(
        revShareCode: String?, mediaType: String,
        isExclusive: Boolean, genres: List<String>, adTarget: String? = null,
        pageTitle: String? = null, contentType: String? = null, mediaTitle: String?
    ) {
        // A null revShareCode clears dovaTag; otherwise genres must be non-empty, since first()
        // throws on an empty list.
        dovaTag = revShareCode?.lowercase(java.util.Locale.getDefault())?.let {
            "$it/$mediaType/${if (isExclusive) EXCLUSIVE else NON_EXCLUSIVE}/${genres.first()}"
        }
    }

    open fun getCustParams(): String? = null

    class Builder {
        internal var superImaConfig: SuperImaConfig? = null
        internal var sz = "1x1"
        internal var cmsId = 2119
        internal var iu: String? = null
        internal var dfpName: String? = null
        internal var adCategory: String? = null

        constructor()

        /**
         * Copies every field except superImaConfig, so superBuild on such a builder needs
         * setSuperImaConfig first.
         */
        constructor(obj: ImaParams) {
            iu = obj.iu
            sz = obj.sz
            cmsId = obj.cms_id
            dfpName = obj.dfpName
            adCategory = obj.adCategory
        }

        fun setIu(value: String) = apply { iu = value }

        fun setSz(value: String) = apply { sz = value }

        fun setDfpName(value: String?) = apply { dfpName = value }

        fun setCmsId(value: Int) = apply { cmsId = value }

        fun setAdCategory(value: String?) = apply { adCategory = value }

        fun setSuperImaConfig(value: SuperImaConfig?) = apply { superImaConfig = value }

        fun build() = ImaParams(this)

        fun superBuild(): SuperImaParams {
            if (superImaConfig == null) { throw IllegalStateException("No SuperImaObject set") }
            return SuperImaParams(this)
        }
    }

    private companion object {
        private const val NON_EXCLUSIVE = "N"
        private const val EXCLUSIVE = "Y"

        private const val IMA_STRING_TEMPLATE = "https://pubads.g.doubleclick.net/gampad/ads?" +
            "iu=%s&sz=%s&gdfp_req=1&unviewed_position_start=1&env=vp&output=xml_vast3&ad_rule=1&impl=s&" +
            "url=[referrer_url]&correlator=[timestamp]&vid=%d&cmsid=%d&pp=app_profile"
    }
}
