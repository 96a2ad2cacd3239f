package com.beltavex.wbhd.utils

class MyObjectUtils {
    companion object {
        /**
         * 判断是否没有传入任何对象
         *
         * @param objs 对象列表
         * @return true:没有传入对象 false:传入了对象
         */
        fun isAllEmpty(vararg objs: Any?): Boolean {
            // True only when no arguments are passed. isAllEmpty(null) is false because a null
            // argument still counts.
            if (objs.isEmpty()) {
                return true
            }
            return false
        }
    }
}
