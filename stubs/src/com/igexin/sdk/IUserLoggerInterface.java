/* Stand-in for the Getui push SDK (com.igexin.sdk.IUserLoggerInterface): only the members this app calls. */
package com.igexin.sdk;

/** Receives the SDK's log lines once set with PushManager.setDebugLogger. */
public interface IUserLoggerInterface {
    void log(String message);
}
