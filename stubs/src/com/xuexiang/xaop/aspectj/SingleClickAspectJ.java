/* Stand-in for the XAOP library (com.xuexiang.xaop): only the members this app calls. */
package com.xuexiang.xaop.aspectj;

import android.os.SystemClock;
import android.view.View;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.logger.XLogger;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Around advice of @SingleClick methods: a click on a view that already went through less than
 * the annotation's interval ago is dropped; other clicks proceed into the method.
 */
public class SingleClickAspectJ {

    private static final SingleClickAspectJ INSTANCE = new SingleClickAspectJ();

    /** When each view last got through. */
    private final Map<View, Long> lastClickTimes = new WeakHashMap<>();

    public static SingleClickAspectJ aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        View view = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        if (view != null) {
            long interval = singleClick != null ? singleClick.value() : 1000L;
            long now = SystemClock.elapsedRealtime();
            synchronized (lastClickTimes) {
                Long last = lastClickTimes.get(view);
                if (last != null && now - last < interval) {
                    XLogger.debug(joinPoint.getSignature().getName() + ": 点击过快，已忽略");
                    return null;
                }
                lastClickTimes.put(view, now);
            }
        }
        return joinPoint.proceed();
    }
}
