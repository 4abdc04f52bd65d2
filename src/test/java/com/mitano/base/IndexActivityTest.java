package com.mitano.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mitano.base.databinding.ActivityMain2Binding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    private IndexActivity start() {
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    private static String loaded(MainActivity activity) {
        return shadowOf(activity.activityMain2Binding.webview).getLastLoadedUrl();
    }

    @Test
    public void startsWithEveryViewBound() throws Exception {
        Backend.serve("", "");
        IndexActivity activity = start();
        for (Field field : activity.activityMain2Binding.getClass().getFields()) {
            assertNotNull(field.getName(), field.get(activity.activityMain2Binding));
        }
        assertEquals(activity.activityMain2Binding.getRoot(), ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void opensTheSiteAndHidesTheSplash() {
        Backend.serve("\"url\":\"https://site.test/home\"", "");
        IndexActivity activity = start();
        WebView web = activity.activityMain2Binding.webview;
        Backend.await(() -> "https://site.test/home".equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals("https://site.test/home", MainActivity.getString(activity, "base_url", ""));
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://site.test/home");
        assertEquals(View.VISIBLE, activity.activityMain2Binding.showTopLy.getVisibility());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.activityMain2Binding.showTopLy.getVisibility());
    }

    @Test
    public void loadsTheSavedBaseUrlWhenTheBackEndAnswersAnErrorOrIsDown() throws Exception {
        Backend.write("{}");
        IndexActivity unknownUser = start();
        Backend.await(() -> BuildConfig.BASE_URL.equals(loaded(unknownUser)));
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
        Backend.serve("\"url\":\"https://nowhere.invalid/\",\"backupDomains\":\"https://unknown.invalid/\"", "");
        IndexActivity none = start();
        Backend.await(() -> "https://nowhere.invalid/".equals(loaded(none)));
    }

    @Test
    public void finishesWhenTheAppIsSwitchedOff() {
        Backend.serve("\"isUse\":0", "");
        IndexActivity activity = start();
        Backend.await(activity::isFinishing);
        assertNull(loaded(activity));
    }

    @Test
    public void countsEveryStartAndTheDownloadOnce() {
        Backend.serve("", "");
        int starts = Backend.server.count("totalTongJi", 248);
        int downloads = Backend.server.count("downloadNumbers", 248);
        IndexActivity first = start();
        Backend.await(() -> MainActivity.getBoolean(first, "download", false));
        start();
        Backend.await(() -> Backend.server.count("totalTongJi", 248) == starts + 2);
        assertEquals(downloads + 1, Backend.server.count("downloadNumbers", 248));
    }

    @Test
    public void socialButtonsShowAndOpenTheirApps() {
        Backend.serve("\"fbUrl\":\"https://www.facebook.com/p\",\"tgUrl\":\"https://t.me/p\",\"wsUrl\":\"https://wa.me/1\"", "");
        IndexActivity activity = start();
        ActivityMain2Binding b = activity.activityMain2Binding;
        Backend.await(() -> b.ivWhatsapp.getVisibility() == View.VISIBLE);
        View[] buttons = {b.ivFacebook, b.ivTel, b.ivWhatsapp};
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
    public void homeButtonLoadsTheSiteAgain() {
        Backend.serve("\"url\":\"https://site.test/home\"", "");
        IndexActivity activity = start();
        Backend.await(() -> "https://site.test/home".equals(loaded(activity)));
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
        client.onReceivedError(b.webview, request("https://cdn.test/app.js"), error("net::ERR_NAME_NOT_RESOLVED"));
        assertEquals(View.GONE, b.layoutError.getVisibility());
        client.onReceivedError(b.webview, request("https://site.test/home"), error("net::ERR_NAME_NOT_RESOLVED"));
        assertEquals(View.VISIBLE, b.layoutError.getVisibility());
        assertEquals(View.GONE, b.webview.getVisibility());
        assertEquals("net::ERR_NAME_NOT_RESOLVED", b.errormsg.getText().toString());
    }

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
