/*
 * Collects RxJava subscriptions in one static CompositeSubscription so that unsubscribe() cancels
 * them all at once. After that, the next add or unsubscribe call starts a fresh composite.
 */
package com.eldelin.panonia2.utils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SubscriptionManager {

    private static CompositeSubscription compositeSubscription;

    private SubscriptionManager() {

    }

    public static void add(Subscription subscription) {
        getCompositeSubscription().add(subscription);
    }


    public static void unsubscribe() {
        getCompositeSubscription().unsubscribe();
    }

    private static CompositeSubscription getCompositeSubscription() {
        // A composite that has been unsubscribed would unsubscribe anything added to it at once,
        // so it is replaced with a new one instead of being reused.
        if (compositeSubscription == null || compositeSubscription.isUnsubscribed())
            compositeSubscription = new CompositeSubscription();
        return compositeSubscription;
    }
}
