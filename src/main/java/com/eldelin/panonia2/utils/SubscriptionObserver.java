package com.eldelin.panonia2.utils;

import rx.Subscriber;
import rx.Subscription;

/**
 * Subscriber whose subscription is registered with SubscriptionManager, so the presenters'
 * unsubscribe() cancels it. Every callback is an empty default that subclasses may override and
 * call through super.
 */
public class SubscriptionObserver<T> extends Subscriber<T> {

    /**
     * RxJava 1 has no onSubscribe callback, so it is called here, on the subscribing thread.
     */
    @Override
    public void onStart() {
        onSubscribe(this);
    }

    public void onSubscribe(Subscription subscription) {
        SubscriptionManager.add(subscription);
    }

    @Override
    public void onNext(T value) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onCompleted() {
    }
}
