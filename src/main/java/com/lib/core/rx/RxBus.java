package com.lib.core.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus. An event reaches only those subscribed when it is posted; nothing is kept
 * for later subscribers.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    // serialized, so events may be posted from any thread
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    /**
     * Delivers the event on the posting thread to every current subscriber.
     */
    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * The posted events of one type, e.g. toObservable(RxEvent.class).
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
