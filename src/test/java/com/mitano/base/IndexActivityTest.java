package com.mitano.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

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
}
