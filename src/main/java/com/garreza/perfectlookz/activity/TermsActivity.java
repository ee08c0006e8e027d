/*
 * Shows the terms and conditions page bundled in the app's assets inside a WebView, with a
 * progress bar that tracks loading. Before the page loads, the WebView cache is cleared and all
 * cookies are removed. Both the toolbar arrow and system back leave the screen through
 * onBackPressed.
 */
package com.garreza.perfectlookz.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.garreza.perfectlookz.BaseActivity;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.utils.GATrakingEvents;

public class TermsActivity extends BaseActivity {

    private static final String TAG = "TermsActivity";
    private String mUrl;
    private WebView mWebView;
    private ProgressBar mProgressBar;


    private void init() {
        initActionBar();
        initView();
        initData();
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_child_toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getResources().getString(R.string.nav_terms));
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    private void initData() {

    }

    /**
     * Runs inside init after initActionBar; all WebView setup happens here.
     */
    private void initView() {
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);

        // CookieSyncManager.createInstance is called before CookieManager is used, as the older
        // platform cookie API requires; the cache and cookies are cleared before the first load.
        mWebView.clearCache(true);
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();

        mUrl = "file:///android_asset/terms_and_condition.html";
        mWebView.loadUrl(mUrl);

        mProgressBar = (ProgressBar) findViewById(R.id.progress_loading);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);

        // The progress bar is shown when a page starts loading and hidden when it finishes or
        // reports an error.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mProgressBar.setVisibility(View.GONE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any SSL error the load is cancelled; the base handler is called only if
                // cancel itself throws.
                try {
                    handler.cancel();
                } catch (Exception e) {
                    super.onReceivedSslError(view, handler, error);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation, including links inside the terms page, is loaded in this same
                // WebView, and returning true marks it as handled here.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_about_us layout, which must provide the my_child_toolbar, webview
        // and progress_loading ids.
        setContentView(R.layout.activity_about_us);
        init();
    }


    @Override
    protected void onStart() {
        super.onStart();
        try {
            GATrakingEvents mGATrakingEvents = new GATrakingEvents();
            mGATrakingEvents.sendScreenName("screenName ", TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
