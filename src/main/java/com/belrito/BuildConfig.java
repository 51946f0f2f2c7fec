package com.belrito;

/**
 * The build's constants. This build is the preview app's.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.belrito";
    public static final String FLAVOR = "preview";
    public static final String VERSION_NAME = "1.0";
}
