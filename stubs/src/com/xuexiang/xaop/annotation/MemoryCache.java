/* Stand-in for the XAOP library (com.xuexiang.xaop): only the members this app calls. */
package com.xuexiang.xaop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A method whose result is kept in memory and returned by later calls (see MemoryCacheAspectJ). */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MemoryCache {
}
