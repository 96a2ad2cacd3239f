/*
 * Lets the around advice in DemoDataProvider.getEmptyNewInfo run buildEmptyNewInfo by proceeding,
 * passing in the JoinPoint stored in state[0].
 */
package com.beltavex.wbhd.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DemoDataProvider$AjcClosure5 extends AroundClosure {
    public DemoDataProvider$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return DemoDataProvider.buildEmptyNewInfo((JoinPoint) this.state[0]);
    }
}
