/*
 * Carries DriftBottleFragment's click through the AspectJ around-advice closure. run unpacks the
 * fragment, view and join point that onViewCliked stored in state, calls handleClick with them and
 * returns null.
 */
package com.beltavex.wbhd.fragment.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DriftBottleFragment$AjcClosure1 extends AroundClosure {
    public DriftBottleFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DriftBottleFragment.handleClick((DriftBottleFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
