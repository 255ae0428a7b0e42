package com.evtara.media.articles.usecase

import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.model.OEmbedType
import com.evtara.media.articles.viewmodel.image.AcResizableImage
import korlibs.time.DateTimeTz
import kotlinx.coroutines.flow.Flow
import kotlin.time.Instant

/**
 * An article as its page shows it. The constructor takes the values as the article use case
 * builds them from the story; the screens read some of them under the names they use (articleId,
 * articleTitle...), which stand beside the built ones.
 */
data class ArticleViewData(
    val id: String,
    val sectionName: String? = null,
    val title: String? = null,
    val publicationDate: DateTimeTz? = null,
    val heroItems: List<HeroItem> = emptyList(),
    val videos: List<Video> = emptyList(),
    /**
     * The body, built again for each width the text column takes.
     */
    val bodyContent: Flow<List<BodyContent>>,
    val authors: List<Author> = emptyList(),
    val websiteUrl: String? = null,
    val autoPlayEnabled: Boolean = false,
    val source: String? = null,
    val primarySectionId: String? = null,
    /**
     * The videos of the slide show and those in the body.
     */
    val slideShowTotalCount: Int = 0,
    val keywords: List<String> = emptyList(),
    val trustViewData: TrustViewData? = null,
    val isBookmarkEnabled: Boolean = false,
    val readMoreInTheAppButton: ReadMoreInTheAppButton? = null,
    val collections: List<RelatedCollection> = emptyList(),
    val sponsorData: SponsorData? = null,
    /**
     * The section's image in the top bar, regular and for dark themes; the article builder gives
     * none, so the bar shows the section's title alone.
     */
    val categoryImageUrlRegular: String? = null,
    val categoryImageUrlHighContrast: String? = null,
) {
    val articleId: String get() = id
    val articleTitle: String? get() = title
    val categoryTitle: String? get() = sectionName
    val publishedDate: DateTimeTz? get() = publicationDate
    val articleUrl: String? get() = websiteUrl
    val mainSectionId: String? get() = primarySectionId
    val videosEmbedded: Int get() = slideShowTotalCount
    val trustProject: TrustViewData? get() = trustViewData
    val bookmarkArticlesEnabled: Boolean get() = isBookmarkEnabled
    val relatedCollections: List<RelatedCollection> get() = collections

    /**
     * A video of the article's slide show; [duration] is in seconds.
     */
    data class Video(
        val clipId: String,
        val hasEntitlements: Boolean = false,
        val title: String? = null,
        val description: String? = null,
        val accessibilityLabel: String? = null,
        val thumbnailImage: AcResizableImage? = null,
        val duration: Double? = null,
        val isLive: Boolean = false,
        val caption: String? = null,
        val tags: List<String> = emptyList(),
    ) {
        /**
         * Whether the viewer must be signed in (the video needs an entitlement).
         */
        val authenticated: Boolean get() = hasEntitlements
        val durationInSeconds: Double? get() = duration
        val resizableImage: AcResizableImage? get() = thumbnailImage
        val imageDescription: String? get() = accessibilityLabel
        val subtitle: String? get() = caption

        /**
         * The ad section of the video's own ads; the story gives none, so the article's is used.
         */
        val adUnitPrefix: String? get() = null
    }

    /**
     * What stands at the top of the article.
     */
    sealed interface HeroItem {
        val id: String

        data class Image(
            override val id: String,
            val resizableImage: AcResizableImage,
            val caption: String? = null,
        ) : HeroItem {
            val description: String? get() = caption
        }
    }

    data class Author(
        val name: String? = null,
        val authorType: String? = null,
        val image: AcResizableImage? = null,
        val url: String? = null,
    ) {
        val fullName: String? get() = name
        val jobTitle: String? get() = authorType
        val resizableImage: AcResizableImage? get() = image
    }

    /**
     * The article's trust labels: its label, its corrections and the footer's links.
     */
    data class TrustViewData(
        val label: Label? = null,
        val corrections: List<Correction>? = null,
        val footer: Footer? = null,
    ) {
        data class Label(val text: String, val definition: String? = null, val url: String? = null) {
            val description: String? get() = definition
            val learnMoreUrl: String? get() = url
        }

        data class Correction(val correctionType: CorrectionType, val text: String?) {
            val type: CorrectionType get() = correctionType
            val description: String? get() = text

            enum class CorrectionType { CORRECTION, CLARIFICATION }
        }

        data class Footer(
            val reportAnErrorUrl: String? = null,
            val editorialStandardsUrl: String? = null,
            val whyTrustUsUrl: String? = null,
        )
    }

    /**
     * The button that opens the article in the brand's own app.
     */
    data class ReadMoreInTheAppButton(val id: String, val title: String, val brand: AcBrand)

    enum class RelatedCollectionType { MORE_STORIES, MORE_STORIES_FROM_BRAND, LEADER_PROFILE }

    data class RelatedCollection(
        val id: String,
        val title: String,
        val items: Flow<List<RelatedCollectionItem>>,
        val type: RelatedCollectionType,
    ) {
        val relatedCollectionType: RelatedCollectionType get() = type
    }

    data class RelatedCollectionItem(
        val id: String,
        val index: Int,
        val title: String? = null,
        val description: String? = null,
        val section: String? = null,
        val publicationDate: Instant? = null,
        val thumbnailImage: AcResizableImage? = null,
        val type: String? = null,
    ) {
        val resizableImage: AcResizableImage? get() = thumbnailImage
        val displayDate: Instant? get() = publicationDate
    }

    /**
     * The sponsor of sponsored content; the images are addresses.
     */
    data class SponsorData(
        val sponsorText: String? = null,
        val sponsorName: String? = null,
        val sponsorWebLink: String? = null,
        val image1ResizableImage: String? = null,
        val image2ResizableImage: String? = null,
    ) {
        val label: String? get() = sponsorText
        val name: String? get() = sponsorName
        val url: String? get() = sponsorWebLink
        val logoLight: String? get() = image1ResizableImage
        val logoDark: String? get() = image2ResizableImage
    }

    /**
     * The next article offered at the end of this one.
     */
    data class UpNextArticle(
        val articleId: String,
        val resizableImage: AcResizableImage? = null,
        val description: String? = null,
        val papiService: String = "",
    )

    /**
     * One block of the article's body.
     */
    sealed interface BodyContent {
        data class HtmlText(
            val html: String,
            val hasParagraphTag: Boolean = false,
            val attribute: Attribute = Attribute.Text,
        ) : BodyContent {
            val addParagraphPadding: Boolean get() = hasParagraphTag

            sealed interface Attribute {
                data object Text : Attribute
                data class Heading(val level: Int) : Attribute
            }
        }

        data class Advertisement(val adUnitId: String, val slotName: String) : BodyContent

        /**
         * An image of the body, shown at most [maxWidth] wide (the text column's width).
         */
        data class ImageEmbed(
            val id: String,
            val resizableImage: AcResizableImage,
            val description: String = "",
            val caption: String? = null,
            val maxWidth: Float = Float.POSITIVE_INFINITY,
        ) : BodyContent

        data class ImageGalleryEmbed(
            val id: String,
            val images: List<ImageEmbed>,
            val maxWidth: Float = Float.POSITIVE_INFINITY,
        ) : BodyContent

        data class VideoEmbed(
            val clipId: String,
            val thumbnailImage: AcResizableImage? = null,
            val hasEntitlements: Boolean = false,
            val title: String? = null,
            val description: String? = null,
            val maxWidth: Float = Float.POSITIVE_INFINITY,
        ) : BodyContent {
            val authenticated: Boolean get() = hasEntitlements
            val resizableImage: AcResizableImage? get() = thumbnailImage
        }

        /**
         * HTML shown in a web view [width] wide; with [invokeJsBridgeToReportHeight] the page
         * reports its height through the bridge.
         */
        data class IFrameEmbed(
            val content: String,
            val width: Float,
            val baseUrl: String? = null,
            val invokeJsBridgeToReportHeight: Boolean = false,
            val htmlEmbedContent: Boolean = false,
        ) : BodyContent {
            val html: String get() = content

            /**
             * Whether the HTML is the story's own (it takes the article's styles), not a post of a
             * social service.
             */
            fun isHtmlEmbedContent(): Boolean = htmlEmbedContent
        }

        /**
         * A post of a social service, shown natively; [fallback] shows it in a web view instead.
         */
        data class SocialEmbed(
            val type: OEmbedType,
            val id: String,
            val width: Int,
            val fallback: IFrameEmbed? = null,
        ) : BodyContent {
            /** The post's address (the embed's referent). */
            val url: String get() = id
            val maxWidth: Int get() = width
            val iFrameFallback: IFrameEmbed? get() = fallback
        }

        data class QuoteEmbed(val content: List<String>, val author: String? = null) : BodyContent {
            val quotes: List<String> get() = content
            val source: String? get() = author
        }

        data class NativeTableEmbed(val header: List<String>, val rows: List<List<String>>) : BodyContent

        /**
         * A table of statistics as HTML, under its header's text.
         */
        data class StatsTableEmbed(val tableHeader: String, val html: String) : BodyContent

        data class ListContent(val id: String, val items: List<ListItem>) : BodyContent {
            data class ListItem(val number: Int, val indentLevel: Int, val html: String, val type: ListType) {
                val index: Int get() = number
                val indent: Int get() = indentLevel
                val content: String get() = html
                val listType: ListType get() = type
            }

            enum class ListType { UNORDERED, ORDERED }
        }

        data class LeaderProfile(
            val leaderId: String,
            val name: String? = null,
            val age: String? = null,
            val birthplace: String? = null,
            val riding: String? = null,
            val spouse: String? = null,
            val children: String? = null,
        ) : BodyContent {
            val id: String get() = leaderId
            val leaderName: String? get() = name
            val leaderAge: String? get() = age
            val leaderBirthplace: String? get() = birthplace
            val leaderRiding: String? get() = riding
            val leaderSpouse: String? get() = spouse
            val leaderChildren: String? get() = children
        }

        data class WidgetContent(val id: String, val widgetId: String, val props: Map<String, Any>) : BodyContent {
            val identifier: String get() = id
            val type: String get() = widgetId
            val content: Map<String, Any?> get() = props
        }
    }
}
