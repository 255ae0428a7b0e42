/*
 * Builds the top app bar models that screens display: a title flow, one leading button and a list
 * of trailing buttons. Main bars get a profile button on the left and Cast (when available),
 * Search and any caller actions on the right. Modal and detail bars get a close or back button
 * instead. Callers describe trailing buttons as TopAppBarAction values, and buildTrailingActions
 * turns each one into a concrete button that navigates or toggles a favorite. Favorite buttons
 * read a Boolean state flow from their use case, map it to an icon shared in the factory scope,
 * and on tap add or remove based on the flow's current value.
 */
package com.evtara.media.news.viewmodel.appbar

import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver
import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.base.bootstrap.displayName
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.PlatformConfig
import com.evtara.media.news.model.SectionType
import com.evtara.media.news.model.weather.WeatherCity
import com.evtara.media.news.service.CastService
import com.evtara.media.news.usecase.FavoriteSectionsUseCase
import com.evtara.media.news.usecase.FavoriteStocksUseCase
import com.evtara.media.news.usecase.FavoriteWeatherCitiesUseCase
import com.evtara.media.news.usecase.SectionImageViewData
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent.TitleContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent.TopAppBarAction.IconButton
import com.evtara.media.news.viewmodel.components.ColorSchemeDependentContent
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.stock.favorite.favoriteIcon
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.core.annotation.Factory

/**
 * Koin's factory scope gives every injection point a new instance, so each one also gets its own
 * scope and logo title.
 */
