/* Stand-in for the Amap search SDK (com.amap.api.services.core.AMapException): only the members this app calls. */
package com.amap.api.services.core;

/** Thrown when a search cannot be set up (e.g. the privacy agreement was not recorded). */
public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
