package com.beltavex.basicui;

public final class BuildConfig {
}
