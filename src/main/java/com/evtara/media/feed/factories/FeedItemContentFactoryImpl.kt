/*
 * Builds the display model for one feed card from a FeedCollectionItem, then branches on whether
 * the item is a gallery, article, feed link or video. Overline, headline, description,
 * elapsed-time text and byline are computed once, filtered by the FeedSettings visibility flags,
 * and reused by every branch. Each branch then adds its own promo image, accessibility text and
 * navigation lambda. Every navigation lambda first runs the caller's onNavigationAction and then
 * routes through the optional PageFeedViewNavigationListener, so a null listener still fires the
 * callback. Bookmark state comes from AcBookmarkUseCase, both as a synchronous reading and as a
 * flow bound to the injected coroutineScope.
 */
package com.evtara.media.feed.factories

import com.evtara.media.arcxp.data.model.embed.feedlink.ArcxpFeedLink
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.usecase.AcBookmarkUseCase
import com.evtara.media.feed.factories.extension.asVideoData
import com.evtara.media.feed.factories.layout.ClusterLayoutRegistry
import com.evtara.media.feed.factories.layout.LargeLayout
import com.evtara.media.feed.factories.layout.MediumLayout
import com.evtara.media.feed.factories.layout.SimpleListLayoutRegistry
import com.evtara.media.feed.factories.layout.StandardListLayoutRegistry
import com.evtara.media.feed.factories.layout.TopTableListLayoutRegistry
import com.evtara.media.feed.localization.FeedKWordTranslation
import com.evtara.media.feed.model.FeedRelatedArticle
import com.evtara.media.feed.model.FeedResizableImage
import com.evtara.media.feed.repository.FeedConfigurationRepository
import com.evtara.media.feed.resource.FeedImageResource
import com.evtara.media.feed.usecase.FeedCollectionItem
import com.evtara.media.feed.usecase.model.ClusterLayout
import com.evtara.media.feed.usecase.model.FeedImageAspectRatio
import com.evtara.media.feed.usecase.model.FeedSettings
import com.evtara.media.feed.usecase.model.HardcodedLayout
import com.evtara.media.feed.usecase.model.LargePromoLayout
import com.evtara.media.feed.usecase.model.Layout
import com.evtara.media.feed.usecase.model.MediumPromoLayout
import com.evtara.media.feed.usecase.model.SimpleListLayout
import com.evtara.media.feed.usecase.model.StandardListLayout
import com.evtara.media.feed.usecase.model.TopTableListLayout
import com.evtara.media.feed.usecase.model.VideoBlockLayout
import com.evtara.media.feed.viewmodel.PageFeedViewNavigationListener
import com.evtara.media.feed.viewmodel.content.BookmarkButton
import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.FeedImage
import com.evtara.media.feed.viewmodel.content.FeedItemContent
import com.evtara.media.feed.viewmodel.content.FeedPromoImage
import com.evtara.media.feed.viewmodel.content.FeedPromoImageOverlay
import com.evtara.media.feed.viewmodel.content.FeedPromoImageOverlayType
import com.evtara.media.feed.viewmodel.content.createFeedTimeAgo
import com.evtara.media.utils.extensions.asAccessibilityDuration
import com.evtara.media.utils.extensions.lazilyStateIn
import com.evtara.media.utils.extensions.prefixed
import com.evtara.media.utils.extensions.toFormatedString
import com.evtara.media.utils.formatter.ElapsedTimeFormat
import com.dralanor.pilot.components.PilotResizableRemoteImage
import com.dralanor.pilot.components.accessibility.PilotAccessibilityAction
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.kword.I18N
import kotlin.time.Clock
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

/**
 * Koin builds this as a factory, so each resolution gets a new instance; the coroutineScope is
 * passed in as a parameter at resolution time, and every date flow and bookmark state created here
 * is tied to that scope.
 */
