/*
 * Lets the around advice in DemoDataProvider.getDemoNewInfos run buildDemoNewInfos by proceeding,
 * passing in the JoinPoint stored in state[0].
 */
package com.beltavex.wbhd.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DemoDataProvider$AjcClosure3 extends AroundClosure {
    public DemoDataProvider$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return DemoDataProvider.buildDemoNewInfos((JoinPoint) this.state[0]);
    }
}
