package com.galrinia.webviewdemo;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class ExampleNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    // This fires when a notification is opened by tapping on it.
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {

        JSONObject jData = result.notification.payload.additionalData;

        if (jData != null) {
            // Only set when the payload has extra data; optString returns an empty string when
            // "url" is absent, which overwrites any earlier value.
            MyConstants.PUSH_URL = jData.optString("url");
        }
    }
}
