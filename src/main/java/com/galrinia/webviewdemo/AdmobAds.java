/*
 * Wraps AdMob banner and interstitial ads, and counts app events to decide when an interstitial or
 * a rating prompt appears. All callers share one static interstitial. AdmobInterstitialRequest
 * loads it and loads a new one after each close or click. ShowInterstitialAds and
 * BackPressedCtrlAdmob show it only when it has loaded. Back presses are counted in a private
 * preferences file, so the count survives restarts, and every fifth press tries the interstitial
 * before the activity finishes.
 */
package com.galrinia.webviewdemo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobAds {
    /**
     * Replaced by each AdmobInterstitialRequest call, and null until that method first runs with
     * SHOW_INTERSTITIAL on.
     */
    static public InterstitialAd interstitialAd;
    /**
     * Scratch copy of the back-press count; BackPressedCtrlAdmob decides from the value persisted
     * in the preferences file, not from this field.
     */
    static public int backPressCount = 0;

    public static final String KEY_INT = "KEY_ADMOB";
    public static final String KEY_RATE = "KEY_RATE";
    public static final String KEY_RATE_CTRL = "KEY_RATE_CTRL";

    /**
     * Does nothing unless MyConstants.SHOW_BANNER is true. The listener only logs load failures;
     * every other callback just defers to the base class.
     */
    public static void AdmobBanner(AdView adView, RelativeLayout relativeLayout) {
        if (MyConstants.SHOW_BANNER) {
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adView.setAdSize(AdSize.SMART_BANNER);
            relativeLayout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // AdmobErrorCode returns null for unknown codes, which String.valueOf logs as
                    // the text null.
                    Log.d("BANNER_FAIL_ADMOB", String.valueOf(AdmobErrorCode(i)));
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            });
        }
    }

    /**
     * Builds a fresh InterstitialAd and starts it loading. The listener calls this method again
     * after a close or click, so a new ad is loading before the next show.
     */
    public static void AdmobInterstitialRequest(final Activity activity) {
        if (MyConstants.SHOW_INTERSTITIAL) {
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdClosed() {
                    AdmobInterstitialRequest(activity);
                    super.onAdClosed();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    Log.d("INTERSTITIAL_FAIL_ADMOB", String.valueOf(AdmobErrorCode(i)));
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdClicked() {
                    AdmobInterstitialRequest(activity);
                    super.onAdClicked();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            });
        }
    }

    public static void PutSharedPrefForAdmob(Activity activity, int deger) {
        // The package name plus a fixed suffix names a private file that holds only the back-press
        // count; commit writes it synchronously.
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName() + "sharedAdmob.xml", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPref.edit();
        ed.putInt(KEY_INT, deger);
        ed.commit();

    }

    public static int GetSharedPrefForAdmob(Activity activity) {
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName() + "sharedAdmob.xml", Context.MODE_PRIVATE);
        // Returns 0 when nothing is stored, for example right after ClearSharedPrefForAdmob.
        return sharedPref.getInt(KEY_INT, 0);
    }

    public static void ClearSharedPrefForAdmob(Activity activity) {
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName() + "sharedAdmob.xml", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sharedPref.edit();
        ed.clear();
        ed.commit();
    }

    public static void BackPressedCtrlAdmob(final Activity activity) {

        // The stored count cycles from 0 to 4: presses one to four only increment it and finish,
        // for example 3 becomes 4, and the fifth press sees 4, clears it back to 0 and tries the
        // ad.
        if (GetSharedPrefForAdmob(activity) >= 4) {
            ClearSharedPrefForAdmob(activity);

            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
                // This listener replaces the one set in AdmobInterstitialRequest, so closing this
                // ad finishes the activity and does not start a new load.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        activity.finish();
                        super.onAdClosed();
                    }
                });
            } else {
                // With no loaded ad, the activity finishes at once.
                if (!MyConstants.SHOW_INTERSTITIAL)
                    activity.finish();
                else
                    activity.finish();
            }
        } else {
            backPressCount = GetSharedPrefForAdmob(activity);
            backPressCount++;
            PutSharedPrefForAdmob(activity, backPressCount);
            activity.finish();
        }

    }

    public static void INTInterstitialAD(Activity activity) {
        // Only the call that brings MainActivity.running down to 0 counts as a finished load.
        MainActivity.running--;
        if (MainActivity.running == 0) {
            MainActivity.LOADING_COUNTER++;
            // The interstitial is tried only when the counter reaches exactly 12;
            // ShowInterstitialAds then resets or adjusts it.
            if (MainActivity.LOADING_COUNTER == 12)
                ShowInterstitialAds(activity);

            // Rate counting runs only while the KEY_RATE_CTRL flag reads true. AppMet.RateApp runs
            // only when KEY_RATE reads exactly 45 after SharedMemory.WritePrefernces updates it.
            if (SharedMemory.ReadBooleanPreferences(activity, KEY_RATE_CTRL)) {
                SharedMemory.WritePrefernces(activity, KEY_RATE);
                if (SharedMemory.ReadIntPreferences(activity, KEY_RATE) == 45)
                    AppMet.RateApp(activity);
            }
        }
    }

    public static void ShowInterstitialAds(Activity activity) {

        // On success, LOADING_COUNTER resets to 0. Otherwise it steps back by one, for example
        // from 12 to 11, so the next finished load reaches 12 again and retries while a new ad
        // loads.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            MainActivity.LOADING_COUNTER = 0;
            interstitialAd.show();
        } else {
            MainActivity.LOADING_COUNTER--;
            AdmobInterstitialRequest(activity);
        }
    }

    /**
     * Maps the four AdRequest error constants to fixed messages; any other code returns null.
     */
    public static String AdmobErrorCode(int errorCode) {
        String message = null;
        switch (errorCode) {
            case AdRequest.ERROR_CODE_NO_FILL:
                message = "Admob şuanda size reklam veremiyor. \n Hata Kodu: 3 - ERROR_CODE_NO_FILL";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                message = "Ağ bağlantısı olmadığı için reklam gösterilemiyor. \n Hata Kodu: 2 - ERROR_CODE_NETWORK_ERROR";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                message = "Reklam birimlerinizi hatalı girdiniz için reklam gösterilemiyor. \n Hata Kodu: 1 - ERROR_CODE_INVALID_REQUEST";
                break;
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                message = "Reklam birimleriniz yeni olduğu için reklam gösterilemiyor. \n Hata Kodu: 0 - ERROR_CODE_INTERNAL_ERROR";
                break;
            default:
                break;
        }
        return message;
    }
}
