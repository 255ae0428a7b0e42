/*
 * Turns the section list from the sections use case into screen state, and opens a section's page
 * when a row is tapped. The use case's sections flow is mapped eagerly in the view model scope. It
 * starts from a pending state that holds the placeholder rows. Each DataState becomes either a
 * Data list of buttons or an Error carrying a retry action. Retry and refresh both call the use
 * case's refresh for the SECTION type. The states that follow pass through the same mapping.
 */
package com.evtara.media.news.viewmodel.section.list

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.SectionType
import com.evtara.media.news.usecase.GetInAppRatingUseCase
import com.evtara.media.news.usecase.GetInterstitialUseCase
import com.evtara.media.news.usecase.GetSectionsUseCase
import com.evtara.media.news.usecase.InterstitialAdsStateUseCase
import com.evtara.media.news.usecase.PromptInAppRatingUseCase
import com.evtara.media.news.usecase.SectionViewData
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.section.page.SectionOrCollectionPageNavigationData
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.stateDataPending
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

@Factory
internal class SectionsViewModelImpl(
    topAppBarFactory: TopAppBarFactory,
    errorContentFactory: NewsErrorContentFactory,
    override val getInAppRatingUseCase: GetInAppRatingUseCase,
    override val promptInAppRatingUseCase: PromptInAppRatingUseCase,
    override val getInterstitialUseCase: GetInterstitialUseCase,
    override val interstitialAdsStateUseCase: InterstitialAdsStateUseCase,
    private val getSectionsUseCase: GetSectionsUseCase,
    override val i18N: I18N,
    @InjectedParam override val navigationManager: NewsNavigationManager,
    @InjectedParam tabBarNavigationManager: TabBarNavigationManager
) : SectionsViewModel(tabBarNavigationManager) {

    override val topAppBarContent =
        topAppBarFactory.textAppBarContent(navigationManager, analyticsContext, KWordTranslation.SECTIONS_TOP_APP_BAR_TITLE)

    override val sections = getSectionsUseCase
        .sections(SectionType.SECTION)
        .mapToStateFlowEagerly(viewModelScope, stateDataPending(SectionsContent.loadingData)) {
            buildSectionsContent(
                errorContentFactory = errorContentFactory,
                impl = this,
                state = it
            )
        }

    /**
     * Wraps the suspending refresh in a coroutine so a plain, non-suspend function reference can
     * be handed to the error content as its retry callback.
     */
    private fun retryAction() {
        viewModelScope.launch {
            refresh()
        }
    }

    override suspend fun refresh() {
        getSectionsUseCase.refresh(SectionType.SECTION)
    }

    companion object {
        private fun buildSectionsContent(
            errorContentFactory: NewsErrorContentFactory,
            impl: SectionsViewModelImpl,
            state: DataState<List<SectionViewData>, Throwable>
        ): SectionsContent {
            // While this is true, every row is disabled and every name is built in its loading
            // form.
            val pending = state.isPending(false)
            // Real values win. With no value, an error gives null, which leads to the error
            // screen, and any other state falls back to the placeholders. For example, an error
            // state that still has a value shows the list, while pending with no value shows the
            // ten placeholders disabled.
            val sections = state.value ?: if (state.isError()) null else SectionsContent.loadingData
            return sections?.let {
                SectionsContent.Data(
                    sections = it.map { data ->
                        PilotButton(
                            isEnabled = stateFlowOf(!pending),
                            data = stateFlowOf(
                                SectionItemContent(LoadingText.create(impl.i18N, data.name, pending)),
                            ),
                            action = {
                                openSection(impl,data)
                            })
                    })
            } ?: SectionsContent.Error(
                error = errorContentFactory.build(
                    throwable = state.error(),
                    retryAction = impl::retryAction
                )
            )
        }

        /**
         * Pushes the section page with the row's id, name and image, and uses this screen's
         * analytics context as its parent.
         */
        private fun openSection(impl: SectionsViewModelImpl, data: SectionViewData) {
            impl.navigationManager.push(
                NewsNavigationRoute.SectionOrCollectionPage(
                    navigationData = SectionOrCollectionPageNavigationData.Section(
                        data.id,
                        data.name,
                        data.image
                    ),
                    parentAnalyticsContext = impl.analyticsContext
                ),
                true
            )
        }
    }
}
