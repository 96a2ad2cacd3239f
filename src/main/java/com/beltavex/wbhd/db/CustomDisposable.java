package com.beltavex.wbhd.db;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Subscriptions to flowables go into one static container that every caller shares; a completable
 * (a write) is not kept there, so clearing the container never cancels a write.
 */
public class CustomDisposable {

    private final static CompositeDisposable disposables = new CompositeDisposable();

    // 返回void的完成对象 //

    public static void subscribeCompletable(Completable completable, Action action) {
        completable.subscribeOn(Schedulers.io()).retry(0L).observeOn(AndroidSchedulers.mainThread()).subscribe(action);
    }

    /**
     * Runs the flowable on a background scheduler and delivers its items to the consumer on the main thread.
     */
    public static <T> void subscribeFlowable(Flowable<T> flowable, Consumer<T> consumer) {
        disposables.add(flowable.subscribeOn(Schedulers.io()).retry(0L).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer));
    }

    /**
     * Acts on that shared container, so it reaches the flowable subscriptions of any caller.
     */
    public static void clearAll() {
        disposables.clear();
    }
}
