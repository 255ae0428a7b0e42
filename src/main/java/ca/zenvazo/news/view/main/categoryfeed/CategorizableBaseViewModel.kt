/*
 * Extends the feed view model base with an optional category and passes every constructor
 * dependency unchanged to BaseFeedViewModel. A caller sets the category with withCategoryEntity,
 * which returns the same instance, and then calls the abstract init and fetch that subclasses
 * implement. Subclasses read categoryEntity, which stays null until it is set.
 */
package ca.zenvazo.news.view.main.categoryfeed

import androidx.lifecycle.LiveData
import ca.zenvazo.news.domain.categories.model.CategoryEntity
import ca.zenvazo.news.domain.provider.MessageProvider
import ca.zenvazo.news.domain.provider.SchedulerProvider
import ca.zenvazo.news.domain.util.LogUtils
import ca.zenvazo.news.view.base.BaseFeedViewModel
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper
import ca.zenvazo.news.view.presentation.model.GroupedContentPresentationEntity
import com.evtara.media.news.sdk.service.ConnectivityService
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase
import io.reactivex.Observable

abstract class CategorizableBaseViewModel(schedulerProvider: SchedulerProvider,
                                          messageProvider: MessageProvider,
                                          mapper: FlavorPresentationEntityMapper,
                                          log: LogUtils,
                                          connectivityService: ConnectivityService,
                                          openedContentUseCase: OpenedContentUseCase) :
        BaseFeedViewModel(schedulerProvider, messageProvider, mapper, log, connectivityService, openedContentUseCase) {

    /**
     * Public and mutable, so it can be replaced directly as well as through withCategoryEntity.
     */
    var categoryEntity: CategoryEntity? = null

    /**
     * Stores the category on this instance and returns it, so calls can be chained.
     */
    fun withCategoryEntity(categoryEntity: CategoryEntity): CategorizableBaseViewModel {
        this.categoryEntity = categoryEntity
        return this
    }

    abstract fun init(): CategorizableBaseViewModel

    abstract fun fetch(): LiveData<List<GroupedContentPresentationEntity>>

    abstract fun getSelectedCategory(): Observable<CategoryEntity>
}
