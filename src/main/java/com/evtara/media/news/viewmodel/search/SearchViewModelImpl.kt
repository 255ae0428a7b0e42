/*
 * Backs the search screen by feeding the search field's text and the selected filter into the
 * search use case, then mapping each paged result into a UI content item and caching the stream in
 * the view model scope. Correction headers, previous searches and "more results" rows write back
 * into those same query and filter flows, so a tap changes what the use case is searching for.
 * Tapping a news, stock or weather result saves the current query as a previous search, reports
 * the click to analytics and pushes the matching route. Error toasts live in a nullable state flow
 * that retry, close and reset clear.
 */
package com.evtara.media.news.viewmodel.search

import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import com.evtara.media.articles.viewmodel.main.AcMainNavigationData
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.base.bootstrap.displayName
import com.evtara.media.news.base.formatter.formatAccessibilityData
import com.evtara.media.news.localization.KWordTranslation.Companion.ARTICLE_TYPE_LABEL
import com.evtara.media.news.localization.KWordTranslation.Companion.BUTTON_CLOSE
import com.evtara.media.news.localization.KWordTranslation.Companion.BUTTON_RETRY
import com.evtara.media.news.localization.KWordTranslation.Companion.PREVIOUS_SEARCH_CONTENT_DESCRIPTION
import com.evtara.media.news.localization.KWordTranslation.Companion.RECENT_SEARCHES_TITLE
import com.evtara.media.news.localization.KWordTranslation.Companion.REMOVE_ACTION_CONTENT_DESCRIPTION
import com.evtara.media.news.localization.KWordTranslation.Companion.SEARCH_MORE_RESULTS
import com.evtara.media.news.localization.KWordTranslation.Companion.SEARCH_NEWS_EMPTY_DESCRIPTION
import com.evtara.media.news.localization.KWordTranslation.Companion.SEARCH_NEWS_EMPTY_TITLE
import com.evtara.media.news.localization.KWordTranslation.Companion.SEARCH_PLACEHOLDER
import com.evtara.media.news.localization.KWordTranslation.Companion.SEARCH_RESULTS_CORRECTION
import com.evtara.media.news.localization.KWordTranslation.Companion.SEARCH_RESULT_CORRECTION
import com.evtara.media.news.localization.KWordTranslation.Companion.SEARCH_STOCKS_EMPTY_DESCRIPTION
import com.evtara.media.news.localization.KWordTranslation.Companion.SEARCH_STOCKS_EMPTY_TITLE
import com.evtara.media.news.localization.KWordTranslation.Companion.SEARCH_TITLE
import com.evtara.media.news.localization.KWordTranslation.Companion.SEARCH_WEATHER_EMPTY_DESCRIPTION
import com.evtara.media.news.localization.KWordTranslation.Companion.SEARCH_WEATHER_EMPTY_TITLE
import com.evtara.media.news.localization.KWordTranslation.Companion.VIDEO_TYPE_LABEL
import com.evtara.media.news.model.stock.SymbolData
import com.evtara.media.news.model.weather.WeatherCity
import com.evtara.media.news.usecase.FavoriteStocksUseCase
import com.evtara.media.news.usecase.NewsSearchItemViewData
import com.evtara.media.news.usecase.PreviousSearchUseCase
import com.evtara.media.news.usecase.SearchUseCase
import com.evtara.media.news.usecase.SearchViewData
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.components.ToastContent
import com.evtara.media.news.viewmodel.components.content.NewsErrorContent
import com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory
import com.evtara.media.news.viewmodel.components.content.NewsTimeAgo
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContent
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContentStyle
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContentStyleOptions
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.stock.page.StockPageNavigationData
import com.evtara.media.news.viewmodel.stock.search.StocksSearchContentFactory
import com.evtara.media.news.viewmodel.videopage.VideoPageNavigationData
import com.evtara.media.news.viewmodel.weather.page.WeatherPageNavigationData
import com.evtara.media.news.viewmodel.weather.search.WeatherCitiesSearchContentFactory
import com.evtara.media.player.model.VideoId
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotResizableRemoteImage
import com.dralanor.pilot.components.PilotRichText
import com.dralanor.pilot.components.accessibility.PilotAccessibilityAction
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.kword.I18N

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.get
import org.koin.core.component.inject

