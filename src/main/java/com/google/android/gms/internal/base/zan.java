/*
 * Holds a flag value chosen by SDK level and a helper that builds an activity PendingIntent with
 * caller-given flags.
 */
package com.google.android.gms.internal.base;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class zan {
    private static volatile boolean zab = false;
    /**
     * Nonzero only from SDK 31 up; zero below that.
     */
    public static final int zaa = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;

    public static PendingIntent zaa(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }
}
