package com.pelridex.stickerapp;

/** Build constants, as the Android Gradle plugin would generate them. */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.pelridex.stickerapp";
}
