/* Stand-in for the XRouter library (com.xuexiang.xrouter): only the members this app calls. */
package com.xuexiang.xrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a routed page or a service that XRouter.getInstance().h(ServiceInterface.class) can find. */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Router {
}
