/*
 * Offers nothing callable, and its only constructor throws an Error.
 */
package com.beltavex.wbhd.utils;

/**
 * @Description:随机
 */
public final class RandomUtils {

    private RandomUtils() {
        throw new Error("Do not need instantiate!");
    }
}
