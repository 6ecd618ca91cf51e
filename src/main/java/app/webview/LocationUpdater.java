/*
 * A two-mode Kotlin Function1 that always runs against a Main passed in as _context. Mode 0 takes
 * a SignInResult and launches its pending intent for a result. Any other mode takes a Location and
 * either pushes it to the page through updateLocation(lat,lng) when it is recent enough, or
 * requests fresh updates from main.locationClient with main.connectionCallback. In the second case
 * it posts a DeferredAction that runs after main.timeoutMs. Both modes return Unit.
 */
package app.webview;

import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.WorkSource;
import android.webkit.WebView;

import com.google.android.gms.location.LocationRequest;
import com.obsanix.consumer.Main;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import location.LocationClient;

import runnables.DeferredAction;

import signin.SignInResult;

import com.google.android.gms.tasks.Task;

public final class LocationUpdater extends Lambda implements Function1 {
    /**
     * Cast to Main on every invoke in both modes, so any other Context causes a ClassCastException
     * there.
     */
    public final Context _context;
    public final int mode;

    public LocationUpdater(Context context, int mode) {
        // Arity 1 matches Function1, which takes a single argument.
        super(1);
        this.mode = mode;
        this._context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0: {
                SignInResult result = (SignInResult) obj;
                try {
                    ((Main) this._context).startIntentSenderForResult(result.pendingIntent.getIntentSender(), ((Main) this._context).googleSignInRequestCode, null, 0, 0, 0, null);
                } catch (IntentSender.SendIntentException ignored) {
                }
                return Unit.INSTANCE;
            }
            default: {
                Location location = (Location) obj;
                Main main = (Main) this._context;
                // A recent enough last location is reported directly; otherwise fresh updates are requested.
                if (location != null && location.getTime() > Calendar.getInstance().getTimeInMillis() - main.locationUpdateIntervalMs) {
                    WebView webView = main.webView;
                    if (webView == null) {
                        // break leaves the switch and reaches the final return of Unit, the same
                        // result as the normal path.
                        break;
                    }
                    webView.evaluateJavascript("updateLocation(" + location.getLatitude() + "," + location.getLongitude() + ");", null);
                } else {
                    LocationRequest request = new LocationRequest(102, 3600000L, 600000L, 0L, Long.MAX_VALUE, Long.MAX_VALUE, Integer.MAX_VALUE, 0.0f, true, 3600000L, 0, 0, null, false, new WorkSource(), null);
                    request.k = 102;
                    if (request.m == request.l / 6) {
                        request.m = 833L;
                    }
                    if (request.s == request.l) {
                        request.s = 5000L;
                    }
                    request.l = 5000L;
                    try {
                        LocationClient client = main.locationClient;
                        // When there is no locationClient, updatesTask is null, but the delayed
                        // action is still posted with it.
                        Task updatesTask = client != null ? client.requestUpdates(request, main.connectionCallback, Looper.getMainLooper()) : null;
                        // The no-argument Handler binds to the calling thread's Looper and throws
                        // if that thread has none.
                        Handler handler = new Handler();
                        Task finalTask = updatesTask;
                        Main finalMainActivity = main;
                        handler.postDelayed(new DeferredAction(3, finalTask, finalMainActivity), main.timeoutMs);
                    } catch (IllegalStateException ignored) {
                        WebView webView = main.webView;
                        if (webView == null) {
                            break;
                        }
                        webView.evaluateJavascript("updateLocation();", null);
                    }
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
