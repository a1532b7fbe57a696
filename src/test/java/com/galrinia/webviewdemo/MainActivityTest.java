/*
 * Robolectric tests that run MainActivity through its lifecycle and call its WebViewClient by
 * hand, against ad and push classes whose loads and closes only complete when posted main-looper
 * tasks run. Counters and PUSH_URL are static and would carry over between tests, so they are
 * reset before each one.
 */
package com.galrinia.webviewdemo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own controller, and start()
     * and controller.pause().resume() act on the same activity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    @Before
    public void resetStatics() {
        MainActivity.running = 0;
        MainActivity.LOADING_COUNTER = 0;
        MyConstants.PUSH_URL = "";
    }

    private MainActivity start() {
        return controller.setup().get();
    }

    /**
     * Runs posted main-looper tasks, which is when the ads report loaded or closed.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Calls the activity's own client once per page for start and finish, with no real network
     * load.
     */
    private static void pages(MainActivity activity, int count) {
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        for (int n = 0; n < count; n++) {
            client.onPageStarted(activity.webView, MyConstants.HOME_URL, null);
            client.onPageFinished(activity.webView, MyConstants.HOME_URL);
        }
    }

    @Test
    public void launcherShowsHomePageAndLoadsBannerAndInterstitial() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.galrinia.webviewdemo");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // Only create() runs here, so the banner is checked before any idle.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).create().get();

        assertEquals(MyConstants.HOME_URL, shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        // The WebView's parent is the vertical layout; its child 1 is the banner container, whose
        // first child is the AdView.
        AdView adView = (AdView) ((ViewGroup) ((ViewGroup) activity.webView.getParent()).getChildAt(1)).getChildAt(0);
        assertEquals("ca-app-pub-0000000000000000/0000000000", adView.getAdUnitId());
        assertSame(AdSize.SMART_BANNER, adView.getAdSize());
        // Stays true until the posted load callback runs on idle.
        assertTrue(adView.isLoading());
        idle();
        assertTrue(AdmobAds.interstitialAd.isLoaded());
    }

    @Test
    public void closedOrClickedInterstitialRequestsTheNext() {
        start();
        InterstitialAd first = AdmobAds.interstitialAd;
        // show() clears loaded and posts onAdClosed; after idling, a new interstitial must have
        // replaced the first and already be loaded.
        first.show();
        idle();
        assertNotSame(first, AdmobAds.interstitialAd);
        assertTrue(AdmobAds.interstitialAd.isLoaded());
        InterstitialAd second = AdmobAds.interstitialAd;
        // A click is expected to replace the ad at once, with no idle.
        second.getAdListener().onAdClicked();
        assertNotSame(second, AdmobAds.interstitialAd);
    }

    @Test
    public void twelfthPageShowsLoadedInterstitialElseRetriesOnTheNext() {
        MainActivity activity = start();
        pages(activity, 12);
        // The twelfth page is expected to show the loaded interstitial and reset the counter to 0.
        assertEquals(0, MainActivity.LOADING_COUNTER);

        // A fresh request that is not idled stays unloaded. On the next twelfth page the counter
        // is left at 11 and the ad is re-requested, so after idling, page thirteen shows it and
        // brings the counter back to 0.
        AdmobAds.AdmobInterstitialRequest(activity);
        InterstitialAd notLoaded = AdmobAds.interstitialAd;
        pages(activity, 12);
        assertEquals(11, MainActivity.LOADING_COUNTER);
        assertNotSame(notLoaded, AdmobAds.interstitialAd);
        idle();
        pages(activity, 1);
        assertEquals(0, MainActivity.LOADING_COUNTER);
    }

    @Test
    public void fortyFifthPageOpensRatePromptLeadingToStore() {
        MainActivity activity = start();
        pages(activity, 44);
        // No dialog after 44 pages; the 45th must open the rating dialog.
        assertNull(ShadowDialog.getLatestDialog());
        pages(activity, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.galrinia.webviewdemo", store.getDataString());
    }

    @Test
    public void backWithHistoryGoesBack() {
        MainActivity activity = start();
        // Fakes history so back must call goBack once and keep the activity open.
        shadowOf(activity.webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fifthBackPressShowsLoadedInterstitialThenFinishesElseFinishesAtOnce() {
        // Each activity backs out at once. The stored press count rises 1 to 4 across instances,
        // because it lives in SharedPreferences.
        for (int n = 1; n <= 4; n++) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
            assertEquals(n, AdmobAds.GetSharedPrefForAdmob(activity));
        }
        // The fifth press, with a loaded ad, shows it and resets the count to 0. The activity
        // finishes only after idling delivers the close.
        MainActivity activity = start();
        activity.onBackPressed();
        assertFalse(AdmobAds.interstitialAd.isLoaded());
        assertEquals(0, AdmobAds.GetSharedPrefForAdmob(activity));
        assertFalse(activity.isFinishing());
        idle();
        assertTrue(activity.isFinishing());

        // With the count forced to 4 and the ad still unloaded, the fifth press finishes at once
        // and still resets the count.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdmobAds.AdmobInterstitialRequest(activity);
        AdmobAds.PutSharedPrefForAdmob(activity, 4);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(0, AdmobAds.GetSharedPrefForAdmob(activity));
    }

    @Test
    public void tappedNotificationOpensItsUrlOnceOnResume() throws Exception {
        MainActivity activity = start();
        // Empty data leaves PUSH_URL empty, so resume keeps the home page.
        OneSignal.notificationTapped(new JSONObject());
        controller.pause().resume();
        assertEquals(MyConstants.HOME_URL, shadowOf(activity.webView).getLastLoadedUrl());

        OneSignal.notificationTapped(new JSONObject().put("url", "https://www.example.com/news"));
        controller.pause().resume();
        assertEquals("https://www.example.com/news", shadowOf(activity.webView).getLastLoadedUrl());
        // After the pushed url was loaded once, a later resume must not load it again over a newer
        // page.
        activity.webView.loadUrl(MyConstants.HOME_URL);
        controller.pause().resume();
        assertEquals(MyConstants.HOME_URL, shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void errorCodesGiveTheirMessages() {
        // Codes 0 to 3 match the AdRequest error constants; any other code yields null.
        for (int code = 0; code <= 3; code++) assertTrue(AdmobAds.AdmobErrorCode(code).contains("Hata Kodu: " + code));
        assertNull(AdmobAds.AdmobErrorCode(4));
    }
}
