/*
 * Imitates OneSignal with no push service: startInit ignores its context, and init only stores the
 * handler, which notificationTapped calls synchronously.
 */
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

/** Stand-in for the OneSignal push SDK (no push server): notificationTapped() calls the registered handler. */
public class OneSignal {
    private static NotificationOpenedHandler openedHandler;

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            openedHandler = handler;
        }
    }

    public static void notificationTapped(JSONObject additionalData) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification.payload.additionalData = additionalData;
        if (openedHandler != null) openedHandler.notificationOpened(result);
    }
}
