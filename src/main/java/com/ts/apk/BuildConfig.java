package com.ts.apk;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
