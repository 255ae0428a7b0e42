/*
 * Builds the notification choices shown during onboarding. It narrows the general notification
 * selection to cities the user has marked as favorite sections, plus any already switched on.
 * Every brand but CTV_NEWS gets null, so those brands receive a flow of nulls.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.usecase.FavoriteLocalSectionsUseCase
import com.evtara.media.news.usecase.NotificationsSelectionViewData
import com.evtara.media.news.usecase.NotificationsUseCase
import com.evtara.media.news.usecase.OnboardingNotificationsUseCase
import com.dralanor.trikot.datasources.extensions.value
import kotlinx.coroutines.flow.combine
import org.koin.core.annotation.Factory

@Factory
class OnboardingNotificationsUseCaseImpl(
    private val notificationsUseCase: NotificationsUseCase,
    private val favoriteLocalSectionsUseCase: FavoriteLocalSectionsUseCase,
    private val currentBrand: NewsBrand,
) : OnboardingNotificationsUseCase {
    /**
     * A getter, so each read creates a new combined flow, which emits only after both the
     * selection and the favorite sections have emitted.
     */
    override val viewData
        get() =
            combine(
                notificationsUseCase.selection(),
                favoriteLocalSectionsUseCase.localSections(),
            ) { selection, dataState ->
                // Keep local selections that are favorite sections, or that are already enabled
                NotificationsSelectionViewData(
                    defaultOrNationalEnabled = selection.defaultOrNationalEnabled,
                    localNotificationsSelection =
                        selection.localNotificationsSelection.filter {
                            // When value() gives null, the == true test fails and only enabled
                            // cities stay. For example, with favorites [A], a disabled entry for A
                            // is kept while a disabled entry for B is dropped.
                            dataState.value()?.map { section -> section.name }?.contains(it.cityName) == true || it.enabled
                        },
                ).takeIf { currentBrand == NewsBrand.CTV_NEWS }
            }
}
