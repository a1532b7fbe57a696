package com.galrinia.webviewdemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

public class AppMet {
    public static void RateApp(final Activity activity) {
        // The positive button opens this package's store page through a market: URI; the negative
        // one only dismisses.
        new AlertDialog.Builder(activity)
                .setTitle("Uygulamayı değerlendirin")
                .setMessage("Uygulamamızı puanlamak ister misiniz?")
                .setPositiveButton("Değerlendir", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName()))))
                .setNegativeButton("Daha sonra", null)
                .show();
    }
}
