/* Stand-in for the RxUtil2 library (com.xuexiang.rxutil2): only the members this app calls. */
package com.xuexiang.rxutil2.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

/** Watches one lifecycle and ends bound streams when it is destroyed. */
public class LifecycleManager implements LifecycleEventObserver {

    private final BehaviorSubject<Lifecycle.Event> destroyed = BehaviorSubject.create();

    LifecycleManager(LifecycleOwner owner) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            destroyed.onNext(Lifecycle.Event.ON_DESTROY);
        } else {
            owner.getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            destroyed.onNext(event);
        }
    }

    /** Ends the stream (disposing its upstream) when the lifecycle is destroyed. */
    public <T> ObservableTransformer<T, T> untilDestroy() {
        return upstream -> upstream.takeUntil(destroyed);
    }
}
