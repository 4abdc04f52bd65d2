package com.mitano.base;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page in the "url" extra, such as a window that the site opened.
 */
public class WebViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open inside this WebView instead of in another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // With no "url" extra, this passes null.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
