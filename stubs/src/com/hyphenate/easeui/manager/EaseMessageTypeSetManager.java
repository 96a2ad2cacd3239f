/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.manager;

import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.delegate.EaseTextAdapterDelegate;

import java.util.ArrayList;
import java.util.List;

/** The registered kinds of message rows, in registration order; the text row comes last. */
public class EaseMessageTypeSetManager {
    private static final EaseMessageTypeSetManager INSTANCE = new EaseMessageTypeSetManager();

    private final List<Class<? extends EaseMessageAdapterDelegate<?, ?>>> types = new ArrayList<>();

    private EaseMessageTypeSetManager() {
    }

    public static EaseMessageTypeSetManager getInstance() {
        return INSTANCE;
    }

    public synchronized EaseMessageTypeSetManager addMessageType(Class<? extends EaseMessageAdapterDelegate<?, ?>> type) {
        if (!types.contains(type)) {
            types.add(type);
        }
        return this;
    }

    /** A sent and a received instance of every registered kind, then of the text row. */
    @SuppressWarnings({"rawtypes"})
    public synchronized List<EaseMessageAdapterDelegate> createDelegates() {
        List<Class<? extends EaseMessageAdapterDelegate<?, ?>>> all = new ArrayList<>(types);
        all.add(EaseTextAdapterDelegate.class);
        List<EaseMessageAdapterDelegate> delegates = new ArrayList<>();
        for (Class<? extends EaseMessageAdapterDelegate<?, ?>> type : all) {
            for (boolean sender : new boolean[]{true, false}) {
                try {
                    EaseMessageAdapterDelegate delegate = type.getDeclaredConstructor().newInstance();
                    delegate.setSender(sender);
                    delegates.add(delegate);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create message row " + type.getName(), e);
                }
            }
        }
        return delegates;
    }
}
