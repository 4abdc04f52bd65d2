/*
 * Checks through GoogleApiAvailability whether Google Play services can back Firebase Cloud
 * Messaging on this device. isFcmSupported needs a SUCCESS result and an installed services
 * version of at least 19000000. getFcmSupportStatus gives Chinese text for that check and for
 * three known failure codes. getFcmSupport logs that text, then returns true on SUCCESS alone,
 * without the version floor. Each method queries availability afresh, so results follow the
 * device's current state.
 */
package com.mitano.base;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class FcmCheckUtil {
    /**
     * Compared with getApkVersion, the installed services version code.
     */
    private static final int MIN_GOOGLE_PLAY_SERVICES_VERSION = 19000000;

    public static boolean isFcmSupported(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        // Services must be available and at least the version floor.
        return resultCode == ConnectionResult.SUCCESS && googleApiAvailability.getApkVersion(context) >= MIN_GOOGLE_PLAY_SERVICES_VERSION;
    }

    public static String getFcmSupportStatus(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        // Other codes fall through to the generic message with the raw code.
        switch (resultCode) {
            case ConnectionResult.SUCCESS:
                // SUCCESS with an older version still reports as too old, matching the false from
                // isFcmSupported.
                if (googleApiAvailability.getApkVersion(context) >= MIN_GOOGLE_PLAY_SERVICES_VERSION) {
                    return "设备支持FCM（Google Play服务可用且版本达标）";
                }
                return "Google Play服务版本过低，不支持FCM（需更新）";
            case ConnectionResult.SERVICE_MISSING:
                return "未安装Google Play服务，不支持FCM";
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                return "Google Play服务需要更新，暂不支持FCM";
            case ConnectionResult.SERVICE_DISABLED:
                return "Google Play服务已禁用，不支持FCM";
            default:
                return "设备不支持FCM（错误码：" + resultCode + "）";
        }
    }

    /**
     * Can return true where isFcmSupported returns false, since only the result code counts here;
     * for example, SUCCESS with version 18000000 gives true here and false there.
     */
    public static boolean getFcmSupport(Context context) {
        // Building this log text queries availability once, and the switch below queries it again.
        LogUtils.i("支持FCM：" + getFcmSupportStatus(context));
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        switch (googleApiAvailability.isGooglePlayServicesAvailable(context)) {
            case ConnectionResult.SUCCESS:
                return true;
            case ConnectionResult.SERVICE_MISSING:
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
            case ConnectionResult.SERVICE_DISABLED:
                return false;
            default:
                return false;
        }
    }
}