@Factory
internal class SearchViewModelImpl(private val i18n: I18N,
                                   brand: NewsBrand,
                                   topAppBarFactory: TopAppBarFactory,
                                   searchUseCase: SearchUseCase,
                                   private val favoriteStocksUseCase: FavoriteStocksUseCase,
                                   private val errorContentFactory: NewsErrorContentFactory,
                                   private val previousSearchUseCase: PreviousSearchUseCase,
                                   @InjectedParam private val navigationManager: NewsNavigationManager,
                                   @InjectedParam route: NewsNavigationRoute.Search) : SearchViewModel(route) {
  // Content factories are resolved lazily with parameters bound to this view model
  private val stocksSearchFactoryLazy: Lazy<StocksSearchContentFactory> = inject(parameters = { stocksSearchParameters() })

  /**
   * Like the stocks factory, this one is only resolved on first use, when the first weather city
   * row is mapped. Its parameters lambda then runs with the view model scope and analytics context
   * that exist at that point.
   */
  private val weatherCitiesSearchFactoryLazy: Lazy<WeatherCitiesSearchContentFactory> = inject(parameters = { weatherCitiesSearchParameters() })
  /**
   * Each read goes through the Lazy, so the first read triggers resolution and later reads return
   * the same instance.
   */
  private val stocksSearchContentFactory: StocksSearchContentFactory
    get() = stocksSearchFactoryLazy.value

  /**
   * Read only while mapping SearchViewData.WeatherCity items.
   */
  private val weatherCitiesSearchContentFactory: WeatherCitiesSearchContentFactory
    get() = weatherCitiesSearchFactoryLazy.value

  /**
   * The app bar uses the modal-screen variant and shares the injected navigation manager, so its
   * close action acts on the same navigation stack as the result taps below.
   */
  override val topAppBarContent = topAppBarFactory.modalScreenAppBarContent(navigationManager,
                                                                            i18n.get(SEARCH_TITLE))

  // Current text of the search field
  private val searchQuery = MutableStateFlow("")

  /**
   * searchQuery is passed as the live flow, so the text field and the code below that assigns
   * searchQuery.value share one source of truth. The placeholder is the same brand-filled
   * SEARCH_PLACEHOLDER text that the empty no-searches state shows.
   */
  override val searchTextField = SearchTextField(searchQuery,
                                                 i18n.t(SEARCH_PLACEHOLDER, "brand" to brand.displayName(i18n)),
                                                 i18n,
                                                 viewModelScope)

  /**
   * Its selectedFilter flow is handed to the search use case and is also read by analytics and
   * written by "more results" rows.
   */
  override val searchFilters = SearchFiltersContent(i18n, viewModelScope, brand)

  /**
   * The use case receives the query and filter flows themselves rather than their current values.
   * The map to UI content runs before cachedIn, so collectors that resubscribe, for example after
   * a configuration change, reuse pages that are already mapped instead of reloading them.
   */
  override val pagingData: Flow<PagingData<SearchItemContent>> = searchUseCase.search(searchQuery,
                                                                                        searchFilters.selectedFilter,
                                                                                        viewModelScope,
                                                                                        analyticsContext)
      .map { pagingData -> pagingData.map { it.toContent(brand) } }
      .cachedIn(viewModelScope)

  /**
   * Null means no toast is shown; the UI observes this flow directly.
   */
  override val toast = MutableStateFlow<ToastContent?>(null)

  /**
   * Builds a toast whose Retry button invokes the caller's retry lambda as is. Both the dismiss
   * callback and the close button clear the toast by setting it to null.
   */
  override fun displayErrorToast(throwable: Throwable,
                                 retry: () -> Unit) {
    // The assignment runs in a launched coroutine, so the toast may appear only after this method
    // returns.
    viewModelScope.launch {
      // The id is fixed, so a second error replaces the current toast instead of stacking another
      // one.
      toast.value = ToastContent(
        id = "searchErrorToast",
        message = PilotRichText.Builder().apply {
          appendText {
            // Only the message of the error content is used here; its title and icon are dropped
            // for the toast.
            append(errorContentFactory.build(throwable = throwable, retryAction = retry).message)
          }
        }.toRichText(),
        dismiss = { toast.value = null },
        button = PilotButton(
          content = stateFlowOf(
            PilotTextImageContent(i18n.get(BUTTON_RETRY))
          ),
          clickAction = retry
        ),
        closeButton = PilotButton(
          content = stateFlowOf(
            PilotLocalImageContent(
              resource = NewsImageResource.NARROW_CLOSE_ICON,
              imageContentDescription = i18n.get(BUTTON_CLOSE)
            )
          ),
          clickAction = { toast.value = null }
        )
      )
    }
  }

  /**
   * Used for full-area error states rather than the toast, and built by the same factory with the
   * same retry lambda.
   */
  override fun getErrorContent(throwable: Throwable, retry: () -> Unit) = errorContentFactory.build(throwable, retryAction = retry)

  override fun resetErrorToast() {
    // Clearing the toast has the same effect as tapping its close button.
    toast.value = null
  }

  /**
   * Evaluated only when the lazy stocks factory is first resolved.
   */
  private fun stocksSearchParameters() = StocksSearchContentFactory.parameters(viewModelScope)

  private fun weatherCitiesSearchParameters() = WeatherCitiesSearchContentFactory.parameters(viewModelScope, analyticsContext)

  /**
   * Maps one search view-data item to its UI content. The id strings set here are what the list
   * uses as item keys, and some of them embed the source id, for example "content-42" or
   * "stock-7".
   */
  private fun SearchViewData.toContent(brand: NewsBrand): SearchItemContent {
    // Several branches capture the query or filter state in click lambdas, so taps write to the
    // live flows even though the content was built earlier.
    return when (this) {
      is SearchViewData.NewsContent -> SearchItemContent.ArticleVideo(id = "content-${item.id}",
                                                                      content = item.buildArticleVideoFeedContent())

      is SearchViewData.NewsContentHeader -> SearchItemContent.NewsHeader(id = "newsHeader",
                                                                          text = i18n.t(
                                                                              if (totalItems == 1) SEARCH_RESULT_CORRECTION else SEARCH_RESULTS_CORRECTION,
                                                                              "count" to totalItems.toString(),
                                                                          ),
                                                                          button = PilotButton(
                                                                              content = stateFlowOf(correction),
                                                                              clickAction = { searchQuery.value = correction }),
                                                                          accessibilityInfo = PilotAccessibilityInfo(
                                                                              text = i18n.t(
                                                                                  if (totalItems == 1) SEARCH_RESULT_CORRECTION else SEARCH_RESULTS_CORRECTION,
                                                                                  "count" to totalItems.toString(),
                                                                              ) + correction,
                                                                              onClick = {
                                                                                searchQuery.value = correction
                                                                                true
                                                                              }
                                                                          ))

      is SearchViewData.Error -> SearchItemContent.Error(id = id,
                                                         throwable = throwable)

      is SearchViewData.Header -> SearchItemContent.Header(id = "header-$title",
                                                           title = title,
                                                           caption = caption)

      is SearchViewData.EmptyNews -> SearchItemContent.Empty(id = "emptyNews",
                                                             content = NewsErrorContent(
                                                                 title = i18n.get(SEARCH_NEWS_EMPTY_TITLE),
                                                                 message = i18n.get(SEARCH_NEWS_EMPTY_DESCRIPTION),
                                                                 icon = NewsImageResource.SEARCH_NO_RESULTS_ICON))

      is SearchViewData.EmptyStocks -> SearchItemContent.Empty(id = "emptyStocks",
                                                               content = NewsErrorContent(
                                                                   title = i18n.get(SEARCH_STOCKS_EMPTY_TITLE),
                                                                   message = i18n.get(SEARCH_STOCKS_EMPTY_DESCRIPTION),
                                                                   icon = NewsImageResource.SEARCH_NO_RESULTS_ICON))

      is SearchViewData.EmptyWeather -> SearchItemContent.Empty(id = "emptyWeather",
                                                                content = NewsErrorContent(
                                                                    title = i18n.get(SEARCH_WEATHER_EMPTY_TITLE),
                                                                    message = i18n.get(SEARCH_WEATHER_EMPTY_DESCRIPTION),
                                                                    icon = NewsImageResource.SEARCH_NO_RESULTS_ICON))

      is SearchViewData.EmptyQuery -> {
        // EmptyQuery covers the case of no query text: with no stored searches it shows the
        // placeholder prompt, and otherwise it shows the recent-searches list.
        if (previousSearches.isEmpty()) {
          // The message repeats the search field's brand-filled placeholder text.
          SearchItemContent.EmptySearch.NoSearches(
              id = "noSearches",
              message = i18n.t(SEARCH_PLACEHOLDER, "brand" to brand.displayName(i18n)),
              icon = NewsImageResource.SEARCH_TOPBAR_ICON)
        } else {
          // Each stored search becomes a row. Tapping the row sets it as the query, and the remove
          // button or the accessibility custom action deletes it through the use case. Whether the
          // list then refreshes depends on what the use case emits next.
          SearchItemContent.EmptySearch.PreviousSearches(
              id = "previousSearches",
              title = i18n.get(RECENT_SEARCHES_TITLE),
              previousSearches = previousSearches.map { previousSearch ->
                PreviousSearchContent(
                    content = PilotButton(
                        content = stateFlowOf(previousSearch),
                        clickAction = { searchQuery.value = previousSearch },
                    ),
                    removeButton = PilotButton(
                        content = stateFlowOf(PilotLocalImageContent(NewsImageResource.CLOSE_ICON)),
                        clickAction = { previousSearchUseCase.removeSearch(previousSearch) },
                    ),
                    accessibilityInfo = PilotAccessibilityInfo(
                        text = i18n.t(
                            key = PREVIOUS_SEARCH_CONTENT_DESCRIPTION,
                            "value" to previousSearch
                        ),
                        onClick = {
                          searchQuery.value = previousSearch
                          true
                        },
                        customActions = listOf(
                            PilotAccessibilityAction(label = i18n.get(REMOVE_ACTION_CONTENT_DESCRIPTION)) {
                              previousSearchUseCase.removeSearch(previousSearch)
                              // Returning true reports the custom accessibility action as handled;
                              // onClick above returns true for the same reason.
                              true
                            }
                        )
                    )
                )
              })
        }
      }

      is SearchViewData.WeatherCity -> SearchItemContent.WeatherCity(
          id = "weatherCity-${item.city.cityId}",
          content = weatherCitiesSearchContentFactory.weatherCitySearchContentItem(
              query = searchQuery.value,
              data = item,
              hasFavoriteButton = true,
              tapAction = ::openWeatherCity
          ),
      )

      is SearchViewData.StockContent -> SearchItemContent.Stock(
          id = "stock-${item.id}",
          content = stocksSearchContentFactory.toContent(
              item = item,
              openSymbol = ::openSymbol,
              updateFavorite = ::updateFavorite
          )
      )

      is SearchViewData.ViewMore -> SearchItemContent.ViewMore(
          id = "viewMore-$filter",
          button = PilotButton(
              content = stateFlowOf(PilotTextImageContent(
                  text = i18n.t(SEARCH_MORE_RESULTS, "filter" to i18n.get(filter.toKWordTranslation())),
                  rightImageContent = PilotLocalImageContent(
                      resource = NewsImageResource.LINK_RIGHT_CHEVRON_ICON,
                  )
              )),
              clickAction = { searchFilters.selectedFilter.value = filter },
          )
      )
    }
  }

  /**
   * Stock rows pass this in as the openSymbol callback.
   */
  private fun openSymbol(symbolData: SymbolData) {
    // The query is saved only once a result is opened, so searches that nobody acts on are not
    // added to the recent list.
    previousSearchUseCase.addSearch(searchQuery.value)
    // Analytics falls back to the symbol when the name is null, so "AAPL" with no name is logged
    // as "AAPL" twice, while navigation below still receives the null name.
    analyticsUseCase.onStockSearchResultClicked(
        analyticsContext,
        searchQuery.value,
        symbolData.symbol,
        symbolData.name ?: symbolData.symbol,
        searchFilters.selectedFilter.value
    )
    // The route is pushed last, after the search is saved and the click is logged.
    navigationManager.push(
        route = NewsNavigationRoute.StockPage(
            StockPageNavigationData(
                symbol = symbolData.symbol,
                name = symbolData.name
            ),
            analyticsContext
        )
    )
  }

  /**
   * Weather rows pass this in as their tap action.
   */
  private fun openWeatherCity(city: WeatherCity) {
    // The city tap records the query at the moment of the tap, not the query that was current when
    // the row was built.
    previousSearchUseCase.addSearch(searchQuery.value)
    // Unlike stocks, this event carries only the city name and not any city id.
    analyticsUseCase.onWeatherCitySearchResultClicked(
        analyticsContext,
        searchQuery.value,
        city.name,
        searchFilters.selectedFilter.value
    )
    // The whole WeatherCity object is handed to the page, not just its id.
    navigationManager.push(
        route = NewsNavigationRoute.WeatherPage(
            WeatherPageNavigationData(city),
            analyticsContext)
    )
  }

  /**
   * isFavorite is the state before the tap, so the call toggles it: true removes the stock from
   * favorites and false adds it.
   */
  private fun updateFavorite(symbol: String, name: String, isFavorite: Boolean) {
    if (isFavorite) {
      favoriteStocksUseCase.removeFavorite(symbol, name)
    } else {
      favoriteStocksUseCase.addFavorite(symbol, name)
    }
  }

  /**
   * Builds one feed card for an article or video search result. Description, player, status and
   * bookmark are always null here, and only video items get a play icon.
   */
  private fun NewsSearchItemViewData.buildArticleVideoFeedContent() = ArticleVideoFeedContent(
      id = id,
      remoteImage = PilotResizableRemoteImage(placeholder = NewsImageResource.IMAGE_PLACEHOLDER, imageUrl = { _, _ -> imageUrl }),
      title = title,
      description = null,
      section = section,
      playerContent = null,
      playIcon = if (this is NewsSearchItemViewData.NewsSearchVideoViewData) PilotLocalImageContent(NewsImageResource.PLAY_ICON) else null,
      status = null,
      statusIndicator = null,
      accessibilityInfo = PilotAccessibilityInfo(label = when (this) {
        is NewsSearchItemViewData.NewsSearchArticleViewData -> formatArticleAccessibility(this)
        is NewsSearchItemViewData.NewsSearchVideoViewData -> formatVideoAccessibility(this)
      }),
      bookmarkButton = null,
      timeAgo = get { newsTimeAgoParameters(this) },
      isLoading = false,
      style = ArticleVideoFeedContentStyle.DEFAULT,
      styleOptions = ArticleVideoFeedContentStyleOptions(),
      tapAction = { openNewsItem(this) },
      coroutineScope = viewModelScope,
  )

  /**
   * Koin resolves a separate NewsTimeAgo for each item, built from that item's date in the view
   * model scope.
   */
  private fun newsTimeAgoParameters(item: NewsSearchItemViewData) = NewsTimeAgo.parameters(viewModelScope, item.date)

  /**
   * Parts are added in this order: type label, title, section, then time ago. An item with a null
   * date is read without the time-ago part.
   */
  private fun formatArticleAccessibility(item: NewsSearchItemViewData.NewsSearchArticleViewData) =
      i18n.formatAccessibilityData {
        addText(i18n.get(ARTICLE_TYPE_LABEL))
        addText(item.title)
        addContentSection(item.section)
        item.date?.let {
          addTimeAgo(it)
        }
      }

  /**
   * Mirrors formatArticleAccessibility exactly except for the type label, so the two stay
   * consistent when either one changes.
   */
  private fun formatVideoAccessibility(item: NewsSearchItemViewData.NewsSearchVideoViewData) =
      i18n.formatAccessibilityData {
        addText(i18n.get(VIDEO_TYPE_LABEL))
        addText(item.title)
        addContentSection(item.section)
        item.date?.let {
          addTimeAgo(it)
        }
      }

  /**
   * Follows the same save, log, push order as openSymbol and openWeatherCity.
   */
  private fun openNewsItem(newsItem: NewsSearchItemViewData) {
    previousSearchUseCase.addSearch(searchQuery.value)
    analyticsUseCase.onNewsSearchResultClicked(
        analyticsContext,
        searchQuery.value,
        newsItem.id,
        newsItem.title,
        searchFilters.selectedFilter.value
    )
    // An article opens ArticleDetails, whose onDismiss pops this navigation stack. A video opens
    // VideoPage with its id wrapped as VideoId.ArcxpVideoCenter. Because the when over the two
    // subtypes has no else branch, it must be exhaustive over NewsSearchItemViewData.
    navigationManager.push(route = when (newsItem) {
      is NewsSearchItemViewData.NewsSearchArticleViewData -> NewsNavigationRoute.ArticleDetails(
          AcMainNavigationData(
              initialArticleId = newsItem.id,
              onDismiss = { navigationManager.pop() },
          ),
          analyticsContext)

      is NewsSearchItemViewData.NewsSearchVideoViewData -> NewsNavigationRoute.VideoPage(
          VideoPageNavigationData(videoId = VideoId.ArcxpVideoCenter(newsItem.id)),
          analyticsContext)
    })
  }
}
