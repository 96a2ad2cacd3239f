/* Stand-in for the XAOP library (com.xuexiang.xaop): only the members this app calls. */
package com.xuexiang.xaop.aspectj;

import com.xuexiang.xaop.annotation.MemoryCache;
import com.xuexiang.xaop.logger.XLogger;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Around advice of @MemoryCache methods: the first call runs the method and keeps a non-null
 * result under the method and its arguments; later calls return the kept result.
 */
public class MemoryCacheAspectJ {

    private static final MemoryCacheAspectJ INSTANCE = new MemoryCacheAspectJ();

    private final Map<String, Object> cache = new HashMap<>();

    public static MemoryCacheAspectJ aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, MemoryCache memoryCache) throws Throwable {
        Signature signature = joinPoint.getSignature();
        String key = signature.getDeclaringTypeName() + "." + signature.getName() + Arrays.deepToString(joinPoint.getArgs());
        synchronized (cache) {
            if (cache.containsKey(key)) {
                XLogger.debug("MemoryCache hit: " + key);
                return cache.get(key);
            }
        }
        Object result = joinPoint.proceed();
        if (result != null) {
            synchronized (cache) {
                cache.put(key, result);
            }
        }
        return result;
    }
}
