/*
 * Adds two Rx helpers to the base view model that keep content entities in step with the
 * opened-content store. updateOpenedStatus reads the stored opened flag and marks an entity as
 * viewed before it is shown. markEntityAsViewed runs a click action and then marks and saves the
 * entity. Both helpers choose a branch by the entity's runtime type, checking branches top to
 * bottom. So an entity matching both a Gallery or LiveVideo case and the general Viewable case
 * takes the earlier branch.
 */
package ca.zenvazo.news.view.base

import ca.zenvazo.news.domain.provider.MessageProvider
import ca.zenvazo.news.domain.provider.SchedulerProvider
import ca.zenvazo.news.domain.util.LogUtils
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.EmptyContentPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.GalleryPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.LiveVideoPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.TopicalCardPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.ViewableContentPresentationEntity

import com.evtara.media.news.sdk.service.ConnectivityService
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

abstract class BaseFeedViewModel(
    schedulerProvider: SchedulerProvider,
    messageProvider: MessageProvider,
    mapper: FlavorPresentationEntityMapper,
    log: LogUtils,
    connectivityService: ConnectivityService,
    private val openedContentUseCase: OpenedContentUseCase
) : BaseViewModel(
    schedulerProvider,
    messageProvider,
    mapper,
    log,
    connectivityService
) {

    /**
     * Empty and topical card entities pass through unchanged. Viewable ones query isOpened by id
     * through Single.fromPublisher, so the publisher must emit exactly one value or the stream
     * fails. Any other type emits an error rather than throwing.
     */
    protected fun updateOpenedStatus(entity: ContentPresentationEntity): Observable<ContentPresentationEntity> =
        when (entity) {
            is EmptyContentPresentationEntity,
            is TopicalCardPresentationEntity -> Observable.just(entity)
            is ViewableContentPresentationEntity -> Single.fromPublisher(openedContentUseCase.isOpened(entity.getId()))
                .flatMapObservable { isOpened ->
                    if (isOpened) {
                        // The same instance is mutated and then emitted, so callers get the marked
                        // entity; when not opened it is emitted as it was.
                        entity.markAsViewed()
                    }
                    Observable.just(entity)
                }
            else -> Observable.error(IllegalStateException("Unrecognized type = [${entity::class.java}]"))
        }

    /**
     * The click action runs first in every branch, so if it fails, no local mark and no save
     * happen.
     */
    protected fun markEntityAsViewed(entity: ContentPresentationEntity, clickAction: Completable): Completable {
        return when (entity) {
            is GalleryPresentationEntity -> {
                // Galleries are neither marked locally nor saved to the opened-content store.
                clickAction
            }
            is LiveVideoPresentationEntity -> {
                // Live videos are saved under contentId rather than getId() and are not marked
                // locally.
                clickAction.andThen(Completable.fromPublisher(openedContentUseCase.save(entity.contentId)))
            }
            is ViewableContentPresentationEntity -> {
                // The mark happens before the save subscribes, so a failing save still leaves the
                // entity marked as viewed.
                clickAction.doOnComplete {
                    entity.markAsViewed()
                }.andThen(
                    Completable.fromPublisher(openedContentUseCase.save(entity.getId()))
                )
            }
            else -> Completable.error(IllegalArgumentException("onContentClicked: Unrecognized content type = [${entity::class.java}]"))
        }
    }
}
