/*
 * An RxJava operator that turns a stream of items into a stream of Timestamped values. call casts
 * the raw subscriber and delegates to a, which forwards completion and errors unchanged.
 */
package rx.internal.operators;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Timestamped;

public final class cn<T> implements Observable.Operator {

    final Scheduler a;

    @Override
    public Object call(Object o) {
        return a((Subscriber) o);
    }

    public cn(Scheduler scheduler) {
        this.a = scheduler;
    }

    // Wraps each item together with the scheduler's current time.
    public Subscriber<? super T> a(final Subscriber<? super Timestamped<T>> subscriber) {
        return new Subscriber<T>(subscriber) {
            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                subscriber.onError(e);
            }

            @Override
            public void onNext(T t) {
                // The time is read from the scheduler when each item arrives here, not when it was
                // produced upstream.
                subscriber.onNext(new Timestamped<>(cn.this.a.now(), t));
            }
        };
    }
}
