/*
 * An Observable that registers each subscriber with the source through subscribeSource and then
 * sends it getValue() at once; asObservable gives a view that skips that initial value.
 */
package ixradex;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * 1、注册时发送一个值
 * 2、发送多个值
 *
 */
public abstract class SingleValueObservable<T> extends Observable<T> {

    public abstract void subscribeSource(Observer<? super T> observer);

    public abstract T getValue();


    public final Observable<T> asObservable() {
        return new DelegatingObservable();
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        subscribeSource(observer);
        // Runs after subscribeSource, so the current value arrives after registration.
        observer.onNext(getValue());
    }

    public final class DelegatingObservable extends Observable<T> {

        @Override
        public void subscribeActual(Observer<? super T> observer) {
            subscribeSource(observer);
        }
    }
}
