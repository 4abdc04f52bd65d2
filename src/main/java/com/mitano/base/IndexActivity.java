/*
 * Fills the shared MainActivity fields from build constants before the parent onCreate runs, then
 * sets a background image on the window. It also adds a Firebase topic subscription to the
 * parent's FCM registration step. The subscription result is logged either way and triggers
 * checkNotify only on success.
 */
package com.mitano.base;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;

public class IndexActivity extends MainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so these values are already set when the parent's onCreate
        // runs.
        initConfig();
        super.onCreate(savedInstanceState);
        initWinwdowLogoConfig();
    }

    @Override
    protected void regFcm() {
        super.regFcm();
        registerFCM();
    }

    private void registerFCM() {
        LogUtils.i("支持FCM 去注册");
        // The catch covers only exceptions thrown while starting the subscription; failures
        // reported by the task reach the listener instead.
        try {
            FirebaseMessaging.getInstance().subscribeToTopic("demo").addOnCompleteListener(task -> {
                String message = task.isSuccessful() ? "Subscribed" : "Subscribe failed";
                if (task.isSuccessful()) {
                    checkNotify();
                }
                LogUtils.i("支持FCM 结果：" + message);
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("支持FCM Exception");
        }
    }

    private void initWinwdowLogoConfig() {
        setBackDrawables(R.drawable.big_bg);
        setImageView(false, 0);
        getWindow().getDecorView().setBackgroundResource(R.drawable.big_bg);
    }

    private void initConfig() {
        userId = BuildConfig.USERID;
        saveInt(this, "user_code", userId);
        saveString(this, "base_url", BuildConfig.BASE_URL);
        this.styleColor = getColor(R.color.style_color);
        this.windowsColor = getColor(R.color.windows_color);
        this.isWhite = true;
        this.hasContact = false;
        this.hasHook = false;
    }
}
