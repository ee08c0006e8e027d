/*
 * Screen that shows the bundled About page in a WebView, under a toolbar whose back arrow acts
 * like the Back key. Before loading, it clears the WebView cache and all cookies. A WebViewClient
 * shows the progress bar while a page loads and hides it on finish or error, opens tapped links in
 * the same view, and cancels loads that hit certificate errors. Each time the screen starts it
 * reports its screen name to analytics.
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

import com.garreza.perfectlookz.ApplicationDefine;
import com.garreza.perfectlookz.BaseActivity;
import com.garreza.perfectlookz.R;
import com.garreza.perfectlookz.utils.GATrakingEvents;

public class AboutUsActivity extends BaseActivity {

    private WebView mWebView;
    private String mUrl;
    private ProgressBar mProgressBar;

    /**
     * Toolbar first, then the WebView; initData currently has nothing to do.
     */
    private void init() {
        initActionBar();
        initView();
        initData();
    }

    /**
     * With no toolbar in the layout, the screen shows no action bar or back arrow.
     */
    private void initActionBar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.my_child_toolbar);
        if (mToolbar != null) {
            mToolbar.setTitle(getResources().getString(R.string.nav_about_us));
            mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
            mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

            setSupportActionBar(mToolbar);
            // setSupportActionBar has just run, so getSupportActionBar returns the toolbar here.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    private void initData() {
    }

    private void initView() {
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        // Clearing the cache and removing all cookies before loading means no stored web state
        // from earlier pages is reused.
        mWebView.clearCache(true);
        // createInstance is called before CookieManager is used.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        mUrl = ApplicationDefine.URL_ABOUT_US;
        mWebView.loadUrl(mUrl);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_loading);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);

        // The progress bar is shown when a page starts and hidden when it finishes or fails.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);

            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mProgressBar.setVisibility(View.GONE);
                super.onReceivedError(view, errorCode, description, failingUrl);

            }

            // Returning true after loading the URL here keeps tapped links inside this WebView
            // instead of opening another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Refuse pages whose certificate cannot be verified
                handler.cancel();
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        init();
    }

    /**
     * Runs on every start, including returns from other screens, so analytics receives a screen
     * view each time. Exceptions are caught so a reporting failure cannot break the screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            GATrakingEvents gaTrakingEvents = new GATrakingEvents();
            gaTrakingEvents
                    .sendScreenName("screenName ", "AboutUsActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
