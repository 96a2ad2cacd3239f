/* Stand-in for the XRouter library (com.xuexiang.xrouter): only the members this app calls. */
package com.xuexiang.xrouter.facade.template;

/** Fills the @AutoWired fields of a target. */
public interface ISyringe {

    void inject(Object target);
}
