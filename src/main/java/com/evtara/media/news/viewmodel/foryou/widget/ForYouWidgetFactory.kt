/*
 * Turns a MyNewsFeedViewData state into the matching ForYouWidgetContent, resolving visible text
 * through I18N and wiring button and accessibility callbacks to navigation. Both empty states lead
 * to the MyNewsList route pushed on the injected NewsNavigationManager, while the data state's
 * title switches to the FOR_YOU tab through TabsNavigationUseCase. Feed items are converted by a
 * mapper that the caller supplies, so the factory holds no item-rendering logic. Callers supply
 * the navigation manager as an injected parameter through the companion's parameters helper.
 */
package com.evtara.media.news.viewmodel.foryou.widget

import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.usecase.ContentFeedItemViewData
import com.evtara.media.news.usecase.MyNewsFeedViewData
import com.evtara.media.news.usecase.TabsNavigationUseCase
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContent
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.trikot.kword.I18N
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Koin builds a new instance on each request. i18n and the tabs use case come from the container,
 * while navigationManager must be passed in as a parameter.
 */
@Factory
class ForYouWidgetFactory(
    private val i18n: I18N,
    private val tabsNavigationUseCase: TabsNavigationUseCase,
    @InjectedParam private val navigationManager: NewsNavigationManager
) : KoinComponent {

    /**
     * Every callback built here captures analyticsContext, so the context passed to this call is
     * the one each later navigation carries.
     */
    fun buildForYouWidget(
        analyticsContext: AnalyticsContext,
        viewData: MyNewsFeedViewData,
        feedItemViewDataToContent: (data: ContentFeedItemViewData) -> ArticleVideoFeedContent
    ): ForYouWidgetContent {
        // The when is used as an expression without an else, so its three branches must cover
        // every MyNewsFeedViewData case.
        return when (viewData) {
            is MyNewsFeedViewData.EmptyFavorites -> {
                // The accessibility label joins title and description with a comma and a space,
                // giving for example "Title, Description", and the hint repeats the button text.
                ForYouWidgetContent.EmptyFavorites(
                    title = i18n.get(KWordTranslation.FOR_YOU_WIDGET_EMPTY_TITLE),
                    message = i18n.get(KWordTranslation.FOR_YOU_WIDGET_EMPTY_DESCRIPTION),
                    button = PilotButton(
                        content = stateFlowOf(
                            PilotTextImageContent(
                                text = i18n.get(KWordTranslation.FOR_YOU_WIDGET_EMPTY_BUTTON),
                                image = PilotLocalImageContent(resource = NewsImageResource.SMALL_RIGHT_CHEVRON_ICON)
                            )
                        )
                    ) { openMyNewsListFromEmptyFavorites(analyticsContext) },
                    accessibilityInfo = PilotAccessibilityInfo(
                        label = "${i18n.get(KWordTranslation.FOR_YOU_WIDGET_EMPTY_TITLE)}," +
                            " ${i18n.get(KWordTranslation.FOR_YOU_WIDGET_EMPTY_DESCRIPTION)}",
                        hint = i18n.get(KWordTranslation.FOR_YOU_WIDGET_EMPTY_BUTTON),
                        onAccessibilityActivate = { openMyNewsListAccessibilityFromEmptyFavorites(analyticsContext) }
                    )
                )
            }

            is MyNewsFeedViewData.EmptyNewsFeed -> {
                // Same layout as the favorites branch but with the EMPTY_DATA title and
                // description keys; the button text key and small chevron are shared with it.
                ForYouWidgetContent.EmptyData(
                    title = i18n.get(KWordTranslation.FOR_YOU_WIDGET_EMPTY_DATA_TITLE),
                    message = i18n.get(KWordTranslation.FOR_YOU_WIDGET_EMPTY_DATA_DESCRIPTION),
                    button = PilotButton(
                        content = stateFlowOf(
                            PilotTextImageContent(
                                text = i18n.get(KWordTranslation.FOR_YOU_WIDGET_EMPTY_BUTTON),
                                image = PilotLocalImageContent(resource = NewsImageResource.SMALL_RIGHT_CHEVRON_ICON)
                            )
                        )
                    ) { openMyNewsListFromEmptyData(analyticsContext) },
                    accessibilityInfo = PilotAccessibilityInfo(
                        label = "${i18n.get(KWordTranslation.FOR_YOU_WIDGET_EMPTY_DATA_TITLE)}," +
                            " ${i18n.get(KWordTranslation.FOR_YOU_WIDGET_EMPTY_DATA_DESCRIPTION)}",
                        hint = i18n.get(KWordTranslation.FOR_YOU_WIDGET_EMPTY_BUTTON),
                        onAccessibilityActivate = { openMyNewsListAccessibilityFromEmptyData(analyticsContext) }
                    )
                )
            }

            is MyNewsFeedViewData.Data -> {
                // Only this branch uses the big chevron. Its items are mapped in order, one
                // content per view-data item, so an empty items list yields an empty widget list.
                ForYouWidgetContent.Data(
                    title = PilotButton(
                        content = stateFlowOf(
                            PilotTextImageContent(
                                text = i18n.get(KWordTranslation.FOR_YOU_WIDGET_DATA_TITLE),
                                image = PilotLocalImageContent(resource = NewsImageResource.BIG_RIGHT_CHEVRON_ICON)
                            )
                        )
                    ) { navigateToForYouTab(analyticsContext) },
                    items = viewData.items.map(feedItemViewDataToContent)
                )
            }
        }
    }

    private fun openMyNewsListFromEmptyData(context: AnalyticsContext) {
        navigationManager.push(NewsNavigationRoute.MyNewsList(context))
    }

    /**
     * Same effect as openMyNewsListFromEmptyData, but changing one of them leaves the other branch
     * untouched.
     */
    private fun openMyNewsListFromEmptyFavorites(context: AnalyticsContext) {
        navigationManager.push(NewsNavigationRoute.MyNewsList(context))
    }

    /**
     * Returns true unconditionally after pushing; the Boolean is the result that
     * onAccessibilityActivate expects.
     */
    private fun openMyNewsListAccessibilityFromEmptyFavorites(context: AnalyticsContext): Boolean {
        navigationManager.push(NewsNavigationRoute.MyNewsList(context))
        return true
    }

    /**
     * Accessibility counterpart of openMyNewsListFromEmptyData, with the same unconditional true
     * result.
     */
    private fun openMyNewsListAccessibilityFromEmptyData(context: AnalyticsContext): Boolean {
        navigationManager.push(NewsNavigationRoute.MyNewsList(context))
        return true
    }

    /**
     * Switches the main tab instead of pushing a route, so the data state never goes through
     * navigationManager.
     */
    private fun navigateToForYouTab(context: AnalyticsContext) {
        tabsNavigationUseCase.navigateToTab(NewsMainTab.FOR_YOU, context)
    }

    companion object {
        /**
         * Gets the dependency parameters required to create an [ForYouWidgetFactory].
         *
         * @param navigationManager the navigation manager required by the factory
         *
         * @return the parameters objects to be used by [ForYouWidgetFactory] dependency resolution
         */
        fun parameters(navigationManager: NewsNavigationManager): ParametersHolder = parametersOf(navigationManager)
    }
}
