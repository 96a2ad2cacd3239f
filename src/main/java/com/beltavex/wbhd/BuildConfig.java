package com.beltavex.wbhd;

/**
 * BuildConfig自动构造类
 */
public final class BuildConfig {
}
