package com.quarito.paomode;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
}
