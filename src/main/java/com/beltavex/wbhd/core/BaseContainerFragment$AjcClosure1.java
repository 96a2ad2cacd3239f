/*
 * Carries the arguments of one row click so the SingleClick aspect can decide whether it proceeds,
 * and hands them on when it does.
 */
package com.beltavex.wbhd.core;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// SingleClick 切面回调 onItemClick 的闭包
public class BaseContainerFragment$AjcClosure1 extends AroundClosure {
    public BaseContainerFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slots are read in the order onItemClick builds them: fragment, view, boxed position,
        // join point.
        Object[] state = this.state;
        BaseContainerFragment.dispatchItemClick((BaseContainerFragment) state[0], (View) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
