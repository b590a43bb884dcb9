package com.selvonix.wlwsdk.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * A repeating timer whose ticks run on the main thread. One timer runs at a time per instance.
 */
public class RxTimer {
    private Subscription subscription;

    /** Calls action every milliseconds ms with the tick count 0, 1, 2, ... until cancel(). */
    public void interval(long milliseconds, final RxAction action) {
        cancel();
        subscription = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long number) {
                        action.action(number);
                    }
                });
    }

    public void cancel() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public interface RxAction {
        void action(long number);
    }
}
