package com.prilavan;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
