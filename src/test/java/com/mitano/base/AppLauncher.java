package com.mitano.base;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import backend.BackendServer;

/**
 * Starts the app on the back end's stand-in: mvn test -Dtest=AppLauncher (mvn test alone skips it).
 * Robolectric is the Android host here, so this does the host's part: it launches IndexActivity,
 * runs the main looper until the answers are in, reports the page as finished as the WebView
 * engine would, then prints what shows and writes a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        // Without -Dbackend.port the port is 0, and the URL below uses whatever server.port()
        // reports.
        BackendServer server = new BackendServer(Integer.getInteger("backend.port", 0), Paths.get("stubs/backend/backend.json"));
        // This must come before the activity starts, because Api builds its client only once, on
        // first use.
        System.setProperty("api.url", "http://127.0.0.1:" + server.port() + "/");
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        WebView web = activity.activityMain2Binding.webview;
        // This waits up to ten seconds for both the page load and the message button. idle() runs
        // the answers posted to the main looper, and the sleep gives the network threads time to
        // deliver them.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && (shadowOf(web).getLastLoadedUrl() == null
                || activity.activityMain2Binding.btNotifyitem.getVisibility() != View.VISIBLE)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        String url = shadowOf(web).getLastLoadedUrl();
        // Robolectric never finishes a page by itself, so onPageFinished is called here. The
        // one-second idle then runs the delayed work it posts, such as hiding the splash.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        System.out.println("WebView loaded: " + url);
        com.mitano.base.databinding.ActivityMain2Binding b = activity.activityMain2Binding;
        View[] buttons = {b.ivHome, b.btNotifyitem, b.ivFacebook, b.ivTel, b.ivWhatsapp, b.btOtherapp, b.ivLink, b.cvShare};
        for (View button : buttons) {
            if (button.getVisibility() == View.VISIBLE) {
                System.out.println("Button shows: " + activity.getResources().getResourceEntryName(button.getId()));
            }
        }
        View root = activity.getWindow().getDecorView();
        // Robolectric does not lay out or draw on its own, so the window is measured and laid out
        // at 480×800, matching the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory, which is the project root under mvn.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
        server.stop();
    }
}
