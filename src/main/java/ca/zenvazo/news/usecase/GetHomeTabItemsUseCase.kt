/*
 * Builds the home-screen tab list from the app configuration publisher and emits a new list each
 * time the configuration emits.
 */
package ca.zenvazo.news.usecase

import ca.zenvazo.news.NewsApp
import ca.zenvazo.news.domain.usecase.UseCase
import ca.zenvazo.news.domain.util.LogUtils

import com.evtara.media.news.sdk.model.configuration.TabItem
import com.evtara.media.news.sdk.model.configuration.TabType

import io.reactivex.Observable

class GetHomeTabItemsUseCase(private val mLog: LogUtils) : UseCase<Observable<List<TabItem>>, Void> {
    companion object {
        private val TAG = GetHomeTabItemsUseCase::class.java.simpleName
    }

    override fun execute(vararg args: Void): Observable<List<TabItem>> {
        mLog.d(TAG, "execute() called ")
        return Observable
            .fromPublisher(NewsApp.instance.configuration)
            .map { configuration ->
                (configuration.homePageTabs?.tabItems?.toMutableList() ?: mutableListOf()).let { tabItems ->
                    if (tabItems.any { it.type == TabType.TRENDING }) {
                        tabItems
                    } else {
                        if (NewsApp.instance.serviceLocator.environmentRepository.brand.trendingConfig.enabled) {
                            tabItems.add(TabItem("TRENDING", TabType.TRENDING, null))
                        }
                        tabItems
                    }
                }
            }
    }
}
