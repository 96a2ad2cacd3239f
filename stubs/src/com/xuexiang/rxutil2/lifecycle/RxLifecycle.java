/* Stand-in for the RxUtil2 library (com.xuexiang.rxutil2): only the members this app calls. */
package com.xuexiang.rxutil2.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import java.util.Map;
import java.util.WeakHashMap;

/** Ties Rx streams to the lifecycle of an activity or fragment. */
public final class RxLifecycle {

    private static final Map<LifecycleOwner, LifecycleManager> MANAGERS = new WeakHashMap<>();

    private RxLifecycle() {
    }

    /** Starts watching owner's lifecycle (call in onCreate). */
    public static void watch(LifecycleOwner owner) {
        managerOf(owner);
    }

    /** The lifecycle manager of owner. */
    public static LifecycleManager managerOf(LifecycleOwner owner) {
        synchronized (MANAGERS) {
            LifecycleManager manager = MANAGERS.get(owner);
            if (manager == null) {
                manager = new LifecycleManager(owner);
                MANAGERS.put(owner, manager);
            }
            return manager;
        }
    }
}
