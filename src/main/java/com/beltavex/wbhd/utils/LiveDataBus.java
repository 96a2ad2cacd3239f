/*
 * A process-wide registry of named LiveData channels, created on first request and shared by every
 * caller that uses the same key. Each channel is a BusMutableLiveData that stops new observers
 * from receiving a value posted before they subscribed. For lifecycle-bound observe, this is done
 * by copying LiveData's private version counter into the new observer's wrapper through
 * reflection. For observeForever, each observer is wrapped in an ObserverWrapper that skips the
 * immediate dispatch made during registration. removeObserver maps the caller's observer back to
 * its wrapper so that unregistering works.
 */
package com.beltavex.wbhd.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class LiveDataBus {
private final Map<String, BusMutableLiveData<Object>> busMap;

private LiveDataBus() {
        this.busMap = new HashMap<>();
        }

/**
 * The holder class is loaded on the first getInstance call, which creates the single instance
 * lazily.
 */
private static class SingletonHolder {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
}

/**
 * @return LiveDataBus实例
 */
public static LiveDataBus getInstance() {
    return SingletonHolder.INSTANCE;
}

/**
 * @param key 根据key返回livedata对象
 * @return MutableLiveData<Object>
 */
public MutableLiveData<Object> getLiveData(final String key) {
    return getTypedLiveData(key, Object.class);
}

/**
 * @param key  key
 * @param type 类型
 * @param <T>  泛型
 * @return MutableLiveData<Object>
 */
public <T> MutableLiveData<T> getTypedLiveData(final String key, final Class<T> type) {
    // The channel is always created as BusMutableLiveData<Object>. The type argument only shapes
    // the unchecked cast on return, so two calls with the same key get the same object whatever
    // type they pass.
    if (!busMap.containsKey(key)) {
        busMap.put(key, new BusMutableLiveData<Object>());
    }

    return (MutableLiveData<T>) busMap.get(key);
}

/**
 * hook观察者，更新liveData本身的版本号
 *
 * @param <T>
 */
private static class BusMutableLiveData<T> extends MutableLiveData<T> {
    private Map<Observer, Observer> wrapperMap = new HashMap<>();

    /**
     * 同步LiveData当前livedata的mVersion给mLastVersion
     */
    private void syncLastVersion(@NonNull Observer<? super T> observer) throws Exception {
        // Reads LiveData's private observer map, looks up the wrapper entry registered for this
        // observer, and sets its mLastVersion, a field on the wrapper's superclass, to LiveData's
        // current mVersion. LiveData then treats the current value as already delivered to that
        // observer, so only later setValue or postValue calls reach it.
        final Field mObserversField = LiveData.class.getDeclaredField("mObservers");
        mObserversField.setAccessible(true);

        Object mObservers = mObserversField.get(this);
        final Method getMethod = mObservers.getClass().getDeclaredMethod("get", Object.class);
        getMethod.setAccessible(true);

        Object entry = getMethod.invoke(mObservers, observer);
        Object value = null;
        if (entry instanceof Map.Entry) {
            value = ((Map.Entry) entry).getValue();
        }
        Objects.requireNonNull(value, "Wrapper can not be bull!");
        final Field mLastVersionField = value.getClass().getSuperclass().getDeclaredField("mLastVersion");
        mLastVersionField.setAccessible(true);

        final Field mVersionField = LiveData.class.getDeclaredField("mVersion");
        mVersionField.setAccessible(true);

        final Object mVersion = mVersionField.get(this);
        mLastVersionField.set(value, mVersion);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // The sync must run after super.observe, because the wrapper entry it edits only exists
        // once registration has happened. If reflection fails, the stack trace is printed and the
        // observer stays registered without the sync.
        super.observe(owner, observer);
        try {
            syncLastVersion(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        // One wrapper is kept per original observer, so registering the same observer again reuses
        // its wrapper instead of adding a second one.
        if (!wrapperMap.containsKey(observer)) {
            wrapperMap.put(observer, new ObserverWrapper<>(observer));
        }
        super.observeForever(wrapperMap.get(observer));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        // Observers registered through observeForever are known to LiveData only by their wrapper.
        // The map lookup swaps in that wrapper and drops it from wrapperMap. Any other observer is
        // passed through unchanged.
        Observer realObserver = null;
        if (wrapperMap.containsKey(observer)) {
            realObserver = wrapperMap.remove(observer);
        } else {
            realObserver = observer;
        }
        super.removeObserver(realObserver);
    }
}

/**
 * hook 观察者
 *
 * @param <T>
 */
private static class ObserverWrapper<T> implements Observer<T> {
    private Observer<T> observer;

    public ObserverWrapper(Observer<T> observer) {
        this.observer = observer;
    }

    /**
     * Scans the current thread's stack for LiveData.observeForever. A match means this onChanged
     * call is the synchronous delivery made while registering.
     */
    private boolean calledFromObserveForever() {
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace != null && stackTrace.length > 0) {
            for (StackTraceElement stackTraceElement : stackTrace) {
                if (LiveData.class.getName().equals(stackTraceElement.getClassName())
                        && "observeForever".equals(stackTraceElement.getMethodName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onChanged(@Nullable T t) {
        if (observer != null) {
            // Skipping that registration-time delivery is what keeps observeForever subscribers
            // from receiving the value that existed before they subscribed.
            if (calledFromObserveForever()) {
                return;
            }
            observer.onChanged(t);
        }
    }
}
}
