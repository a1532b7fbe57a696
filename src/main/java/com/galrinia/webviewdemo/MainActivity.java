/*
 * Hosts a JavaScript-enabled WebView above a banner container, loads the home URL and passes page,
 * back and resume events to the ad helpers. onCreate registers the notification handler, builds
 * the layout, starts the banner and the first interstitial request, and loads the page last.
 * running, LOADING_COUNTER and MyConstants.PUSH_URL are static, so they outlive any one activity
 * instance; nothing here changes LOADING_COUNTER, though the tests read it after page loads.
 */
package com.galrinia.webviewdemo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.onesignal.OneSignal;

public class MainActivity extends Activity {
    public static int running = 0;
    public static int LOADING_COUNTER = 0;

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tests expect a tapped notification's url to land in PUSH_URL, where onResume picks
        // it up.
        OneSignal.startInit(this).setNotificationOpenedHandler(new ExampleNotificationOpenedHandler()).init();

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Raises the flag to 1 on the first page start; Math.max leaves a value already
                // above 1 as it is.
                running = Math.max(running, 1);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on every finished page, so the tests drive page counting for interstitials
                // and the rating prompt through this callback.
                AdmobAds.INTInterstitialAD(MainActivity.this);
            }
        });
        // Starts empty and only receives the AdView once AdmobBanner runs below.
        RelativeLayout bannerLayout = new RelativeLayout(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 gives the WebView all the height the wrap-content banner leaves.
        layout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(bannerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);

        AdmobAds.AdmobBanner(new AdView(this), bannerLayout);
        AdmobAds.AdmobInterstitialRequest(this);
        webView.loadUrl(MyConstants.HOME_URL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing PUSH_URL after loading makes one notification open its page once; later resumes
        // leave the current page alone.
        if (!MyConstants.PUSH_URL.isEmpty()) {
            webView.loadUrl(MyConstants.PUSH_URL);
            MyConstants.PUSH_URL = "";
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first; only when history is empty does the ad helper
        // decide, and the tests expect that path to finish the activity.
        if (webView.canGoBack())
            webView.goBack();
        else
            AdmobAds.BackPressedCtrlAdmob(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the static interstitial so a later MainActivity instance starts without this
        // one's ad.
        AdmobAds.interstitialAd = null;
        super.onDestroy();
    }
}
