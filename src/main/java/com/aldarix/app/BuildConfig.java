package com.aldarix.app;

/** Build constants (written by hand: no Gradle build here). */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.aldarix.app";
    public static final String VERSION_NAME = "1.0";
}
