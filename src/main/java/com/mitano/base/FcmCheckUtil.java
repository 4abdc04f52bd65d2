package com.mitano.base;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

public class FcmCheckUtil {
    /**
     * Version floor checked against the Play services APK version (19000000). getFcmSupport does
     * not apply it.
     */
    private static final int MIN_GOOGLE_PLAY_SERVICES_VERSION = 19000000;

    public static boolean isFcmSupported(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        // Code 0 means services are available; both that and the version floor must hold.
        return resultCode == 0 && googleApiAvailability.getApkVersion(context) >= 19000000;
    }

    public static String getFcmSupportStatus(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        // Codes 1 to 3 are missing, update required and disabled; other codes fall through to the
        // generic message with the raw code.
        switch (resultCode) {
            case 0:
                if (googleApiAvailability.getApkVersion(context) >= 19000000) {
                    return "设备支持FCM（Google Play服务可用且版本达标）";
                }
                return "Google Play服务版本过低，不支持FCM（需更新）";
            case 1:
                return "未安装Google Play服务，不支持FCM";
            case 2:
                return "Google Play服务需要更新，暂不支持FCM";
            case 3:
                return "Google Play服务已禁用，不支持FCM";
            default:
                return "设备不支持FCM（错误码：" + resultCode + "）";
        }
    }

    /**
     * Only the availability code decides the result, so an outdated APK still returns true here,
     * unlike isFcmSupported.
     */
    public static boolean getFcmSupport(Context context) {
        LogUtils.i("支持FCM：" + getFcmSupportStatus(context));
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        switch (googleApiAvailability.isGooglePlayServicesAvailable(context)) {
            case 0:
                return true;
            case 1:
            case 2:
            case 3:
                return false;
            default:
                return false;
        }
    }
}
