/*
 * Carries the arguments of a single click into the single-click aspect and, when the aspect
 * proceeds, forwards them to MyCardDetailFragment.handleViewClick.
 */
package com.beltavex.wbhd.fragment.my;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyCardDetailFragment$AjcClosure1 extends AroundClosure {
    public MyCardDetailFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // Slots are fragment, view and join point, in the order onViewCliked packs them.
        Object[] closureState = this.state;
        MyCardDetailFragment.handleViewClick((MyCardDetailFragment) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
