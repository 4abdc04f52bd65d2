/*
 * Hosts a remote-configured website in a WebView and wraps it with native controls. initView sets
 * up the WebView and starts two requests keyed by the static userId. getNetUrl picks the site
 * address, optional backup domains probed through checkUrl, extra link targets, update and notice
 * modes and the external-app shortcut URLs. getNotifyList decides whether the notification button
 * is shown. The static url field is shared by getNetUrl, onBackPressed and the WebViewClient
 * callbacks, which compare navigations with url + "index" or url + "/index" to tell when the home
 * page is showing. Static helpers keep small values in the private "InitApp" preferences file,
 * including the last good base address, which is the fallback whenever the config request fails.
 */
package com.mitano.base;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.mitano.base.databinding.ActivityMain2Binding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    public static String url = "";
    ActivityMain2Binding activityMain2Binding;
    /**
     * Sent with the config, notice-list and install-count requests. Many visibility branches below
     * test specific values of it.
     */
    public static int userId = 2;
    /**
     * Created lazily in checkNotify and then reused, so repeated calls re-show the same dialog
     * instead of stacking new ones.
     */
    ActionConfirmDialog actionDialog;
    public boolean hasContact;
    public boolean hasHook;
    /**
     * onCreate treats 0 as unset and skips applying either colour. enableEdgeToEdge applies
     * styleColor without that check.
     */
    public int windowsColor;
    public int styleColor;
    /**
     * Chooses the bar icon style. When false, onCreate sets the light-status-bar flag and
     * enableEdgeToEdge asks for light status bars. When true, both leave the status bar icons in
     * their default style.
     */
    public static boolean isWhite;
    /**
     * Both modes are overwritten from the config response. A notice mode of 1 makes cancelling the
     * notification dialog close the activity. Mode 0 or 1 allows regFcm to run. The default of 2
     * allows neither.
     */
    private int contactApply = 1;
    private int notifyApply = 2;
    private String facebookUrl = "";
    private String whatsappUrl = "";
    private String telegramUrl = "";
    /**
     * Holds the main site URL followed by each backup domain, in order. toLoadWebUrl rebuilds it
     * and checkUrl walks it.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    /**
     * Index into urlList of the domain currently being probed. checkUrl reads it back on the UI
     * thread once the ping finishes.
     */
    int lastCheckIndex = 0;
    /**
     * Created with the activity on the main thread, so the delayed overlay-hiding task posted from
     * onPageFinished runs there too.
     */
    Handler handler = new Handler();
    /**
     * Becomes true once a finished page's URL contains "hasSignIn" and is not reset here. After
     * that, back presses reload url instead of unwinding history.
     */
    boolean hasSignIn = false;
    /**
     * Parsed from the config's link JSON. It stays null until a response carrying that JSON has
     * been parsed.
     */
    private List<LinkConfigInfo> linkconfiglist;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one, not the launch intent.
        setIntent(intent);
        Bundle bundle=intent.getExtras();
        if(bundle!=null){
            MessageInfo messageInfo = (MessageInfo) bundle.getSerializable("message");
            if(messageInfo!=null){
                startActivity(new Intent(MainActivity.this, NotifyListActivity.class).putExtra("message", messageInfo));
                recordNotify(messageInfo.getPushId());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window colours are applied before super.onCreate, and only when a nonzero value was set
        // beforehand.
        if(windowsColor!=0){
            getWindow().getDecorView().setBackgroundColor(windowsColor);
        }
        if(styleColor!=0){
            getWindow().setNavigationBarColor(styleColor);
        }
        // The later setSystemUiVisibility call in this method replaces this whole flag set,
        // leaving either the layout-stable flag or the light-status-bar flag.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        if(isWhite){
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }else{
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        activityMain2Binding=ActivityMain2Binding.inflate(getLayoutInflater());
        setContentView(activityMain2Binding.getRoot());
        // Inset handling is only installed on API levels newer than S.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.S){
            enableEdgeToEdge(getWindow(),activityMain2Binding.getRoot());
        }
        // On a cold start from a notification, the message arrives as JSON text. It is parsed into
        // a MessageInfo, the notice screen is opened, and the push id is reported.
        String message = getIntent().getStringExtra("message");
        if (!TextUtils.isEmpty(message)) {
            MessageInfo messageInfo = GsonUtils.getObjFromJSON(message, MessageInfo.class);
            if(messageInfo!=null){
                startActivity(new Intent(MainActivity.this, NotifyListActivity.class).putExtra("message", messageInfo));
                recordNotify(messageInfo.getPushId());
            }
        }
        // One-time install count. The "download" flag is only saved as true after
        // setDownloadNumbers succeeds, so a failed request is retried on the next launch.
        boolean isDownload = getBoolean(MainActivity.this, "download", false);
        if(!isDownload){
            setDownloadNumbers();
        }
        // Configures the WebView and starts the config and notice-list requests. The listeners set
        // after it only react to user input, so they are in place before any reply can matter.
        initView();
        activityMain2Binding.backIv.setOnClickListener(v -> {
            onBackPressed();
        });
        // The label is built from HTML so part of it can be coloured through a font tag.
        activityMain2Binding.tvLink.setText(Html.fromHtml("MISS<font color = '#e76d92'>AV</font>"));
        // Each shortcut opens its configured URL, preferring the named app package when it is
        // installed.
        activityMain2Binding.ivFacebook.setOnClickListener(v -> {
            toOtherApp(facebookUrl,"com.facebook.katana",1);
        });
        activityMain2Binding.ivTel.setOnClickListener(v -> {
            toOtherApp(telegramUrl,"org.telegram.messenger",2);
        });
        activityMain2Binding.ivWhatsapp.setOnClickListener(v -> {
            toOtherApp(whatsappUrl,"com.whatsapp",3);
        });
        activityMain2Binding.ivHome.setOnClickListener(v -> {
            activityMain2Binding.webview.loadUrl(url);
        });
        // Toggles the shortcut panel, then sets the arrow icon from the resulting visibility, so
        // the icon always matches the panel state.
        activityMain2Binding.btOtherapp.setOnClickListener(v -> {
            if (activityMain2Binding.layoutOtherapp.getVisibility() == View.VISIBLE) {
                activityMain2Binding.layoutOtherapp.setVisibility(View.GONE);
            } else {
                activityMain2Binding.layoutOtherapp.setVisibility(View.VISIBLE);
            }
            if(activityMain2Binding.layoutOtherapp.getVisibility()==View.VISIBLE){
                activityMain2Binding.ivOtherApp.setImageResource(R.mipmap.ic_shousuo);
            }else{
                activityMain2Binding.ivOtherApp.setImageResource(R.mipmap.ic_zhangkai);
            }
        });
        if(userId==157||userId==158){
            activityMain2Binding.ivLink.setVisibility(View.VISIBLE);
        }
        // For these two ids the panel starts collapsed behind a visible toggle button. For all
        // others the toggle is INVISIBLE, which keeps its space, and the panel starts expanded.
        if(userId==217||userId==211){
            activityMain2Binding.btOtherapp.setVisibility(View.VISIBLE);
            activityMain2Binding.layoutOtherapp.setVisibility(View.GONE);
            activityMain2Binding.ivOtherApp.setImageResource(R.mipmap.ic_zhangkai);
        }else{
            activityMain2Binding.btOtherapp.setVisibility(View.INVISIBLE);
            activityMain2Binding.layoutOtherapp.setVisibility(View.VISIBLE);
            activityMain2Binding.ivOtherApp.setImageResource(R.mipmap.ic_shousuo);
        }
        if(userId==157){
            activityMain2Binding.cvShare.setVisibility(View.VISIBLE);
        }
        // Drag-or-tap handling, repeated on the three views below. DOWN records the press point.
        // Each MOVE shifts layoutOtherapp by the change since the previous event; note that it
        // moves the panel, not this button. UP counts as a tap only when the release point equals
        // the press point exactly, so pressing at (100,200) and releasing at (101,200) is treated
        // as a drag.
        activityMain2Binding.cvShare.setOnTouchListener((view, event)->{
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // lastX/lastY track the previous event for incremental moves. initX/initY keep
                    // the press point for the tap test.
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    initX = event.getRawX();
                    initY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;
                    int l = activityMain2Binding.layoutOtherapp.getLeft() + (int) dx;
                    int t = activityMain2Binding.layoutOtherapp.getTop() + (int) dy;
                    int r = activityMain2Binding.layoutOtherapp.getRight() + (int) dx;
                    int b = activityMain2Binding.layoutOtherapp.getBottom() + (int) dy;
                    // Calling layout() directly repositions the view without changing its layout
                    // params.
                    activityMain2Binding.layoutOtherapp.layout(l, t, r, b);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    float upx = event.getRawX();
                    float upy = event.getRawY();
                    if (upx == initX && upy == initY) {
                        if(userId==157){
                            // Sends fixed plain text through the system share chooser.
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://share.example");
                            startActivity(Intent.createChooser(sendIntent, "分享"));
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        });
        // Same drag handling as above. A tap loads the link target through toLink.
        activityMain2Binding.ivLink.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    initX = event.getRawX();
                    initY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;
                    int l = activityMain2Binding.layoutOtherapp.getLeft() + (int) dx;
                    int t = activityMain2Binding.layoutOtherapp.getTop() + (int) dy;
                    int r = activityMain2Binding.layoutOtherapp.getRight() + (int) dx;
                    int b = activityMain2Binding.layoutOtherapp.getBottom() + (int) dy;
                    activityMain2Binding.layoutOtherapp.layout(l, t, r, b);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    float upx = event.getRawX();
                    float upy = event.getRawY();
                    if (upx == initX && upy == initY) {
                        toLink();
                    }
                    break;
                default:
                    break;
            }
            return true;
        });
        // Same drag handling. A tap opens the notification list.
        activityMain2Binding.btNotifyitem.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    initX = event.getRawX();
                    initY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;
                    int l = activityMain2Binding.layoutOtherapp.getLeft() + (int) dx;
                    int t = activityMain2Binding.layoutOtherapp.getTop() + (int) dy;
                    int r = activityMain2Binding.layoutOtherapp.getRight() + (int) dx;
                    int b = activityMain2Binding.layoutOtherapp.getBottom() + (int) dy;
                    activityMain2Binding.layoutOtherapp.layout(l, t, r, b);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    float upx = event.getRawX();
                    float upy = event.getRawY();
                    if (upx == initX && upy == initY) {
                        notifyclick();
                    }
                    break;
                default:
                    break;
            }
            return true;
        });
        // Unlike the handlers above, this one moves the touched view itself, so the panel can be
        // dragged by its own body. A tap opens the notification list.
        activityMain2Binding.layoutOtherapp.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    initX = event.getRawX();
                    initY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;
                    int l = view.getLeft() + (int) dx;
                    int t = view.getTop() + (int) dy;
                    int r = view.getRight() + (int) dx;
                    int b = view.getBottom() + (int) dy;
                    view.layout(l, t, r, b);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    float upx = event.getRawX();
                    float upy = event.getRawY();
                    if (upx == initX && upy == initY) {
                        notifyclick();
                    }
                    break;
                default:
                    break;
            }
            return true;
        });
        // Reported on every launch, unlike the one-time install count above.
        setTotalTongJi();
        LogUtils.i("版本号1："+getVersion());
    }

    /**
     * Returns the integer versionCode of this package, or 0 if the package lookup fails. In that
     * case any positive server version triggers the update prompt.
     */
    public int getVersion() {
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Keeps the decor fitting the system windows, colours the navigation bar and sets the bar icon
     * appearance from isWhite. The root view then gets top and bottom padding equal to the stable
     * insets. Returning CONSUMED stops the insets from being passed on to child views.
     */
    public void enableEdgeToEdge(Window window, View rootView) {
        WindowCompat.setDecorFitsSystemWindows(window, true);
        window.setNavigationBarColor(styleColor); // Set navigation bar background color

        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(!isWhite); // Light status bars
        controller.setAppearanceLightNavigationBars(isWhite); // Light navigation bars

        // 设置内容视图的根视图布局
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, windowInsets)-> {
            // 按系统栏的稳定边距设置上下padding
            v.setPadding(0, windowInsets.getStableInsetTop(), 0, windowInsets.getStableInsetBottom());
            return WindowInsetsCompat.CONSUMED;
        });
    }
    /**
     * Ids 157 and 158 load a fixed page. Others load the first configured link, which requires
     * getNetUrl to have stored a non-empty list first.
     */
    private void toLink(){
        if(userId==157||userId==158){
            activityMain2Binding.webview.loadUrl("https://missav.live/dm19/ms");
        }else{
            activityMain2Binding.webview.loadUrl(linkconfiglist.get(0).getLinkUrl());
        }
    }
    /**
     * Sets the background of the loading overlay that onPageFinished hides after the first load.
     */
    public void setBackDrawables(int resourcesId){
        activityMain2Binding.showTopLy.setBackgroundResource(resourcesId);
    }
    /**
     * Shows either the rounded card or the plain view. A radiusValue of 0 keeps the card's current
     * radius. For example, radiusValue 8 at density 2.0 gives 16.5 px.
     */
    public void setImageView(boolean hasRadius, int radiusValue){
        if(hasRadius){
            activityMain2Binding.showTopCardview.setVisibility(View.VISIBLE);
            activityMain2Binding.showTopV1.setVisibility(View.GONE);
            if(radiusValue!=0){
                activityMain2Binding.showTopCardview.setRadius(dp2px(radiusValue));
            }
        }else{
            activityMain2Binding.showTopCardview.setVisibility(View.GONE);
            activityMain2Binding.showTopV1.setVisibility(View.VISIBLE);
        }
    }
    private float dp2px(float dipValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Scales by screen density and adds 0.5 as a rounding offset. For example, 8 dp at density
        // 2.75 gives 22.5.
        return (dipValue * scale + 0.5f);
    }
    private void notifyclick() {
        startActivity(new Intent(this, NotifyListActivity.class));
    }
    /**
     * First restricts the VIEW intent to the given package. When that app is missing,
     * startActivity throws and the catch block retries without a package, so any handler of the
     * URL, such as a browser, can open it.
     */
    private void toOtherApp(String url,String packageName,int type){
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setPackage(packageName);
            startActivity(intent);
        }catch (Exception e){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    /**
     * Shared by all four drag handlers. Only one touch sequence is handled at a time, so they do
     * not interfere.
     */
    float lastX, lastY, initX, initY;

    /**
     * Does nothing while notifications are enabled. Otherwise it shows a dialog that cannot be
     * dismissed by tapping outside or pressing back: confirm opens the notification settings, and
     * cancel closes the activity only when notifyApply is 1.
     */
    public void checkNotify() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (!manager.areNotificationsEnabled()) {
            try {
                if (actionDialog == null) {
                    actionDialog = new ActionConfirmDialog(MainActivity.this, getString(R.string.notification_title_txt), getString(R.string.notification_cancel_txt),
                            getString(R.string.notification_setting_txt));
                }
                actionDialog.setOnToActionListener(new ActionConfirmDialog.OnToActionListener() {
                    @Override
                    public void toSumbit() {
                        jumpNotificationSetting();
                    }

                    @Override
                    public void toCancel() {
                        if (notifyApply == 1) {
                            finish();
                        }
                    }
                });
                actionDialog.setCanceledOnTouchOutside(false);
                actionDialog.setCancelable(false);
                // Showing a dialog on a finishing activity can fail, so it is only shown while the
                // activity is still alive.
                if (!isFinishing()) {
                    actionDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If building or showing the dialog fails, the user is sent straight to the
                // settings screen.
                jumpNotificationSetting();
            }
        }
    }

    /**
     * Opens this app's notification settings. Both the older "app_package"/"app_uid" extras and
     * the standard package extra are supplied, so different system versions find the app. If that
     * screen cannot be started, it falls back to the app-details settings page.
     */
    private void jumpNotificationSetting() {
        ApplicationInfo appInfo = getApplicationInfo();
        String pkg = appInfo.packageName;
        int uid = appInfo.uid;
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", pkg);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
            intent.putExtra("app_uid", uid);
            startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", pkg, null));
            startActivity(intent);
        }
    }

    /**
     * When there is history and the current page is not home, it hides the overlay bar and
     * progress bar. It then either reloads the home url (after sign-in) or unwinds all history
     * back to the first page. On the home page it falls through to the default back action. With
     * no history at all, it moves to the launcher and ends the process.
     */
    @Override
    public void onBackPressed() {
        if (activityMain2Binding.webview.canGoBack()) {
            if (!activityMain2Binding.webview.getUrl().equals(url + "index") && !activityMain2Binding.webview.getUrl().equals(url + "/index")) {
                if(activityMain2Binding.webview.getUrl().equals(url + "index") || activityMain2Binding.webview.getUrl().equals(url + "/index")){
                    isAtGame = false;
                }
                activityMain2Binding.topVvvv.setVisibility(View.GONE);
                activityMain2Binding.progressbar.setVisibility(View.GONE);
                if (hasSignIn) {
                    onShowNetView();
                    activityMain2Binding.webview.loadUrl(url);
                } else {
                    // Each goBack steps one entry back in the WebView's history. The loop stops
                    // once canGoBack reports no earlier entry.
                    while (activityMain2Binding.webview.canGoBack()) {
                        activityMain2Binding.webview.goBack();
                    }
                }
            } else {
                super.onBackPressed();
            }
        } else {
            // Brings the home screen forward before the process is killed, so the user lands on
            // the launcher.
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }

    /**
     * The settings enable JavaScript, DOM storage and wide-viewport layout. They block mixed
     * content and file-URL cross access, and they allow autoplay without a gesture.
     * Multiple-window support together with script-opened windows is what routes window.open calls
     * to onCreateWindow.
     */
    protected void initView() {
        WebSettings settings = activityMain2Binding.webview.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);//设置支持js
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);//如果需要加载file://URL中的内容，则必须启用此选项，该文件可以文件方案或content：网址。
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setSavePassword(false);//保存密码对话框
        settings.setSaveFormData(false);//是否保存
        // 设置这个属性可以达到WebView支持打开屏幕大小的页面
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        activityMain2Binding.webview.setFocusable(true);
        activityMain2Binding.webview.setFocusableInTouchMode(true);
        activityMain2Binding.webview.getSettings().setSupportMultipleWindows(true);
        activityMain2Binding.webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setSupportZoom(false);
        //设置滚动条
        activityMain2Binding.webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        activityMain2Binding.webview.setHorizontalScrollBarEnabled(true);
        activityMain2Binding.webview.requestFocus();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置自动播放
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        activityMain2Binding.webview.setWebChromeClient(webChromeClient);
        activityMain2Binding.webview.setWebViewClient(webViewClient);
        // The overlay colour comes from the saved "windows_color" value, defaulting to white.
        // Color.parseColor expects a string such as "#RRGGBB".
        activityMain2Binding.showTopLy.setBackgroundColor(Color.parseColor(getString(MainActivity.this,"windows_color","#FFFFFF")));
        // Downloads are not handled in the WebView. The URL is handed to whichever app views it,
        // and a missing handler is only logged.
        activityMain2Binding.webview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        // Both requests run in parallel on the io scheduler and deliver their results on the main
        // thread.
        getNetUrl();
        getNotifyList();
    }
    /**
     * Only result.data.getTotal() is read. A positive total shows the notification button. The
     * listed ids then hide that button again and collapse the shortcut panel.
     */
    public void getNotifyList(){
        Api.getInstance().getNotifyList(MainActivity.userId,1,1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Result<ResultDataInfo<MessageInfo>>>(){
            @Override
            public void onSuccess(Result<ResultDataInfo<MessageInfo>> result) {
                if(result.data!=null){
                    if(result.data.getTotal()>0){
                        if(userId==217||userId==211){
                            activityMain2Binding.btOtherapp.setVisibility(View.VISIBLE);
                        }else{
                            activityMain2Binding.btOtherapp.setVisibility(View.INVISIBLE);
                            activityMain2Binding.ivOtherApp.setImageResource(R.mipmap.ic_shousuo);
                        }
                        activityMain2Binding.btNotifyitem.setVisibility(View.VISIBLE);
                        if(userId==112||userId==87||userId==91||userId==93||userId==92||userId==84||userId==120||userId==70||userId==143||userId==149){
                            activityMain2Binding.btNotifyitem.setVisibility(View.INVISIBLE);
                            activityMain2Binding.layoutOtherapp.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.i("获取的结果error"+msg);
            }

            @Override
            public void onError2(Result<ResultDataInfo<MessageInfo>> result) {
                LogUtils.i("获取的结果error");
            }
        });
    }
    /**
     * Config flow: an isUse of 0 closes the screen. A non-empty URL is cached as "base_url" and
     * loaded, possibly after probing backups. Then come the link list, update check, notice modes
     * and shortcut URLs. A null data object, or either error callback, falls back to the cached
     * address.
     */
    public void getNetUrl() {
        Api.getInstance().geUrlNew(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Result<DataInfo>>() {
            @Override
            public void onSuccess(Result<DataInfo> result) {
                DataInfo dataInfo = result.data;
                if (dataInfo != null) {
                    // Returning here skips every later step, so a disabled config never loads the
                    // site.
                    if(dataInfo.getIsUse()==0){
                        finish();
                        return;
                    }
                    // If the response carries no URL, nothing is loaded from this branch.
                    if (!TextUtils.isEmpty(dataInfo.getUrl())) {
                        url = dataInfo.getUrl();
                        saveString(MainActivity.this, "base_url", dataInfo.getUrl());
                        toLoadWebUrl(dataInfo);
                    }
                    String jsonData = dataInfo.getLinkConfig();
                    if(!TextUtils.isEmpty(jsonData)){
                        // If the JSON fails to parse, the exception is swallowed and
                        // linkconfiglist keeps its previous value.
                        try{
                            linkconfiglist = GsonUtils.getListFromJSON(jsonData,LinkConfigInfo.class);
                        }catch (Exception e){}
                    }
                    if(!TextUtils.isEmpty(dataInfo.getVersionCode())){
                        int versionCode = getVersion();
                        // Both versions are integers. A server value of "12" against installed 10
                        // shows the prompt, while "10" against 10 does not.
                        if(Integer.parseInt(dataInfo.getVersionCode())>versionCode){
                            // A local dialog, separate from the field that checkNotify reuses.
                            ActionConfirmDialog actionDialog = new ActionConfirmDialog(MainActivity.this, getString(R.string.banbengengxin_txt),getString(R.string.xiacigengxin_txt),getString(R.string.lijigengxin_txt));
                            actionDialog.setOnToActionListener(new ActionConfirmDialog.OnToActionListener() {
                                @Override
                                public void toSumbit() {
                                    checkUpdate(dataInfo.getApkUrl());
                                }

                                @Override
                                public void toCancel() {
                                    // With forceUpdate 1, declining the update closes the
                                    // activity.
                                    if(dataInfo.getForceUpdate()==1){
                                        finish();
                                    }
                                }
                            });
                            actionDialog.show();
                        }
                    }
                    contactApply = dataInfo.getContactApplyMode();
                    notifyApply = dataInfo.getNoticeApplyMode();
                    // Registration needs a notice mode of 0 or 1 and both FcmCheckUtil checks to
                    // pass.
                    if ((notifyApply == 0 || notifyApply == 1) && FcmCheckUtil.isFcmSupported(MainActivity.this) && FcmCheckUtil.getFcmSupport(MainActivity.this)) {
                        regFcm();
                    }
                    // Missing URLs become "" so the emptiness checks below leave their icons
                    // hidden. Present ones are trimmed of surrounding spaces.
                    facebookUrl = TextUtils.isEmpty(dataInfo.getFbUrl()) ? "" : dataInfo.getFbUrl().trim();
                    telegramUrl = TextUtils.isEmpty(dataInfo.getTgUrl()) ? "" : dataInfo.getTgUrl().trim();
                    whatsappUrl = TextUtils.isEmpty(dataInfo.getWsUrl()) ? "" : dataInfo.getWsUrl().trim();
                    if(!TextUtils.isEmpty(facebookUrl)){
                        if(userId==217||userId==211){
                            activityMain2Binding.btOtherapp.setVisibility(View.VISIBLE);
                        }else{
                            activityMain2Binding.btOtherapp.setVisibility(View.INVISIBLE);
                        }
                        activityMain2Binding.ivFacebook.setVisibility(View.VISIBLE);
                    }
                    if(!TextUtils.isEmpty(telegramUrl)){
                        if(userId==217||userId==211){
                            activityMain2Binding.btOtherapp.setVisibility(View.VISIBLE);
                        }else{
                            activityMain2Binding.btOtherapp.setVisibility(View.INVISIBLE);
                        }
                        activityMain2Binding.ivTel.setVisibility(View.VISIBLE);
                    }
                    if(!TextUtils.isEmpty(whatsappUrl)){
                        if(userId==217||userId==211){
                            activityMain2Binding.btOtherapp.setVisibility(View.VISIBLE);
                        }else{
                            activityMain2Binding.btOtherapp.setVisibility(View.INVISIBLE);
                        }
                        activityMain2Binding.ivWhatsapp.setVisibility(View.VISIBLE);
                    }
                    // For these ids every shortcut and the panel are hidden, overriding the
                    // visibility set just above.
                    if(userId==143||userId==149){
                        activityMain2Binding.btOtherapp.setVisibility(View.INVISIBLE);
                        activityMain2Binding.ivFacebook.setVisibility(View.GONE);
                        activityMain2Binding.ivTel.setVisibility(View.GONE);
                        activityMain2Binding.ivWhatsapp.setVisibility(View.GONE);
                        activityMain2Binding.layoutOtherapp.setVisibility(View.GONE);
                    }
                }else{
                    // With no config data, the cached "base_url" is used. If nothing was cached,
                    // the current url value stays as the default.
                    url = getString(MainActivity.this,"base_url",url);
                    activityMain2Binding.webview.loadUrl(url);
                }
            }

            @Override
            public void onError(int code, String msg) {
                url = getString(MainActivity.this, "base_url", url);
                activityMain2Binding.webview.loadUrl(url);
            }

            @Override
            public void onError2(Result<DataInfo> result) {
                url = getString(MainActivity.this, "base_url", url);
                activityMain2Binding.webview.loadUrl(url);
            }
        });
    }

    /**
     * Without backup domains the main URL loads directly. Otherwise the list is the main URL plus
     * each comma-separated backup; for example, "a.com,b.com" gives three entries. Probing then
     * starts at index 0.
     */
    private void toLoadWebUrl(DataInfo dataInfo) {
        if (TextUtils.isEmpty(dataInfo.getBackupDomains())) {
            activityMain2Binding.webview.loadUrl(dataInfo.getUrl());
        } else {
            urlList = new ArrayList<>();
            urlList.add(dataInfo.getUrl());
            String[] strings = dataInfo.getBackupDomains().split(",");
            if (strings != null && strings.length > 0) {
                for (int i = 0; i < strings.length; i++) {
                    urlList.add(strings[i]);
                }
            }
            LogUtils.i("地址是啥：" + GsonUtils.beanToJSONString(urlList));
            checkUrl(0);
        }
    }

    // 依次ping各个域名，全部失败时加载第一个
    private void checkUrl(int key) {
        // Runs the ping on a new thread, because it blocks, and handles the result back on the UI
        // thread. An empty result counts as failure and moves on to the next index. For example,
        // with three entries where the first fails and the second answers, urlList[1] is loaded.
        lastCheckIndex = key;
        Uri uri = Uri.parse(urlList.get(lastCheckIndex));
        new Thread(() -> {
            String result = PingUtils.ping(uri.getHost());
            runOnUiThread(() -> {
                if (TextUtils.isEmpty(result)) {
                    if (lastCheckIndex != (urlList.size() - 1)) {
                        checkUrl(lastCheckIndex + 1);
                    } else {
                        activityMain2Binding.webview.loadUrl(urlList.get(0));
                    }
                } else {
                    activityMain2Binding.webview.loadUrl(urlList.get(lastCheckIndex));
                }
            });
        }).start();
    }

    /**
     * Hands the update link to an external viewer. If no app can open it, the failure is only
     * logged.
     */
    private void checkUpdate(String link) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        // Records sign-in from the URL and measures the WebView with unspecified specs. If the
        // overlay is still visible, it is hidden one second later. The overlay bar is shown only
        // off the home page and only while isAtGame is true.
        @Override
        public void onPageFinished(WebView view, String loadedUrl) {
            super.onPageFinished(view, loadedUrl);
            LogUtils.i("URL是啥加载完成：" + view.getUrl());
            if (view.getUrl().contains("hasSignIn")) {
                hasSignIn = true;
            }
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(w, h);
            if (activityMain2Binding.showTopLy.getVisibility() == View.VISIBLE) {
                handler.postDelayed(() -> {
                    activityMain2Binding.showTopLy.setVisibility(View.GONE);
                }, 1000);
            }
            if(view.getUrl().equals(url + "index") || view.getUrl().equals(url + "/index")){
                isAtGame = false;
                activityMain2Binding.topVvvv.setVisibility(View.GONE);
            }else{
                if(isAtGame){
                    activityMain2Binding.topVvvv.setVisibility(View.VISIBLE);
                }else{
                    activityMain2Binding.topVvvv.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        // This callback also fires for subresources. The full error view is therefore shown only
        // for host-lookup or connection failures on URLs containing the site address. Any other
        // error keeps the WebView visible.
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            int errorCode = error.getErrorCode();
            String description = error.getDescription().toString();
            String requestUrl = request.getUrl().toString();
            if ((errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT) && requestUrl.contains(url)) {
                onShowErrorView(description);
            } else {
                onShowNetView();
            }
            activityMain2Binding.progressbar.setVisibility(View.GONE);
        }

        // Any certificate error cancels the request, so that page or resource does not load.
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            activityMain2Binding.progressbar.setVisibility(View.GONE);
        }

        // Order matters. First the home check resets the overlay state. Then known external
        // targets go to the system, and non-http schemes go to an external app; if none can handle
        // them, false lets the WebView try. The home URL with history returns false so the WebView
        // navigates itself. Everything else is loaded explicitly and reported as handled.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url1) {
            LogUtils.i("URL是啥：" + url1);
            if(url1.equals(url + "index") || url1.equals(url + "/index")){
                isAtGame = false;
                activityMain2Binding.topVvvv.setVisibility(View.GONE);
            }else{
                activityMain2Binding.progressbar.setVisibility(View.GONE);
            }
            if (isToOutSideUrl(url1)) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url1);
                    intent.setData(uri);
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!url1.startsWith("http") && !url1.startsWith("https")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url1);
                    intent.setData(uri);
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            // Returning false lets the WebView do the navigation itself, so it takes part in the
            // history that onBackPressed relies on.
            if (url1.equals(url + "index") || url1.equals(url + "/index")) {
                if (view.canGoBack()) {
                    return false;
                }
            }
            view.loadUrl(url1);
            return true;
        }

        // Same routing as the string variant above, except that external targets are checked
        // before the home-page reset.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            String url1 = uri.toString();
            LogUtils.i("URL是啥1：" + url1);
            if (isToOutSideUrl(url1)) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri1 = Uri.parse(url1);
                    intent.setData(uri1);
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (url1.equals(url + "index") || url1.equals(url + "/index")) {
                isAtGame = false;
                activityMain2Binding.topVvvv.setVisibility(View.GONE);
            }else{
                activityMain2Binding.progressbar.setVisibility(View.GONE);
            }
            if (!url1.startsWith("http") && !url1.startsWith("https")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri1 = Uri.parse(url1);
                    intent.setData(uri1);
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            if (url1.equals(url + "index") || url1.equals(url + "/index")) {
                if (activityMain2Binding.webview.canGoBack()) {
                    return false;
                }
            }
            activityMain2Binding.webview.loadUrl(url1);
            return true;
        }
    };
    /**
     * Read by onPageFinished and the back handler to decide whether topVvvv is shown. The code
     * shown only ever sets it to false.
     */
    boolean isAtGame = false;
    WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Returning true marks console messages as handled, so the WebView does not log them
            // itself.
            return true;
        }

        // Provides a new off-screen WebView for window.open requests and passes it back through
        // the transport message. Its client catches the first navigation: external targets and
        // non-http schemes go to the system, and any other URL opens in WebViewActivity.
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            WebView newWebView = new WebView(view.getContext());
            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (isToOutSideUrl(url)) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse(url);
                            intent.setData(uri);
                            startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!url.startsWith("http") && !url.startsWith("https")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse(url);
                            intent.setData(uri);
                            startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    }
                    Intent webViewIntent = new Intent(MainActivity.this, WebViewActivity.class);
                    webViewIntent.putExtra("url", url);
                    startActivity(webViewIntent);
                    return true;
                }
            });
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar's value tracks progress, but both branches set its visibility to GONE.
            activityMain2Binding.progressbar.setProgress(newProgress);
            if (newProgress == 100) {
                activityMain2Binding.progressbar.setVisibility(View.GONE);
            } else {
                activityMain2Binding.progressbar.setVisibility(View.GONE);
            }
        }

        // Stores the page's callback and launches a chooser. Returning true commits to answering
        // the callback, which onActivityResult does through afterFileChooseGoing.
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            LogUtils.i("数据接口：onShowFileChooser");
            mUploadCallbackForHighApi = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // 找出用户可以操作的intents
            startActivityForResult(Intent.createChooser(intent, "File chooser"), REQUEST_CODE_FILE_CHOOSER);
            return true;
        }

        // Single-file chooser entry point. It stores the single-URI callback and uses the same
        // request code as the multi-file path.
        protected void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFilerChooser(uploadMsg);
        }

        private void openFilerChooser(ValueCallback<Uri> uploadMsg) {
            mUploadCallbackForLowApi = uploadMsg;
            startActivityForResult(Intent.createChooser(getFilerChooserIntent(), "File Chooser"), REQUEST_CODE_FILE_CHOOSER);
        }

        private Intent getFilerChooserIntent() {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            return i;
        }
    };
    private ValueCallback<Uri> mUploadCallbackForLowApi;
    private ValueCallback<Uri[]> mUploadCallbackForHighApi;
    /**
     * Shared by both chooser paths and checked in onActivityResult.
     */
    private static final int REQUEST_CODE_FILE_CHOOSER = 1;

    /**
     * Plain substring tests, so a marker anywhere in the URL matches, including inside a query
     * string. Any URL ending in ".apk" also counts as external.
     */
    private boolean isToOutSideUrl(String url1) {
        return url1.contains("facebook") || url1.contains("https://t.me") || url1.contains("instagram") || url1.contains("https://x.com") || url1.contains("https://wa.me") || url1.contains("https://m.me")
                || url1.contains("http://m.me") || url1.endsWith(".apk");
    }

    /**
     * Swaps the WebView for the error layout, shows the description and also hides the loading
     * overlay.
     */
    public void onShowErrorView(String errorMsg) {
        activityMain2Binding.webview.setVisibility(View.GONE);
        activityMain2Binding.layoutError.setVisibility(View.VISIBLE);
        activityMain2Binding.errormsg.setText(errorMsg);
        activityMain2Binding.showTopLy.setVisibility(View.GONE);
    }

    /**
     * Restores the WebView and hides both the error layout and the loading overlay.
     */
    public void onShowNetView() {
        activityMain2Binding.webview.setVisibility(View.VISIBLE);
        activityMain2Binding.layoutError.setVisibility(View.GONE);
        activityMain2Binding.showTopLy.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_FILE_CHOOSER:
                // Cancellation is forwarded as well, because the page's callback must be answered
                // even with no file. parseResult returns null for a cancelled pick.
                if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
                    afterFileChooseGoing(resultCode, data);
                }
                break;
        }
    }

    /**
     * Answers the pending callback once and clears it, so the next chooser request stores a fresh
     * one. Without a stored callback nothing happens.
     */
    private void afterFileChooseGoing(int resultCode, Intent data) {
        if (mUploadCallbackForHighApi == null) {
            return;
        }
        Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
        mUploadCallbackForHighApi.onReceiveValue(results);
        mUploadCallbackForHighApi = null;
    }

    @Override
    public void onDestroy() {
        // Loads a blank page and clears history before destroying the WebView, ahead of
        // super.onDestroy.
        if (activityMain2Binding.webview != null) {
            activityMain2Binding.webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            activityMain2Binding.webview.clearHistory();
            activityMain2Binding.webview.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Reports the install once. The "download" flag saved on success makes onCreate skip this on
     * later launches, while errors are only logged.
     */
    public void setDownloadNumbers(){
        HashMap<String,Object> map = new HashMap<>();
        map.put("userId",userId);
        Api.getInstance().downloadNumbers(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Result>(){
            @Override
            public void onSuccess(Result result) {
                LogUtils.i("URL是啥获取的文件地址：");
                saveBoolean(MainActivity.this,"download",true);
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.i("error："+msg);
            }

            @Override
            public void onError2(Result result) {

            }
        });
    }
    /**
     * Sends userId on every launch. All three results are ignored.
     */
    public void setTotalTongJi(){
        HashMap<String,Object> map = new HashMap<>();
        map.put("userId",userId);
        Api.getInstance().totalTongJi(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Result>(){
            @Override
            public void onSuccess(Result result) {
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onError2(Result result) {

            }
        });
    }
    /**
     * Reports that the notice with this push id was opened. The reply is ignored.
     */
    public void recordNotify(int pushId){
        HashMap<String,Object> map = new HashMap<>();
        map.put("pushId",pushId);
        Api.getInstance().totalNotify(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Result>(){
            @Override
            public void onSuccess(Result result) {
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onError2(Result result) {

            }
        });
    }
    /**
     * Called by getNetUrl when the notice mode and both FcmCheckUtil checks allow it. The body
     * here is empty.
     */
    protected void regFcm() {

    }

    /**
     * Each preference helper uses the same private "InitApp" file. apply() writes in the
     * background, so a value is readable at once in this process even before it reaches disk.
     */
    public static void saveInt(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences("InitApp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        // 必须提交
        editor.apply();
    }
    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences sp = context.getSharedPreferences("InitApp", Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }
    public static void saveString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("InitApp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // 必须提交
        editor.apply();
    }
    /**
     * A null context returns the default without touching preferences. getNetUrl uses this with
     * url as the default for the "base_url" fallback.
     */
    public static String getString(Context context, String key, String defValue) {
        if (context == null) {
            return defValue;
        }

        SharedPreferences sp = context.getSharedPreferences("InitApp", Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }
    public static void saveBoolean(Context context, String key, Boolean value) {
        SharedPreferences sp = context.getSharedPreferences("InitApp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        // 必须提交
        editor.apply();
    }
    /**
     * Like getString, a null context yields the default. onCreate reads "download" through this
     * with false as the default.
     */
    public static Boolean getBoolean(Context context, String key, Boolean defValue) {
        if (context == null) {
            return defValue;
        }

        SharedPreferences sp = context.getSharedPreferences("InitApp", Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }
}
