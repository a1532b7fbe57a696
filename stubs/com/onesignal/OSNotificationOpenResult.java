package com.onesignal;

import org.json.JSONObject;

/** Stand-in for the OneSignal push SDK's open result (no push server). */
public class OSNotificationOpenResult {
    public final OSNotification notification = new OSNotification();

    public static class OSNotification {
        public final OSNotificationPayload payload = new OSNotificationPayload();
    }

    public static class OSNotificationPayload {
        public JSONObject additionalData;
    }
}
