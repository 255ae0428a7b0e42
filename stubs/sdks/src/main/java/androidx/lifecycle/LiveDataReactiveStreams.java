// Stand-in for lifecycle's reactive-streams bridge in its Java form (the registry serves only a newer
// version, whose Kotlin form these callers can't name and which pins every lifecycle library to it).
package androidx.lifecycle;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class LiveDataReactiveStreams {
    private LiveDataReactiveStreams() {
    }

    /** A LiveData that follows the publisher while it has an active observer, as its latest value. */
    public static <T> LiveData<T> fromPublisher(Publisher<T> publisher) {
        return new PublisherLiveData<>(publisher);
    }

    private static final class PublisherLiveData<T> extends LiveData<T> {
        private final Publisher<T> publisher;
        private Subscription subscription;

        PublisherLiveData(Publisher<T> publisher) {
            this.publisher = publisher;
        }

        @Override
        protected void onActive() {
            publisher.subscribe(new Subscriber<T>() {
                @Override
                public void onSubscribe(Subscription s) {
                    synchronized (PublisherLiveData.this) {
                        subscription = s;
                    }
                    s.request(Long.MAX_VALUE);
                }

                @Override
                public void onNext(T item) {
                    postValue(item);
                }

                @Override
                public void onError(Throwable error) {
                    throw new RuntimeException("LiveData does not handle errors: the publisher failed", error);
                }

                @Override
                public void onComplete() {
                }
            });
        }

        @Override
        protected synchronized void onInactive() {
            if (subscription != null) {
                subscription.cancel();
                subscription = null;
            }
        }
    }
}
