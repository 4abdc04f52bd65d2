/*
 * Checks FcmCheckUtil's three answers against a mocked GoogleApiAvailability, one table row at a
 * time. For each row, the static getInstance is mocked inside try-with-resources so that the mock
 * is undone before the next row starts. The rows show that isFcmSupported is true only for
 * availability code 0 with an APK version of 19000000 or more. getFcmSupport is true for code 0
 * whatever the version, as the 18999999 row shows.
 */
package com.mitano.base;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FcmCheckUtilTest {

    /** Each row: availability code, APK version, status text, isFcmSupported, getFcmSupport. */
    private static final Object[][] ANSWERS = {
            {0, 19000000, "设备支持FCM（Google Play服务可用且版本达标）", true, true},
            {0, 18999999, "Google Play服务版本过低，不支持FCM（需更新）", false, true},
            {1, 19000000, "未安装Google Play服务，不支持FCM", false, false},
            {2, 19000000, "Google Play服务需要更新，暂不支持FCM", false, false},
            {3, 19000000, "Google Play服务已禁用，不支持FCM", false, false},
            {9, 19000000, "设备不支持FCM（错误码：9）", false, false},
    };

    @Test
    public void answersFollowTheAvailabilityCodeAndVersion() {
        Context context = RuntimeEnvironment.getApplication();
        for (Object[] row : ANSWERS) {
            GoogleApiAvailability availability = mock(GoogleApiAvailability.class);
            when(availability.isGooglePlayServicesAvailable(any())).thenReturn((Integer) row[0]);
            when(availability.getApkVersion(any())).thenReturn((Integer) row[1]);
            try (MockedStatic<GoogleApiAvailability> gms = mockStatic(GoogleApiAvailability.class)) {
                gms.when(GoogleApiAvailability::getInstance).thenReturn(availability);
                String status = FcmCheckUtil.getFcmSupportStatus(context);
                assertEquals(row[2], status);
                // The status text is used as the assertion message, so a failure names the row
                // that broke.
                assertEquals(status, row[3], FcmCheckUtil.isFcmSupported(context));
                assertEquals(status, row[4], FcmCheckUtil.getFcmSupport(context));
            }
        }
    }
}