@Factory
class FeedItemContentFactoryImpl(
    private val i18n: I18N,
    private val bookmarkUseCase: AcBookmarkUseCase,
    private val configurationRepository: FeedConfigurationRepository,
    @InjectedParam private val coroutineScope: CoroutineScope,
) : FeedItemContentFactory {
    /**
     * Created once per instance from the same i18n and reused for every item this factory builds.
     */
    private val elapsedTimeFormat: ElapsedTimeFormat = ElapsedTimeFormat(i18n)

    /**
     * Returns one FeedItemContent; index feeds both the layout style lookup and the stored
     * position, and overrideImage, when non-null, replaces the item's own image in every branch.
     */
    override fun createFeedItemContent(
        feedCollectionItem: FeedCollectionItem,
        index: Int,
        settings: FeedSettings,
        layout: Layout,
        navigationListener: PageFeedViewNavigationListener?,
        overrideImage: FeedResizableImage?,
        relatedArticles: List<FeedRelatedArticle>,
        onNavigationAction: () -> Unit,
    ): FeedItemContent {
        val styles = stylesForLayout(index, layout)
        // Null when the overline is switched off or the section name is empty, so an item with
        // section "" shows no overline even if showOverline is true.
        val sectionName = feedCollectionItem.sectionName?.takeIf { settings.showOverline && it.isNotEmpty() }
        val title = feedCollectionItem.title.takeIf { settings.showHeadline }
        val description = feedCollectionItem.description?.takeIf { settings.showDescription && it.isNotEmpty() }
        // Formatted against the current clock when the card is built, so this string is fixed at
        // that moment; the live-updating value is the separate flow below. An empty formatted
        // result is dropped like a disabled date.
        val timeAgo = feedCollectionItem.displayDate
            ?.let { elapsedTimeFormat.formatElapsedTime(it, Clock.System.now()) }
            ?.takeIf { settings.showDate && it.isNotEmpty() }
        // authorsText yields null for galleries and videos, and "" for an article or link with no
        // authors, which the isNotEmpty check turns into null.
        val authorsText = authorsText(feedCollectionItem)
            ?.takeIf {
                settings.showByline && it.isNotEmpty()
            }
        // Created whenever dates are shown, even if displayDate is null; the nullable date is
        // passed through as is.
        val timeAgoViewModel =
            if (settings.showDate) {
                createFeedTimeAgo(feedCollectionItem.displayDate, i18n, coroutineScope)
            } else {
                null
            }
        // The when has no else, so a new FeedCollectionItem subtype will not compile until it gets
        // a branch. For galleries, the promo image uses the override or the first image and is
        // dropped only when the image list is empty, regardless of showImage; a null first entry
        // gives a source whose URL lambda returns null. galleryImages drops null entries and
        // becomes null when none remain.
        return when (feedCollectionItem) {
            is FeedCollectionItem.Gallery -> FeedItemContent(
                id = feedCollectionItem.id,
                index = index,
                styles = styles,
                overline = sectionName,
                headline = title,
                description = description,
                displayDate = timeAgo,
                displayDateFlow = timeAgoViewModel,
                promoImage = FeedPromoImage(
                    toFeedImage(overrideImage ?: feedCollectionItem.images.firstOrNull()?.content, settings.imageRatio),
                ).takeIf { feedCollectionItem.images.isNotEmpty() },
                navigationAction = { runAction(onNavigationAction) },
                galleryImages = feedCollectionItem.images.filterNotNull().map { image -> toFeedImage(image.content, settings.imageRatio) }
                    .takeIf { it.isNotEmpty() },
            )

            is FeedCollectionItem.Article -> {
                // Label for the default activate action, which opens the article.
                val openArticleAccessibilityLabel = i18n.get(FeedKWordTranslation.FEED_ACCESSIBILITY_OPEN_ARTICLE)

                // Bookmark state is only announced when bookmarking is enabled
                val bookmarkButtonAccessibilityLabel = if (configurationRepository.configuration.value?.bookmarkArticlesEnabled ==
                    true
                ) {
                    // Bookmark state is read once at build time, so this spoken value does not
                    // change if the bookmark is toggled while the card is on screen.
                    i18n.get(
                        if (bookmarkUseCase.isBookmarked(feedCollectionItem.id)) {
                            AcKWordTranslation.AC_BOOKMARK_BUTTON_VALUE_ON
                        } else {
                            AcKWordTranslation.AC_BOOKMARK_BUTTON_VALUE_OFF
                        },
                    )
                } else {
                    null
                }

                // Non-null parts are joined in a fixed order, and blank ones are dropped first.
                // For example, title "A", no description and section "B" give "A, B"; if every
                // part is null or blank, the empty join becomes null.
                val accessibilityValue = listOfNotNull(
                    title,
                    description,
                    sectionName,
                    timeAgo?.let { i18n.t(FeedKWordTranslation.FEED_ACCESSIBILITY_PUBLISHED, "time" to it) },
                    authorsText?.let { i18n.t(FeedKWordTranslation.FEED_ACCESSIBILITY_BY, "author" to it) },
                    bookmarkButtonAccessibilityLabel,
                ).filter { it.isNotBlank() }.joinToString(", ").takeIf { it.isNotEmpty() }

                // Chooses between the unbookmark and bookmark action names from the state at build
                // time, matching the spoken value above.
                val bookmarkButtonAccessibilityReference = i18n.get(
                    if (bookmarkUseCase.isBookmarked(feedCollectionItem.id)) {
                        AcKWordTranslation.AC_UNBOOKMARK_BUTTON_ACCESSIBILITY
                    } else {
                        AcKWordTranslation.AC_BOOKMARK_BUTTON_ACCESSIBILITY
                    },
                )

                // The flow gives later changes, and the synchronous reading below is handed to
                // lazilyStateIn together with it and the injected scope.
                val isBookmarkedFlow = bookmarkUseCase.isBookmarkedFlow(feedCollectionItem.id)
                val isBookmarked = bookmarkUseCase.isBookmarked(feedCollectionItem.id)
                val isArticleBookmarked = isBookmarkedFlow.lazilyStateIn(
                    coroutineScope,
                    isBookmarked,
                )

                // Both the bookmark accessibility action and the bookmark button require
                // bookmarkArticlesEnabled to be exactly true at build time; a null configuration
                // counts as disabled. The promo image depends only on showImage, so it is built
                // even when there is no image source.
                FeedItemContent(
                    id = feedCollectionItem.id,
                    index = index,
                    styles = styles,
                    overline = sectionName,
                    headline = title,
                    description = description,
                    displayDate = timeAgo,
                    displayDateFlow = timeAgoViewModel,
                    promoImage = FeedPromoImage(
                        toFeedImage(
                            overrideImage ?: feedCollectionItem.image,
                            settings.imageRatio,
                        ),
                    ).takeIf {
                        settings.showImage
                    },
                    byline = authorsText,
                    navigationAction = { openArticle(onNavigationAction, navigationListener, relatedArticles, feedCollectionItem) },
                    accessibility = PilotAccessibilityInfo(
                        value = accessibilityValue,
                        actionHandler = openArticleAccessibilityLabel,
                        actions = listOfNotNull(
                            PilotAccessibilityAction(
                                bookmarkButtonAccessibilityReference,
                                { toggleBookmark(feedCollectionItem) },
                            ).takeIf {
                                configurationRepository.configuration.value?.bookmarkArticlesEnabled == true
                            },
                        ),
                    ),
                    bookmarkButton = BookmarkButton(
                        isArticleBookmarked,
                        { toggleBookmark(feedCollectionItem) },
                        i18n,
                        coroutineScope,
                    ).takeIf {
                        configurationRepository.configuration.value?.bookmarkArticlesEnabled ==
                            true
                    },
                )
            }

            is FeedCollectionItem.FeedLink -> {
                // Null when neither the override nor the item has an image, or when showImage is
                // off. The overlay depends on the link type and may itself be null.
                val image = (overrideImage ?: feedCollectionItem.image)?.let { toFeedImage(it, settings.imageRatio) }
                    ?.let { FeedPromoImage(it, overlayForLinkType(feedCollectionItem.linkType)) }.takeIf { settings.showImage }
                // Accessibility mirrors the article branch but has no bookmark part and no custom
                // actions, since links cannot be bookmarked here.
                FeedItemContent(
                    id = feedCollectionItem.id,
                    index = index,
                    styles = styles,
                    overline = sectionName,
                    headline = title,
                    description = description,
                    displayDate = timeAgo,
                    displayDateFlow = timeAgoViewModel,
                    promoImage = image,
                    byline = authorsText,
                    navigationAction = { openFeedLink(onNavigationAction, feedCollectionItem, navigationListener) },
                    accessibility = PilotAccessibilityInfo(
                        value = listOfNotNull(
                            title,
                            description,
                            sectionName,
                            timeAgo?.let { i18n.t(FeedKWordTranslation.FEED_ACCESSIBILITY_PUBLISHED, "time" to it) },
                            authorsText?.let { i18n.t(FeedKWordTranslation.FEED_ACCESSIBILITY_BY, "author" to it) },
                        ).filter { it.isNotBlank() }.joinToString(", ").takeIf { it.isNotEmpty() },
                        actionHandler = i18n.get(FeedKWordTranslation.FEED_ACCESSIBILITY_OPEN_ARTICLE),
                    ),
                )
            }

            is FeedCollectionItem.Video -> {
                // No time ago for live video
                val adjustedDate = if (feedCollectionItem.isLive) {
                    null
                } else {
                    timeAgo
                }
                // The flow must be cleared along with the static string; otherwise the card would
                // still show a live elapsed time for a live video.
                val adjustedTimeAgoViewModel = if (feedCollectionItem.isLive) {
                    null
                } else {
                    timeAgoViewModel
                }
                // Generate the promo image overlay
                val image = FeedPromoImage(
                    image = toFeedImage(overrideImage ?: feedCollectionItem.thumbnailImage, settings.imageRatio),
                    overlay = FeedPromoImageOverlay(
                        contentForVideo(
                            feedCollectionItem.isLive,
                            feedCollectionItem.isLocked,
                        ),
                        if (feedCollectionItem.isLive) {
                            // Live videos show the live label as overlay text. Others show the
                            // formatted duration, and a null duration leaves the text null.
                            i18n.t(FeedKWordTranslation.FEED_PROMO_IMAGE_LIVE_LABEL)
                        } else {
                            feedCollectionItem.durationInMilliseconds?.milliseconds?.toFormatedString()
                        },
                        overlayType(feedCollectionItem.isLive),
                    ),
                ).takeIf {
                    // When showImage is off, the whole promo image, overlay included, is dropped.
                    settings.showImage
                }

                // Duration info
                val durationInfo = feedCollectionItem.durationInMilliseconds
                    ?.milliseconds
                    ?.asAccessibilityDuration(i18n)
                    ?.let {
                        // Builds the spoken duration, prefixed with the video prefix and separated
                        // by a space. It is computed even for live videos but then discarded by
                        // the takeIf below.
                        i18n.t(
                            FeedKWordTranslation.FEED_ACCESSIBILITY_VIDEO_DURATION,
                            "duration" to it,
                        )?.prefixed(i18n.get(FeedKWordTranslation.FEED_ACCESSIBILITY_VIDEO_PREFIX), separator = " ")
                    }.takeIf {
                        !feedCollectionItem.isLive
                    }

                // Spoken parts are title, description, the live label (live only), the duration
                // (non-live only) and the blocked notice (locked only). Section, date and authors
                // are not included. Unlike the other branches, the parts are not blank-filtered
                // before joining, and only a fully blank result becomes null.
                FeedItemContent(
                    id = feedCollectionItem.id,
                    index = index,
                    styles = styles,
                    overline = sectionName,
                    headline = title,
                    description = description,
                    displayDate = adjustedDate,
                    displayDateFlow = adjustedTimeAgoViewModel,
                    promoImage = image,
                    navigationAction = {
                        openVideo(onNavigationAction, feedCollectionItem, navigationListener)
                    },
                    accessibility = PilotAccessibilityInfo(
                        value = listOfNotNull(
                            title,
                            description,
                            // Only for live videos
                            i18n.get(FeedKWordTranslation.FEED_PROMO_IMAGE_LIVE_LABEL)
                                .prefixed(i18n.get(FeedKWordTranslation.FEED_ACCESSIBILITY_VIDEO_PREFIX), separator = " ")
                                .takeIf {
                                    feedCollectionItem.isLive
                                },
                            durationInfo,
                            i18n.get(FeedKWordTranslation.FEED_ACCESSIBILITY_VIDEO_BLOCKED).takeIf { feedCollectionItem.isLocked },
                        ).joinToString(", ").takeIf { it.isNotBlank() },
                        actionHandler = i18n.get(FeedKWordTranslation.FEED_ACCESSIBILITY_OPEN_VIDEO),
                    ),
                )
            }
        }
    }

    /**
     * The cast assumes an Article; only the article branch wires this in, so other item types
     * never reach it.
     */
    private fun openArticle(
        action: () -> Unit,
        navigationListener: PageFeedViewNavigationListener?,
        relatedArticles: List<FeedRelatedArticle>,
        feedCollectionItem: FeedCollectionItem,
    ) {
        action.invoke()
        navigationListener?.navigateToArticleDetailsFromFeed(
            relatedArticles,
            (feedCollectionItem as FeedCollectionItem.Article).id,
        )
    }

    /**
     * Re-reads the bookmark state when called rather than using the build-time reading, so
     * repeated taps alternate between bookmarking and unbookmarking. Always returns true.
     */
    private fun toggleBookmark(item: FeedCollectionItem): Boolean {
        val article = item as FeedCollectionItem.Article
        if (bookmarkUseCase.isBookmarked(article.id)) {
            bookmarkUseCase.unbookmarkArticle(article.id, article.title)
        } else {
            bookmarkUseCase.bookmarkArticle(article.id, article.title)
        }
        return true
    }

    private fun openVideo(
        action: () -> Unit,
        feedCollectionItem: FeedCollectionItem,
        navigationListener: PageFeedViewNavigationListener?,
    ) {
        action.invoke()
        // Locked videos never launch: a logged-in user is sent to subscription with the item's
        // entitlements, and anyone else is sent to login.
        if ((feedCollectionItem as FeedCollectionItem.Video).isLocked) {
            if (feedCollectionItem.isLoggedIn) {
                navigationListener?.navigateToSubscription(feedCollectionItem.entitlements)
            } else {
                navigationListener?.navigateToLogin()
            }
        } else {
            // asVideoData supplies the launch payload, and videoId is passed separately
            // alongside it.
            navigationListener?.launchVideo(feedCollectionItem.videoId, feedCollectionItem.asVideoData)
        }
    }

    private fun openFeedLink(
        action: () -> Unit,
        feedCollectionItem: FeedCollectionItem,
        navigationListener: PageFeedViewNavigationListener?,
    ) {
        action.invoke()
        val link = (feedCollectionItem as FeedCollectionItem.FeedLink).url
        // Matches both "http" and "https" URLs, and any other string with those four leading
        // letters; everything else, such as a custom-scheme link, goes to deep-link navigation.
        if (link.startsWith("http")) {
            navigationListener?.navigateToWebPage(link)
        } else {
            navigationListener?.navigateToDeepLink(link)
        }
    }

    /**
     * Invokes the caller's callback with no listener routing; the gallery branch uses it, so
     * tapping a gallery does no navigation here.
     */
    private fun runAction(action: () -> Unit) {
        action.invoke()
    }

    /**
     * The URL is resolved lazily from the width and height the image component requests, with the
     * article placeholder as fallback; a null image makes the lambda return null.
     */
    private fun toFeedImage(image: FeedResizableImage?, aspectRatio: FeedImageAspectRatio): FeedImage {
        return FeedImage(
            PilotResizableRemoteImage(
                { width, height -> resizedImageUrl(image, width, height) },
                FeedImageResource.ARTICLE_IMAGE_PLACEHOLDER,
            ),
            aspectRatio.toAspectRatio(),
        )
    }

    private fun resizedImageUrl(containerImage: FeedResizableImage?, width: Int?, height: Int?) = containerImage?.imageUrl(width, height)

    /**
     * Ratio is width divided by height in floating point: 16 by 9 gives about 1.778. A zero height
     * yields Infinity, or NaN when width is also zero, with no exception.
     */
    private fun FeedImageAspectRatio.toAspectRatio(): FeedAspectRatio {
        return when (this) {
            FeedImageAspectRatio.Auto -> FeedAspectRatio.Auto
            is FeedImageAspectRatio.Ratio -> FeedAspectRatio.Ratio(width.toFloat() / height)
        }
    }

    /**
     * Live links get the live icon, label and LIVE type; video links get only a play icon. Every
     * other link type has no overlay.
     */
    private fun overlayForLinkType(linkType: ArcxpFeedLink.LinkType): FeedPromoImageOverlay? {
        return when (linkType) {
            ArcxpFeedLink.LinkType.LIVE -> {
                FeedPromoImageOverlay(
                    PilotLocalImageContent(FeedImageResource.LIVE_ICON),
                    i18n.t(FeedKWordTranslation.FEED_PROMO_IMAGE_LIVE_LABEL),
                    FeedPromoImageOverlayType.LIVE,
                )
            }

            ArcxpFeedLink.LinkType.VIDEO -> {
                FeedPromoImageOverlay(PilotLocalImageContent(FeedImageResource.PLAY_ICON))
            }

            else -> {
                null
            }
        }
    }

    /**
     * Authors are joined with ", ", so ["X", "Y"] gives "X, Y" and an empty list gives "".
     */
    private fun authorsText(item: FeedCollectionItem): String? {
        return when (item) {
            is FeedCollectionItem.Article -> item.authors.joinToString(", ")
            is FeedCollectionItem.FeedLink -> item.authors.joinToString(", ")
            else -> null
        }
    }

    /**
     * The lock check comes first, so a locked live video shows the lock icon while its label and
     * overlay type still say live.
     */
    private fun contentForVideo(isLive: Boolean, isLocked: Boolean): PilotLocalImageContent {
        return when {
            isLocked -> PilotLocalImageContent(FeedImageResource.LOCK_ICON)
            isLive -> PilotLocalImageContent(FeedImageResource.LIVE_ICON)
            else -> PilotLocalImageContent(FeedImageResource.PLAY_ICON)
        }
    }

    /**
     * Only live videos get a distinct overlay type; locked and ordinary videos both use NONE.
     */
    private fun overlayType(isLive: Boolean): FeedPromoImageOverlayType {
        return if (isLive) FeedPromoImageOverlayType.LIVE else FeedPromoImageOverlayType.NONE
    }

    /**
     * Cluster and list layouts look up styles by position through their registries. Promo,
     * hardcoded and video-block layouts use fixed breakpoints whatever the position, with video
     * blocks reusing the medium set. Because this when has no else, a new Layout subtype will not
     * compile until it gets a branch.
     */
    private fun stylesForLayout(position: Int, layout: Layout) =
        when (layout) {
            is ClusterLayout -> ClusterLayoutRegistry.getStylesForLayout(position, layout)
            is StandardListLayout -> StandardListLayoutRegistry.getStylesForLayout(position, layout)
            is SimpleListLayout -> SimpleListLayoutRegistry.getStylesForLayout(position, layout)
            is TopTableListLayout -> TopTableListLayoutRegistry.getStylesForLayout(position, layout)
            is MediumPromoLayout -> MediumLayout.breakpoints
            is LargePromoLayout -> LargeLayout.breakpoints
            is HardcodedLayout -> layout.breakpoints
            is VideoBlockLayout -> MediumLayout.breakpoints
        }
}
