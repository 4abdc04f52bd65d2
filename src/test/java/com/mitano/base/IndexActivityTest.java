/*
 * Drives IndexActivity, which is used as a MainActivity, under Robolectric against the local
 * server in Backend. Before starting the activity, each test serves its own configuration and
 * messages. A typical test starts the activity with setup, runs the main looper through
 * Backend.await until the back end's answers reach the views, and then checks the WebView's last
 * loaded URL, view visibility, started intents and shown dialogs. Callbacks that a real WebView
 * engine would make, such as onPageFinished or onReceivedError, are called by hand on the client
 * taken from the shadow.
 */
package com.mitano.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import com.mitano.base.databinding.ActivityMain2Binding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    /**
     * setup takes the activity through create, start, resume and visible, so it has passed
     * onCreate when this returns; the back end's answers arrive later and must be awaited.
     */
    private IndexActivity start() {
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    /**
     * Returns the URL of the WebView's most recent loadUrl call as the shadow recorded it, or null
     * if loadUrl was never called.
     */
    private static String loaded(MainActivity activity) {
        return shadowOf(activity.activityMain2Binding.webview).getLastLoadedUrl();
    }

    @Test
    public void startsWithEveryViewBound() throws Exception {
        Backend.serve("", "");
        IndexActivity activity = start();
        // Checks each public field of the binding by reflection, so a view added to the layout is
        // covered without changing this test.
        for (Field field : activity.activityMain2Binding.getClass().getFields()) {
            assertNotNull(field.getName(), field.get(activity.activityMain2Binding));
        }
        // The binding's root must be the view placed in the content frame, which shows that
        // setContentView was given this binding.
        assertEquals(activity.activityMain2Binding.getRoot(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void opensTheSiteAndHidesTheSplash() {
        Backend.serve("\"url\":\"https://site.test/home\"", "");
        IndexActivity activity = start();
        WebView web = activity.activityMain2Binding.webview;
        Backend.await(() -> "https://site.test/home".equals(loaded(activity)));
        // The URL that was loaded is also saved in preferences under base_url.
        assertEquals("https://site.test/home", MainActivity.getString(activity, "base_url", ""));
        // Mixed content is refused, so an https page cannot pull in http resources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // Robolectric's WebView never finishes a page, so the test reports the finish itself;
        // right after that, the splash layout showTopLy is still visible.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://site.test/home");
        assertEquals(View.VISIBLE, activity.activityMain2Binding.showTopLy.getVisibility());
        // The splash hides only after a delayed step, so the looper must be advanced by up to one
        // second of fake time before it is GONE.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.activityMain2Binding.showTopLy.getVisibility());
    }

    @Test
    public void loadsTheSavedBaseUrlWhenTheBackEndAnswersAnErrorOrIsDown() throws Exception {
        // An empty JSON object has no entry for the served user, so the back end answers with an
        // error and the activity loads BuildConfig.BASE_URL.
        Backend.write("{}");
        IndexActivity unknownUser = start();
        Backend.await(() -> BuildConfig.BASE_URL.equals(loaded(unknownUser)));
        // With the server stopped, the request cannot connect, and the same default URL is loaded.
        // Backend.down restarts the server on the same port afterwards, even if the await fails,
        // so later tests can still reach it.
        Backend.down(() -> {
            IndexActivity down = start();
            Backend.await(() -> BuildConfig.BASE_URL.equals(loaded(down)));
        });
    }

    @Test
    public void loadsTheFirstDomainThatAnswersPing() {
        Backend.serve("\"url\":\"https://nowhere.invalid/\",\"backupDomains\":\"https://unknown.invalid/,http://localhost/\"", "");
        IndexActivity reachable = start();
        Backend.await(() -> "http://localhost/".equals(loaded(reachable)));
        // When no domain answers, the configured url is loaded anyway.
        Backend.serve("\"url\":\"https://nowhere.invalid/\",\"backupDomains\":\"https://unknown.invalid/\"", "");
        IndexActivity none = start();
        Backend.await(() -> "https://nowhere.invalid/".equals(loaded(none)));
    }

    @Test
    public void finishesWhenTheAppIsSwitchedOff() {
        // isUse 0 switches the app off: the activity finishes without ever calling loadUrl.
        Backend.serve("\"isUse\":0", "");
        IndexActivity activity = start();
        Backend.await(activity::isFinishing);
        assertNull(loaded(activity));
    }

    @Test
    public void countsEveryStartAndTheDownloadOnce() {
        Backend.serve("", "");
        // The counts are compared with a baseline taken here rather than with zero, so requests
        // made earlier on the same server do not affect the result.
        int starts = Backend.server.count("totalTongJi", 248);
        int downloads = Backend.server.count("downloadNumbers", 248);
        IndexActivity first = start();
        // Waiting for the download flag in preferences before the second start is what lets that
        // start skip the download report. Two starts therefore add two start counts but only one
        // download count.
        Backend.await(() -> MainActivity.getBoolean(first, "download", false));
        start();
        Backend.await(() -> Backend.server.count("totalTongJi", 248) == starts + 2);
        assertEquals(downloads + 1, Backend.server.count("downloadNumbers", 248));
    }

    @Test
    public void socialButtonsShowAndOpenTheirApps() {
        // Each of the three social URLs in the config makes its button visible; the await waits
        // for the last one of them.
        Backend.serve("\"fbUrl\":\"https://www.facebook.com/p\",\"tgUrl\":\"https://t.me/p\",\"wsUrl\":\"https://wa.me/1\"", "");
        IndexActivity activity = start();
        ActivityMain2Binding b = activity.activityMain2Binding;
        Backend.await(() -> b.ivWhatsapp.getVisibility() == View.VISIBLE);
        View[] buttons = {b.ivFacebook, b.ivTel, b.ivWhatsapp};
        // Each click must start ACTION_VIEW for its configured URL, restricted to the package
        // listed beside it.
        String[][] targets = {{"https://www.facebook.com/p", "com.facebook.katana"}, {"https://t.me/p", "org.telegram.messenger"}, {"https://wa.me/1", "com.whatsapp"}};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(View.VISIBLE, buttons[i].getVisibility());
            buttons[i].performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(targets[i][0], intent.getDataString());
            assertEquals(targets[i][1], intent.getPackage());
        }
    }

    @Test
    public void socialButtonOpensAnyHandlerWhenItsAppIsMissing() {
        // Only fbUrl is set, and the other two are null. A browser activity that handles https
        // VIEW intents is registered, and checkActivities(true) makes startActivity throw for an
        // intent that no installed activity resolves. The click's first intent is tied to a
        // package that is not installed, so the intent that does start is a second one.
        Backend.serve("\"fbUrl\":\"https://www.facebook.com/p\",\"tgUrl\":null,\"wsUrl\":null", "");
        IndexActivity activity = start();
        Backend.await(() -> activity.activityMain2Binding.ivFacebook.getVisibility() == View.VISIBLE);
        Application app = RuntimeEnvironment.getApplication();
        ComponentName browser = new ComponentName("browser.test", "browser.test.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        shadowOf(app).checkActivities(true);
        activity.activityMain2Binding.ivFacebook.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://www.facebook.com/p", intent.getDataString());
        // A null package means the retried intent lets any handler take the URL, here the
        // registered browser.
        assertNull(intent.getPackage());
    }

    @Test
    public void homeButtonLoadsTheSiteAgain() {
        Backend.serve("\"url\":\"https://site.test/home\"", "");
        IndexActivity activity = start();
        Backend.await(() -> "https://site.test/home".equals(loaded(activity)));
        // Moves the WebView to another page first, so the check below proves that the home button
        // reloads the site URL rather than just leaving the page as it was.
        activity.activityMain2Binding.webview.loadUrl("https://site.test/other");
        activity.activityMain2Binding.ivHome.performClick();
        assertEquals("https://site.test/home", loaded(activity));
    }

    @Test
    public void showsTheErrorPageOnlyWhenTheSiteFails() {
        Backend.serve("\"url\":\"https://site.test/home\"", "");
        IndexActivity activity = start();
        ActivityMain2Binding b = activity.activityMain2Binding;
        Backend.await(() -> "https://site.test/home".equals(loaded(activity)));
        WebViewClient client = shadowOf(b.webview).getWebViewClient();
        // An error for a resource on another host leaves the error layout hidden; only an error
        // for the page's own URL switches to it.
        client.onReceivedError(b.webview, request("https://cdn.test/app.js"), error("net::ERR_NAME_NOT_RESOLVED"));
        assertEquals(View.GONE, b.layoutError.getVisibility());
        client.onReceivedError(b.webview, request("https://site.test/home"), error("net::ERR_NAME_NOT_RESOLVED"));
        // Then the WebView is hidden and errormsg shows the error's description.
        assertEquals(View.VISIBLE, b.layoutError.getVisibility());
        assertEquals(View.GONE, b.webview.getVisibility());
        assertEquals("net::ERR_NAME_NOT_RESOLVED", b.errormsg.getText().toString());
    }

    @Test
    public void offersTheUpdateAndClosesOnNextTimeWhenForced() {
        // With versionCode 135 the update dialog appears, apkUrl is the address its submit button
        // opens, and forceUpdate 1 makes its cancel button close the activity.
        Backend.serve("\"versionCode\":\"135\",\"apkUrl\":\"https://site.test/app.apk\",\"forceUpdate\":1", "");
        IndexActivity activity = start();
        // getLatestDialog stays null until some dialog is shown, so it signals that the config
        // answer has been handled.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.banbengengxin_txt), text(dialog, R.id.content_tv));
        assertEquals(activity.getString(R.string.xiacigengxin_txt), text(dialog, R.id.cancel_tv));
        assertEquals(activity.getString(R.string.lijigengxin_txt), text(dialog, R.id.sumbit_tv));
        // Submit dismisses the dialog, opens apkUrl outside the app and keeps the activity open.
        dialog.findViewById(R.id.sumbit_tv).performClick();
        assertFalse(dialog.isShowing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://site.test/app.apk", intent.getDataString());
        assertFalse(activity.isFinishing());
        // The dialog is shown again because the submit click dismissed it; cancel then finishes
        // the activity because the update is forced.
        dialog.show();
        dialog.findViewById(R.id.cancel_tv).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void messageButtonShowsAndOpensTheList() {
        // One message on the back end is enough for the message button to become visible.
        Backend.serve("", Backend.message(1, 1));
        IndexActivity activity = start();
        ActivityMain2Binding b = activity.activityMain2Binding;
        Backend.await(() -> b.btNotifyitem.getVisibility() == View.VISIBLE);
        // The message button and the other-app layout must both open NotifyListActivity. The touch
        // is sent as down and up events, so it reaches the handler through the same touch path a
        // finger uses rather than only through performClick.
        for (View view : new View[]{b.btNotifyitem, b.layoutOtherapp}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
            assertEquals(NotifyListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void opensAPushedMessageInTheList() {
        Backend.serve("", Backend.message(7, 1) + "," + Backend.message(8, 1));
        int recorded = Backend.server.count("totalNotify", 7);
        // A launch intent whose message extra holds JSON makes the activity open the list with
        // that message parsed into a MessageInfo carrying pushId 7.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).putExtra("message", "{\"pushId\":7,\"title\":\"m7\"}");
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, launch).setup();
        // The list is started during setup, before any back end answer arrives, so its intent is
        // already queued here.
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        MessageInfo message = (MessageInfo) opened.getSerializableExtra("message");
        assertEquals(7, message.getPushId());
        // Opening a pushed message reports it with totalNotify under its pushId, 7 here.
        Backend.await(() -> Backend.server.count("totalNotify", 7) == recorded + 1);
        // onNewIntent also accepts an extra that is already a MessageInfo rather than JSON; it
        // opens the list again and reports the message a second time.
        controller.newIntent(new Intent().putExtra("message", message));
        Intent reopened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(7, ((MessageInfo) reopened.getSerializableExtra("message")).getPushId());
        Backend.await(() -> Backend.server.count("totalNotify", 7) == recorded + 2);
        // The list is started with the very intent the activity sent, so it receives the pushed
        // message.
        NotifyListActivity list = Robolectric.buildActivity(NotifyListActivity.class, opened).setup().get();
        RecyclerView rows = list.activityNotifylistBinding.recyclerNofity;
        Backend.await(() -> rows.getAdapter().getItemCount() == 2);
        // Both served messages load; layoutMore is hidden in the first row and shown in the
        // second.
        assertEquals(View.GONE, NotifyListActivityTest.row(rows, 0).layoutMore.getVisibility());
        assertEquals(View.VISIBLE, NotifyListActivityTest.row(rows, 1).layoutMore.getVisibility());
    }

    @Test
    public void subscribesToPushAndAsksToTurnNotificationsOn() {
        // noticeApplyMode 1, with notifications switched off below, makes the activity ask the
        // user to turn them on.
        Backend.serve("\"noticeApplyMode\":1", "");
        GoogleApiAvailability availability = mock(GoogleApiAvailability.class);
        // Only the APK version is stubbed; the mocked availability code defaults to 0, so with
        // 19000000 FcmCheckUtil counts FCM as supported.
        when(availability.getApkVersion(any())).thenReturn(19000000);
        FirebaseMessaging messaging = mock(FirebaseMessaging.class);
        // subscribeToTopic returns a task that has already completed, so nothing waits on the
        // subscription.
        when(messaging.subscribeToTopic("demo")).thenReturn(Tasks.forResult(null));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // Both statics are mocked only inside this block, so the activity has to be started and
        // its checks awaited within it.
        try (MockedStatic<GoogleApiAvailability> gms = mockStatic(GoogleApiAvailability.class);
             MockedStatic<FirebaseMessaging> fcm = mockStatic(FirebaseMessaging.class)) {
            gms.when(GoogleApiAvailability::getInstance).thenReturn(availability);
            fcm.when(FirebaseMessaging::getInstance).thenReturn(messaging);
            IndexActivity activity = start();
            Backend.await(() -> ShadowDialog.getLatestDialog() != null);
            verify(messaging).subscribeToTopic("demo");
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(activity.getString(R.string.notification_title_txt), text(dialog, R.id.content_tv));
            dialog.findViewById(R.id.sumbit_tv).performClick();
            Intent settings = shadowOf(activity).getNextStartedActivity();
            // Submit opens the app's notification settings for this package and keeps the activity
            // open; after the dialog is shown again, cancel finishes the activity.
            assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
            assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
            assertFalse(activity.isFinishing());
            dialog.show();
            dialog.findViewById(R.id.cancel_tv).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void linksLeavingTheAppOpenOutsideAndOthersLoadInside() {
        // Each of these URLs is handled outside the WebView: shouldOverrideUrlLoading returns true
        // and an ACTION_VIEW intent for the URL is started, including for the apk link and the
        // tel: number.
        MainActivity activity = startOnSite();
        WebView web = activity.activityMain2Binding.webview;
        WebViewClient client = shadowOf(web).getWebViewClient();
        for (String url : new String[]{"https://www.facebook.com/p", "https://t.me/p", "https://www.instagram.com/p", "https://x.com/p",
                "https://wa.me/1", "https://m.me/p", "https://site.test/app.apk", "tel:123"}) {
            assertTrue(url, client.shouldOverrideUrlLoading(web, request(url)));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(url, intent.getDataString());
        }
        // Another page of the site also returns true, but the client loads it into the same
        // WebView itself and starts no activity.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://site.test/page")));
        assertEquals("https://site.test/page", loaded(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void popUpWindowsOpenInWebViewActivity() {
        MainActivity activity = startOnSite();
        WebView web = activity.activityMain2Binding.webview;
        // The WebViewTransport inside the message is how onCreateWindow hands back the new
        // WebView; returning true means the pop-up is accepted.
        WebView.WebViewTransport transport = web.new WebViewTransport();
        assertTrue(shadowOf(web).getWebChromeClient().onCreateWindow(web, false, true, Message.obtain(new Handler(Looper.getMainLooper()), 0, transport)));
        WebView popUp = transport.getWebView();
        // The pop-up's first navigation is sent to WebViewActivity by an intent rather than being
        // loaded in the pop-up.
        assertTrue(shadowOf(popUp).getWebViewClient().shouldOverrideUrlLoading(popUp, "https://site.test/popup"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        WebViewActivity shown = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // WebViewActivity's WebView is the only child of the content frame.
        WebView page = (WebView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://site.test/popup", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void downloadsOpenOutsideAndChosenFilesGoBackToThePage() {
        MainActivity activity = startOnSite();
        WebView web = activity.activityMain2Binding.webview;
        // A download starts a view intent for its URL instead of downloading inside the app.
        shadowOf(web).getDownloadListener().onDownloadStart("https://site.test/file.zip", "", "", "application/zip", 1);
        assertEquals("https://site.test/file.zip", shadowOf(activity).getNextStartedActivity().getDataString());
        WebChromeClient.FileChooserParams params = mock(WebChromeClient.FileChooserParams.class);
        when(params.createIntent()).thenReturn(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"));
        ValueCallback<Uri[]> callback = mock(ValueCallback.class);
        Uri file = Uri.parse("content://files/1");
        Intent chosen = new Intent().setData(file);
        // The WebView engine, which is not here, turns the chooser's result into the URIs.
        try (MockedStatic<WebChromeClient.FileChooserParams> engine = mockStatic(WebChromeClient.FileChooserParams.class)) {
            engine.when(() -> WebChromeClient.FileChooserParams.parseResult(Activity.RESULT_OK, chosen)).thenReturn(new Uri[]{file});
            // The chooser runs twice, first with a picked file and then cancelled with no data.
            // Each result goes back through the activity's result handling to the page's callback.
            for (Intent result : new Intent[]{chosen, null}) {
                assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, params));
                ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
                assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
                // Each onShowFileChooser call must start an ACTION_CHOOSER for a result, and
                // receiveResult delivers the reply to the activity.
                shadowOf(activity).receiveResult(chooser.intent, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
            }
        }
        // A chosen file reaches the page as the parsed URI array and a cancel as null, so each
        // chooser request gets an answer.
        verify(callback).onReceiveValue(new Uri[]{file});
        verify(callback).onReceiveValue(null);
    }

    @Test
    public void backGoesToTheFirstPageOrLoadsTheSiteWhenSignedInAndClosesOnItsIndex() {
        MainActivity activity = startOnSite();
        WebView web = activity.activityMain2Binding.webview;
        // Three history entries with the site root first; back must jump straight to that first
        // entry rather than going back one step.
        for (String page : new String[]{"https://site.test/", "https://site.test/a", "https://site.test/b"}) {
            shadowOf(web).pushEntryToHistory(page);
        }
        activity.onBackPressed();
        assertEquals("https://site.test/", web.getUrl());
        // Finishing a page whose URL carries hasSignIn=1 marks the user as signed in. From then
        // on, back from the error view reloads the site root without calling goBack.
        shadowOf(web).pushEntryToHistory("https://site.test/?hasSignIn=1");
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        shadowOf(web).pushEntryToHistory("https://site.test/c");
        // onShowErrorView hides the WebView, and the back press below must show it again.
        activity.onShowErrorView("offline");
        int wentBack = shadowOf(web).getGoBackInvocations();
        activity.onBackPressed();
        assertEquals(wentBack, shadowOf(web).getGoBackInvocations());
        assertEquals("https://site.test/", loaded(activity));
        assertEquals(View.VISIBLE, web.getVisibility());
        // On the /index page, back finishes the activity.
        shadowOf(web).pushEntryToHistory("https://site.test/index");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private MainActivity startOnSite() {
        Backend.serve("\"url\":\"https://site.test/\"", "");
        IndexActivity activity = start();
        Backend.await(() -> "https://site.test/".equals(loaded(activity)));
        return activity;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Mocks that supply only what these tests need: the request URL, or the error code and
     * description.
     */
    private static WebResourceRequest request(String url) {
        WebResourceRequest request = mock(WebResourceRequest.class);
        when(request.getUrl()).thenReturn(Uri.parse(url));
        return request;
    }

    private static WebResourceError error(String description) {
        WebResourceError error = mock(WebResourceError.class);
        when(error.getErrorCode()).thenReturn(WebViewClient.ERROR_HOST_LOOKUP);
        when(error.getDescription()).thenReturn(description);
        return error;
    }
}
