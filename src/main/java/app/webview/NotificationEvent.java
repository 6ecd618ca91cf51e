/*
 * Names the tracking events; value is the exact string sent, so APP_FIRST_OPEN goes out as
 * app_first_open.
 */
package app.webview;

/**
 * The events sent to the tracking pixel, each with the name it carries in the pixel's a parameter.
 */
public enum NotificationEvent {
    APP_OPEN("app_open"),
    APP_FIRST_OPEN("app_first_open"),
    NOTIFICATION_VIEW("notification_view");

    public final String value;

    NotificationEvent(String value) {
        this.value = value;
    }
}
