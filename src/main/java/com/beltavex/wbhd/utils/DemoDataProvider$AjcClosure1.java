/*
 * Lets the around advice in DemoDataProvider.getBannerList run buildBannerList by proceeding,
 * passing in the JoinPoint stored in state[0].
 */
package com.beltavex.wbhd.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DemoDataProvider$AjcClosure1 extends AroundClosure {
    public DemoDataProvider$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return DemoDataProvider.buildBannerList((JoinPoint) this.state[0]);
    }
}
