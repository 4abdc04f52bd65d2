package com.mitano.base;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.example.mitano";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 134;
    public static final String VERSION_NAME = "v1.3.4";
    public static final String BASE_URL = "https://app.example/";
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final int USERID = 248;
    public static final boolean HAS_CONTACT = false;
    public static final boolean HAS_HOOK = false;
    public static final boolean IS_ROUND = false;
    public static final int ROUND_RADIUS = 0;
    public static final boolean IS_WHITE = true;
}
