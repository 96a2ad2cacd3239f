/* Stand-in for the XRouter library (com.xuexiang.xrouter): only the members this app calls. */
package com.xuexiang.xrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A field filled by XRouter.getInstance().f(target) from the extra (or argument) of the same name. */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AutoWired {
}
