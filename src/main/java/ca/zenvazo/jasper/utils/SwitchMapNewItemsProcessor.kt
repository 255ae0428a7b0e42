/*
 * Keeps one inner subscription per distinct item of the upstream list and combines their latest
 * values into a list ordered like the newest upstream list. Upstream lists, completion and
 * cancellation are all dispatched onto one synchronous serial queue, and inner publishers are
 * observed on the same queue, so per-item state is updated in order. Each new list records the
 * latest items, starts publishers only for items without an entry, and cancels and removes entries
 * whose items are gone. Downstream completes only after upstream and every tracked inner publisher
 * have completed. An error from block or from any inner publisher cancels the inner work.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.streams.AbstractProcessor
import ca.zenvazo.jasper.streams.ProcessorSubscription

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.SynchronousSerialQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.StreamsProcessorException
import com.dralanor.trikot.streams.reactive.subscribe

import kotlinx.atomicfu.atomic

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * Maps each item of the parent list to a publisher, only creating publishers for items not seen before,
 * and emits the latest values of all item publishers in the order of the current list.
 */
class SwitchMapNewItemsProcessor<T, R>(
    parentPublisher: Publisher<List<T>>,
    private val block: (T) -> Publisher<R>
) : AbstractProcessor<List<T>, List<R>>(parentPublisher) {

    override fun createSubscription(
        subscriber: Subscriber<in List<R>>
    ): ProcessorSubscription<List<T>, List<R>> {
        return SwitchMapNewItemsProcessorSubscription(subscriber, block)
    }

    class SwitchMapNewItemsProcessorSubscription<T, R>(
        subscriber: Subscriber<in List<R>>,
        private val block: (T) -> Publisher<R>
    ) : ProcessorSubscription<List<T>, List<R>>(subscriber) {

        private val serialQueue = SynchronousSerialQueue()
        private val cancellableManagerProvider = CancellableManagerProvider()
        /**
         * Parent of every inner subscription's manager. Cancelling it through the provider tears
         * down all inner subscriptions at once.
         */
        private var currentManager = cancellableManagerProvider.cancelPreviousAndCreate()

        /**
         * Newest upstream list, which buildResultList uses to order the output and to leave out
         * items no longer present.
         */
        private val latestItemsRef = atomic<List<T>>(emptyList())
        private var latestItems: List<T> by latestItemsRef
        private val publisherResults = AtomicMapReference<T, PublisherResult<R>>()
        private val isCompletedRef = atomic(false)
        private var isCompleted: Boolean by isCompletedRef

        override fun onNext(
            t: List<T>,
            subscriber: Subscriber<in List<R>>
        ) {
            serialQueue.dispatch {
                processNewItems(t, subscriber)
            }
        }

        override fun onComplete() {
            serialQueue.dispatch {
                handleComplete()
            }
        }

        override fun onCancel(s: Subscription) {
            super.onCancel(s)
            serialQueue.dispatch {
                cancelSubscriptionWork()
            }
        }

        override fun onError(t: Throwable) {
            super.onError(t)
            cancellableManagerProvider.cancelPreviousAndCreate()
            cancelActiveSubscription()
        }

        private fun handleComplete() {
            isCompleted = true
            scheduleCompletionCheck()
        }

        private fun processNewItems(newItems: List<T>, subscriber: Subscriber<in List<R>>) {
            latestItems = newItems
            val existing = publisherResults.value
            // Both branches compute new publishers before touching the map, and only the non-empty
            // branch also prunes stale entries. If nothing new was added, the list is emitted at
            // once, so an empty first list yields an empty result and a shrinking list re-emits
            // without waiting for inner values.
            if (existing.isEmpty()) {
                val newPublishers = try {
                    createNewPublishers(newItems, existing)
                } catch (e: StreamsProcessorException) {
                    // When block throws a StreamsProcessorException, processing of this list stops
                    // and the failure is routed through onError.
                    onError(e)
                    return
                }
                if (newPublishers.isEmpty()) {
                    subscriber.onNext(buildResultList())
                } else {
                    subscribeNewItems(newPublishers)
                }
            } else {
                val newPublishers = try {
                    createNewPublishers(newItems, existing)
                } catch (e: StreamsProcessorException) {
                    onError(e)
                    return
                }
                removeStaleItems(newItems, existing)
                if (newPublishers.isEmpty()) {
                    subscriber.onNext(buildResultList())
                } else {
                    subscribeNewItems(newPublishers)
                }
            }
        }

        private fun cancelSubscriptionWork() {
            cancellableManagerProvider.cancel()
            publisherResults.clear()
        }

        private fun createNewPublishers(
            newItems: List<T>,
            existingPublishers: Map<T, PublisherResult<R>>
        ): Map<T, Publisher<R>> {
            // Items are compared by equality against the map keys, and equal duplicates in one
            // list collapse into a single entry.
            return newItems
                .filter { it !in existingPublishers.keys }
                .associateWith { block(it) }
        }

        private fun scheduleCompletionCheck() {
            serialQueue.dispatch { completeIfAllDone() }
        }

        private fun onInnerNext(item: T, value: R) {
            // buildResultList skips items with no value yet, so emission waits until every tracked
            // item has a value. With a and b tracked and only a valued, the list has size 1
            // against 2, and nothing is sent.
            publisherResults.value[item]?.latestValue = value
            val resultList = buildResultList()
            if (publisherResults.value.size == resultList.size) {
                downstream.onNext(resultList)
            }
        }

        private fun buildResultList(): List<R> {
            return latestItems.mapNotNull { publisherResults.value[it]?.latestValue }
        }

        private fun onInnerError(throwable: Throwable) {
            onError(throwable)
        }

        private fun onInnerComplete(item: T) {
            publisherResults.value[item]?.completed = true
            scheduleCompletionCheck()
        }

        private fun completeIfAllDone() {
            // With no inner publishers, the all check is true, so upstream completion alone
            // completes downstream.
            if (isCompleted && publisherResults.value.values.all { it.completed }) {
                downstream.onComplete()
            }
        }

        private fun removeStaleItems(newItems: List<T>, existingPublishers: Map<T, PublisherResult<R>>) {
            existingPublishers
                .filterKeys { it !in newItems }
                .forEach { (staleItem, _) ->
                    publisherResults.value[staleItem]?.cancellableManager?.cancel()
                    // Removal also takes the item out of the size check in onInnerNext, so a
                    // removed item that never emitted no longer blocks output.
                    publisherResults.remove(staleItem)
                }
        }

        private fun subscribeNewItems(newItems: Map<T, Publisher<R>>) {
            // All entries are registered before any subscription starts. Otherwise a first new
            // publisher that emits at once could pass the size check while later new items are
            // still untracked, sending a list that is missing them.
            newItems.keys.forEach {
                publisherResults.add(it, PublisherResult<R>())
            }
            newItems.forEach { (item, publisher) ->
                val newCancellableManager = CancellableManager()
                // Chaining under currentManager lets cancelSubscriptionWork reach this
                // subscription, while its own manager lets removeStaleItems cancel just this item.
                currentManager.add(newCancellableManager)
                publisherResults.value[item]?.cancellableManager = newCancellableManager
                publisher.observeOn(serialQueue).subscribe(newCancellableManager,
                    { onInnerNext(item, it) },
                    ::onInnerError,
                    { onInnerComplete(item) }
                )
            }
        }
    }

    /**
     * Per-item state: the latest inner value (null until the first one arrives), the manager of
     * that item's subscription, and whether it has completed. Each is backed by an atomic
     * reference.
     */
    class PublisherResult<T> {
        private val latestValueRef = atomic<T?>(null)
        private val cancellableManagerRef = atomic<CancellableManager?>(null)
        private val completedRef = atomic(false)

        var latestValue: T? by latestValueRef
        var cancellableManager: CancellableManager? by cancellableManagerRef
        var completed: Boolean by completedRef
    }
}