@Factory
class TopAppBarFactory(
    private val i18n: I18N,
    currentBrand: NewsBrand,
    private val platformConfig: PlatformConfig,
    private val favoriteStocksUseCase: FavoriteStocksUseCase,
    private val favoriteSectionsUseCase: FavoriteSectionsUseCase,
    private val favoriteWeatherCitiesUseCase: FavoriteWeatherCitiesUseCase,
    private val castService: CastService,
    private val arcxpImageResolver: ArcxpImageResolver,
) {
    // Never cancelled: the flows shared in it collect their sources only while a screen observes
    // them, so a closed screen's bar keeps no collector on those sources.
    private val scope = MainScope()
    /**
     * Built once per factory and reused by both the main logo bar and the modal logo bar; its
     * accessibility text is the brand's display name, localized through i18n.
     */
    private val logoTitleContent =
        TopAppBarContent.TitleContent.LocalImage(
            imageResource = NewsImageResource.BRAND_TOPBAR_LOGO,
            contentDescription = currentBrand.displayName(i18n),
        )

    /**
     * The leading button is always profile, and trailing order is fixed: Cast, then Search, then
     * the caller's actions. For example, with casting available and trailingActions =
     * [FavoriteStock], the result is [CastButton, search button, stock favorite button].
     */
    fun mainAppBarContent(
        navigationManager: NewsNavigationManager,
        analyticsContext: AnalyticsContext,
        titleContent: StateFlow<TopAppBarContent.TitleContent>,
        trailingActions: List<TopAppBarAction> = emptyList(),
    ): TopAppBarContent {
        val trailingActionsList = buildList {
            // Checked once when the bar is built, so the Cast button does not appear or disappear
            // later if availability changes.
            if (castService.isCastingAvailable()) {
                add(TopAppBarAction.Cast)
            }
            add(TopAppBarAction.Search)
        } + trailingActions

        return TopAppBarContent(
            title = titleContent,
            leadingAction = profileButton(navigationManager, analyticsContext),
            trailingActions = buildTrailingActions(
                trailingActions = trailingActionsList,
                navigationManager = navigationManager,
                analyticsContext = analyticsContext,
            ),
        )
    }

    /**
     * Same as the main bar with the static brand logo as title and no extra trailing actions.
     */
    fun brandLogoAppBarContent(
        navigationManager: NewsNavigationManager,
        analyticsContext: AnalyticsContext,
    ): TopAppBarContent {
        return mainAppBarContent(
            navigationManager = navigationManager,
            analyticsContext = analyticsContext,
            titleContent = stateFlowOf(logoTitleContent),
        )
    }

    /**
     * The translation is looked up once here and frozen into a constant flow, so the title does
     * not follow a later language change.
     */
    fun textAppBarContent(
        navigationManager: NewsNavigationManager,
        analyticsContext: AnalyticsContext,
        translationKey: KWordTranslation,
        trailingActions: List<TopAppBarAction> = emptyList(),
    ): TopAppBarContent {
        return mainAppBarContent(
            navigationManager = navigationManager,
            analyticsContext = analyticsContext,
            titleContent = stateFlowOf(TitleContent.Text(i18n.get(translationKey))),
            trailingActions = trailingActions,
        )
    }

    // region Modal

    fun modalBrandLogoAppBarContent(
        navigationManager: NewsNavigationManager,
        popLocally: Boolean = false,
    ): TopAppBarContent {
        // Passes no trailing actions, so this modal bar shows no profile, search or cast buttons.
        return TopAppBarContent(
            title = stateFlowOf(logoTitleContent),
            leadingAction = closeIconButton(navigationManager, popLocally),
        )
    }

    /**
     * The trailing button is already a built action, so it skips buildTrailingActions; a null
     * button yields an empty list.
     */
    fun modalScreenAppBarContent(
        navigationManager: NewsNavigationManager,
        title: String,
        trailingButton: TopAppBarContent.TopAppBarAction? = null,
        popLocally: Boolean = false,
    ): TopAppBarContent {
        return TopAppBarContent(
            title = stateFlowOf(TopAppBarContent.TitleContent.Text(title)),
            leadingAction = closeIconButton(navigationManager, popLocally),
            trailingActions = listOfNotNull(trailingButton),
        )
    }

    // endregion

    // region Button Creators

    private fun profileButton(
        navigationManager: NewsNavigationManager,
        analyticsContext: AnalyticsContext,
    ): TopAppBarContent.TopAppBarAction.IconButton = TopAppBarContent.TopAppBarAction.IconButton(
        action = { openSettings(navigationManager, analyticsContext) },
        content = stateFlowOf(
            PilotLocalImageContent(
                imageResource = NewsImageResource.PROFILE_TOPBAR_ICON,
                contentDescription = i18n.get(KWordTranslation.TOPBAR_PROFILE),
            ),
        ),
    )

    /**
     * A back button forced into modal mode, so it uses the platform's modal image rather than the
     * back arrow.
     */
    private fun closeIconButton(
        navigationManager: NewsNavigationManager,
        popLocally: Boolean,
    ) = backIconButton(
        navigationManager = navigationManager,
        popLocally = popLocally,
        isModal = true,
    )

    /**
     * The image depends on isModal, but the accessibility label is the same in both cases.
     * popLocally is forwarded unchanged to the navigation manager's pop.
     */
    private fun backIconButton(
        navigationManager: NewsNavigationManager,
        popLocally: Boolean,
        isModal: Boolean,
    ) = TopAppBarContent.TopAppBarAction.IconButton(
        action = { goBack(navigationManager, popLocally) },
        content = stateFlowOf(
            PilotLocalImageContent(
                imageResource = if (isModal) {
                    platformConfig.modalGoBackButtonImageResource
                } else {
                    NewsImageResource.BACK_ARROW_ICON
                },
                contentDescription = i18n.get(platformConfig.goBackButtonAccessibility),
            ),
        ),
    )

    /**
     * Public so callers can attach their own tap action; the Search descriptor path in
     * buildTrailingActions uses it to push the search route.
     */
    fun searchButton(action: () -> Unit) = TopAppBarContent.TopAppBarAction.IconButton(
        action = action,
        content = stateFlowOf(
            PilotLocalImageContent(
                imageResource = NewsImageResource.SEARCH_TOPBAR_ICON,
                contentDescription = i18n.get(KWordTranslation.TOPBAR_SEARCH),
            ),
        ),
    )

    // endregion

    private fun goBack(navigationManager: NewsNavigationManager, popLocally: Boolean) {
        navigationManager.pop(popLocally)
    }

    private fun openSearch(navigationManager: NewsNavigationManager, analyticsContext: AnalyticsContext) {
        // The search route carries the analytics context of the screen whose bar was tapped.
        navigationManager.push(NewsNavigationRoute.Search(analyticsContext))
    }

    private fun openSettings(
        navigationManager: NewsNavigationManager,
        analyticsContext: AnalyticsContext,
    ) {
        navigationManager.push(NewsNavigationRoute.Settings(analyticsContext))
    }

    /**
     * A remote image title wins over the text: title is shown only when image is null. isModal
     * defaults to true, so the back button uses the modal image unless false is passed. Unlike the
     * main bar, no profile, search or cast button is added.
     */
    fun textAppBarContent(
        navigationManager: NewsNavigationManager,
        analyticsContext: AnalyticsContext,
        title: String,
        image: SectionImageViewData? = null,
        trailingActions: List<TopAppBarAction> = emptyList(),
        isModal: Boolean = true,
        popLocally: Boolean = false,
    ): TopAppBarContent {
        return TopAppBarContent(
            title = stateFlowOf(
                image?.remoteImageTitle()
                    ?: TitleContent.Text(title),
            ),
            leadingAction = backIconButton(
                navigationManager,
                popLocally,
                isModal,
            ),
            trailingActions = buildTrailingActions(
                trailingActions = trailingActions,
                navigationManager = navigationManager,
                analyticsContext = analyticsContext,
            ),
        )
    }

    /**
     * Same as the text variant, but the caller owns the title flow, so the title can change while
     * the bar is shown.
     */
    fun titleContentAppBarContent(
        navigationManager: NewsNavigationManager,
        analyticsContext: AnalyticsContext,
        titleContent: StateFlow<TopAppBarContent.TitleContent>,
        trailingActions: List<TopAppBarAction> = emptyList(),
        isModal: Boolean = true,
        popLocally: Boolean = false,
    ): TopAppBarContent {
        return TopAppBarContent(
            title = titleContent,
            leadingAction = backIconButton(
                navigationManager,
                popLocally,
                isModal,
            ),
            trailingActions = buildTrailingActions(
                trailingActions = trailingActions,
                navigationManager = navigationManager,
                analyticsContext = analyticsContext,
            ),
        )
    }

    /**
     * The same constraint is used both to resolve the image and to lay out the title.
     */
    private fun SectionImageViewData.remoteImageTitle() =
        TitleContent.RemoteImage(
            image = ColorSchemeDependentContent.Image.constrained(this.image, this.constraint, arcxpImageResolver),
            alignment = this.alignment,
            constraint = this.constraint,
        )

    private fun toggleSectionFavorite(
        favorite: StateFlow<Boolean>,
        sectionId: String,
        sectionName: String,
    ) {
        // Reads the favorite state at tap time: true removes, false adds, always with
        // SectionType.SECTION.
        if (favorite.value) {
            favoriteSectionsUseCase.removeFavorite(SectionType.SECTION, sectionId, sectionName)
        } else {
            favoriteSectionsUseCase.addFavorite(SectionType.SECTION, sectionId, sectionName)
        }
    }

    /**
     * Each call asks the use case for a fresh favorite flow and shares a new icon flow in the
     * factory scope. The initial icon is computed from the current value, so the right icon shows
     * before the shared flow collects. WhileSubscribed with defaults stops collecting as soon as
     * the last observer leaves.
     */
    fun stockFavoriteButton(symbol: String, name: String) = run {
        val stateFlow = favoriteStocksUseCase.isFavorite(symbol)
        TopAppBarContent.TopAppBarAction.IconButton(
            action = {
                toggleStockFavorite(stateFlow, symbol, name)
            },
            content = stateFlow.map { isFavorite ->
                favoriteIcon(i18n, isFavorite)
            }.stateIn(scope, SharingStarted.WhileSubscribed(), favoriteIcon(i18n, stateFlow.value)),
        )
    }

    private fun toggleStockFavorite(favorite: StateFlow<Boolean>, symbol: String, name: String) {
        // Same toggle rule as sections: the current value decides whether the stock is removed or
        // added.
        if (favorite.value) {
            favoriteStocksUseCase.removeFavorite(symbol, name)
        } else {
            favoriteStocksUseCase.addFavorite(symbol, name)
        }
    }

    private fun toggleWeatherFavorite(favorite: StateFlow<Boolean>, city: WeatherCity) {
        // Same toggle rule, through the weather use case's addToFavorite and removeFavorite.
        if (favorite.value) {
            favoriteWeatherCitiesUseCase.removeFavorite(city)
        } else {
            favoriteWeatherCitiesUseCase.addToFavorite(city)
        }
    }

    /**
     * Same pattern as stockFavoriteButton: the tap toggles based on the flow's current value, and
     * the icon follows the flow while observed.
     */
    private fun sectionFavoriteButton(sectionId: String, sectionName: String) = run {
        val stateFlow = favoriteSectionsUseCase.isFavorite(SectionType.SECTION, sectionId)
        IconButton(
            action = {
                toggleSectionFavorite(
                    favorite = stateFlow,
                    sectionId = sectionId,
                    sectionName = sectionName,
                )
            },
            content = stateFlow.map { isFavorite: Boolean ->
                favoriteIcon(i18n, isFavorite)
            }.stateIn(scope, SharingStarted.WhileSubscribed(), favoriteIcon(i18n, stateFlow.value)),
        )
    }

    /**
     * Same pattern, keyed by the city object rather than an id.
     */
    private fun weatherFavoriteButton(city: WeatherCity) = run {
        val stateFlow = favoriteWeatherCitiesUseCase.isFavorite(city)
        IconButton(
            action = {
                toggleWeatherFavorite(
                    favorite = stateFlow,
                    city = city,
                )
            },
            content = stateFlow.map { isFavorite: Boolean ->
                favoriteIcon(i18n, isFavorite)
            }.stateIn(scope, SharingStarted.WhileSubscribed(), favoriteIcon(i18n, stateFlow.value)),
        )
    }

    /**
     * Maps descriptors to buttons one for one and keeps their order; a duplicated descriptor
     * yields a duplicated button. The when is an expression with no else branch, so it must cover
     * every TopAppBarAction case, and a new case needs a branch here.
     */
    private fun buildTrailingActions(
        trailingActions: List<TopAppBarAction>,
        navigationManager: NewsNavigationManager,
        analyticsContext: AnalyticsContext,
    ) = trailingActions.map { trailingButton ->
        when (trailingButton) {
            is TopAppBarAction.FavoriteSection -> sectionFavoriteButton(
                sectionId = trailingButton.sectionId,
                sectionName = trailingButton.sectionName,
            )

            is TopAppBarAction.FavoriteStock -> stockFavoriteButton(
                symbol = trailingButton.symbol,
                name = trailingButton.name,
            )

            is TopAppBarAction.FavoriteWeather -> weatherFavoriteButton(
                city = trailingButton.city,
            )

            // Search pushes the search route with this bar's analytics context instead of taking a
            // caller-supplied action.
            TopAppBarAction.Search -> searchButton {
                openSearch(navigationManager, analyticsContext)
            }

            is TopAppBarAction.Close -> closeIconButton(navigationManager, trailingButton.popLocally)

            // Profile can also appear on the right, where it opens settings just like the leading
            // profile button.
            TopAppBarAction.Profile -> profileButton(navigationManager, analyticsContext)

            // Cast maps to the single CastButton action rather than an icon button, so its content
            // is not built here.
            TopAppBarAction.Cast -> TopAppBarContent.TopAppBarAction.CastButton
        }
    }

    /**
     * The title starts as empty text and only shows the real title once the flow emits. The flow
     * is collected in the factory scope only while the bar is observed.
     */
    fun modalScreenAppBarContent(
        navigationManager: NewsNavigationManager,
        title: Flow<String>,
        trailingButton: TopAppBarContent.TopAppBarAction? = null,
        popLocally: Boolean = false,
    ): TopAppBarContent =
        TopAppBarContent(
            title = title.map(::titleText).stateIn(
                scope = scope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = titleText(""),
            ),
            leadingAction = closeIconButton(navigationManager, popLocally),
            trailingActions = listOfNotNull(trailingButton),
        )

    /**
     * Used by the flow-based modal bar both for each emitted title and for its initial empty
     * title.
     */
    fun titleText(text: String) = TitleContent.Text(text)
}
