/* Stand-in for the XRouter library (com.xuexiang.xrouter): only the members this app calls. */
package com.xuexiang.xrouter.facade.service;

import android.content.Context;

/** Turns objects into text for routing arguments. */
public interface SerializationService {

    /** Called once when XRouter creates the service. */
    void init(Context context);

    /** The object as text (JSON). */
    String toJson(Object instance);
}
