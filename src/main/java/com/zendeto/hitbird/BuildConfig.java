package com.zendeto.hitbird;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
