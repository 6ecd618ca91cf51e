/*
 * Listens for a task whose string result is reported to the page as pushToken. When the task
 * completes, it builds a single script that sends app, device and OS properties through
 * setMobileAppDeviceProperties and then logs notification or splash events, and it hands that
 * script to the WebView. The three Ref holders are shared with the code that created the listener,
 * so their element values are read when the task completes, not when the listener is built. Once
 * the script has been dispatched, the comingFromNotification, activityId and comingFromSplash
 * extras are removed from the activity's intent.
 */
package app.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;

import com.obsanix.consumer.Main;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class DevicePropertiesScript implements OnCompleteListener {
    public final Main activity;
    /**
     * Mutable holders owned by the creator, so later changes to element are seen when onComplete
     * runs.
     */
    public final ObjectRef activityId;
    public final BooleanRef comingFromNotification;
    public final BooleanRef comingFromSplash;
    public final String deviceId;
    public final boolean fromResume;
    public final WebView webView;

    public DevicePropertiesScript(BooleanRef comingFromNotification, boolean fromResume, ObjectRef activityId, BooleanRef comingFromSplash, String deviceId, WebView webView, Main activity) {
        this.comingFromNotification = comingFromNotification;
        this.fromResume = fromResume;
        this.activityId = activityId;
        this.comingFromSplash = comingFromSplash;
        this.deviceId = deviceId;
        this.webView = webView;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        final BooleanRef comingFromNotification = this.comingFromNotification;
        Intrinsics.checkNotNullParameter(comingFromNotification, "$comingFromNotification");
        final ObjectRef activityId = this.activityId;
        Intrinsics.checkNotNullParameter(activityId, "$activityId");
        final BooleanRef comingFromSplash = this.comingFromSplash;
        Intrinsics.checkNotNullParameter(comingFromSplash, "$comingFromSplash");
        final Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        // A failed task, or a successful task with a null result, leaves no token, and that case
        // later becomes the JavaScript literal null.
        String _pushToken = task.isSuccessful() ? (String)task.getResult() : null;
        String _comingFromNotificationScript = "";
        // fromResume suppresses both event scripts, so a resume never logs a view or open event,
        // whatever the flags say.
        if (comingFromNotification.element && !this.fromResume) {
            StringBuilder script = new StringBuilder("try { logMobileEvent({ action: 'view', ");
            String _activityId = (String)activityId.element;
            // A null or blank id leaves out the activity_id key completely, so the call carries
            // only the notification subject.
            if (_activityId != null && !StringsKt.isBlank(_activityId)) {
                // Example: an id of it's becomes activity_id: 'it\'s', in the script.
                StringBuilder append = new StringBuilder("activity_id: '");
                // Escaped so the id cannot break out of the script's string literal.
                append.append(((String)activityId.element).replace("\\", "\\\\").replace("'", "\\'")).append("', ");
                script.append(append.toString());
            }
            // This closes the logMobileEvent call. The catch swallows any error, so a missing
            // function on the page does nothing.
            script.append("subjects: [{ type: 'notification', key: null }] }) } catch (error) {} ");
            _comingFromNotificationScript = script.toString();
        }
        String _comingFromSplashScript = "";
        if (comingFromSplash.element && !this.fromResume) {
            _comingFromSplashScript = " try { logMobileEvent({ action: 'open' }) } catch (error) {} ";
        }
        String _manufacturer = Build.MANUFACTURER;
        String _model = Build.MODEL;
        int _sdkInt = Build.VERSION.SDK_INT;
        int _appBuild = 107;
        String _appVersion = "4.0.3";
        String _pushTokenLiteral = "null";
        // Example: a token abc gives pushToken: 'abc', and a null or blank token gives pushToken:
        // null.
        if (_pushToken != null && !StringsKt.isBlank(_pushToken))
            _pushTokenLiteral = "'" + _pushToken + "'";
        // appBuild and osVersion go in as bare numbers. The other values are wrapped in single
        // quotes.
        StringBuilder _builder = new StringBuilder("try { setMobileAppDeviceProperties({ appBuild: "+_appBuild+", appVersion: '"+_appVersion+"', deviceId: '"+this.deviceId+"', model: '"+_manufacturer+" "+_model+"', osType: 'android', osVersion: "+_sdkInt+", pushToken: ");
        // The event scripts sit in the finally block, so they run even when
        // setMobileAppDeviceProperties throws and the empty catch swallows the error.
        _builder.append(_pushTokenLiteral).append(" })} catch (error) {} finally { ").append(_comingFromNotificationScript).append(_comingFromSplashScript).append(" }");

        WebView _webView = this.webView;
        // With no WebView nothing is evaluated, but the intent extras below are still removed.
        if (_webView != null)
            _webView.evaluateJavascript(_builder.toString(), null);
        // evaluateJavascript only queues the script and does not wait for it. The extras are
        // removed right after queueing, so the same intent no longer carries them if it is read
        // again.
        Intent _intent = activity.getIntent();
        if (_intent != null)
            _intent.removeExtra("comingFromNotification");
        Intent _intent2 = activity.getIntent();
        if (_intent2 != null)
            _intent2.removeExtra("activityId");
        Intent _intent3 = activity.getIntent();
        if (_intent3 != null) {
            _intent3.removeExtra("comingFromSplash");
        }
    }
}
