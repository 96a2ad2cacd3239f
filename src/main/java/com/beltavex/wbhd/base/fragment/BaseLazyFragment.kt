/*
 * Defers a fragment's data loading until its view exists and it is marked visible to the user,
 * running onLazyLoad at most once per view lifetime. Checks come from the visibility-hint setter
 * and from a 50 ms delayed post after view creation, since either event may come first.
 * onDestroyView resets both flags, so a recreated view loads again.
 */
package com.beltavex.wbhd.base.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.beltavex.wbhd.core.SupportFragment

abstract class BaseLazyFragment<T : ViewBinding?> protected constructor() :
    SupportFragment<T>() {
    private var viewCreated = false
    private var lazyLoaded = false

    /**
     * Fragment数据懒加载
     */
    protected abstract fun onLazyLoad()

    /**
     * 已完成懒加载后，再次检查时回调
     */
    protected open fun onLazyInvisible() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewCreated = true
        // 延迟 50ms 后再检查一次懒加载
        Handler(Looper.getMainLooper()).postDelayed({ checkLazyLoad() }, 50)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCreated = false
        lazyLoaded = false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        checkLazyLoad()
    }

    private fun checkLazyLoad() {
        if (!viewCreated) {
            return
        }
        // Once loaded, any later check, visible or not, calls onLazyInvisible instead.
        if (userVisibleHint && !lazyLoaded) {
            onLazyLoad()
            lazyLoaded = true
        } else if (lazyLoaded) {
            onLazyInvisible()
        }
    }
}
