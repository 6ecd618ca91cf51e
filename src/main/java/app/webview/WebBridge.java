/*
 * Methods the page calls through @JavascriptInterface. The WebView runs them on its own bridge
 * thread, not the UI thread. getFacebookAccessToken builds a read-permission login request, logs a
 * start event, registers a result callback and starts FacebookActivity. getGoogleIdToken rebuilds
 * the app's stored One Tap sign-in request and routes a success into LocationUpdater mode 0, which
 * launches the returned pending intent from main. getLocation hands the work to
 * main.requestLocation.
 */
package app.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.activity.result.ActivityResultRegistryOwner;

import api.ApiCallBuilder;
import api.InternalEventLogger;

import appevents.EventLoggerImpl;

import auth.TokenState;

import signin.SignInRequestBuilder;

import callbacks.IndexedListener;

import com.facebook.FacebookActivity;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.Preconditions;
import com.obsanix.consumer.ObsaNix;
import com.obsanix.consumer.Main;

import java.util.concurrent.Executor;

import fbsdk.Sdk;
import fbsdk.SdkException;
import fbsdk.SdkSettings;

import helpers.Helpers;

import identity.OneTapClient;
import identity.SignInFeatures;

import internal.ArgumentChecks;
import internal.BeginSignInCall;
import internal.CallbackRegistry;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import login.LoginConfiguration;
import login.LoginController;
import login.LoginEventLogger;
import login.LoginEventLoggers;
import login.LoginRequest;
import login.LoginResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

import safety.CrashGuard;

import identity.IdTokenOptions;
import identity.PasskeyJsonOptions;
import identity.PasskeyOptions;
import identity.PasswordOptions;
import identity.SignInRequest;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

public final class WebBridge {
    /**
     * Used as the launching activity for both sign-in flows, so the results come back to it.
     */
    public final Main main;

    public WebBridge(Main main) {
        this.main = main;
    }

    /**
     * Throws, without wrapping, if a permission is publish-type, if the login activity cannot be
     * started, or if any step inside fails.
     */
    @JavascriptInterface
    public final void getFacebookAccessToken() {
        try {
            LoginController manager = LoginController.getInstance();
            Activity activity = this.main;
            Collection permissions = (Collection) Arrays.asList(new String[]{"public_profile", "email"});
            if (permissions != null) {
                for (String permission : (Collection<String>) permissions) {
                    // A publish or manage permission aborts with SdkException before any request
                    // is built.
                    if (LoginController.isPublishPermission(permission)) {
                        throw new SdkException(Helpers.concat("Cannot pass a publish or manage permission (", permission,
                                ") to a request for read authorization"));
                    }
                }
            }
            LoginConfiguration loginConfig = new LoginConfiguration(permissions);
            // This only logs a warning. The login still goes on through startActivityForResult
            // below.
            if (activity instanceof ActivityResultRegistryOwner) {
                Log.w(LoginController.TAG,
                        "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult().");
            }
            // The permissions are copied into an unmodifiable set, and a null permission
            // collection in the config gives an empty set. Each call generates a fresh random UUID
            // string for the request.
            LoginRequest request = new LoginRequest(Collections.unmodifiableSet(loginConfig.permissions != null ? new HashSet<>(loginConfig.permissions)
                    : new HashSet<>()), Sdk.getApplicationId(), UUID.randomUUID().toString(), loginConfig.nonce);
            // The same flag is logged below as isReauthorize.
            request.isRerequest = TokenState.isCurrentTokenActive();
            request.pageId = null;
            request.resetState = false;
            request.isFamilyLogin = false;
            request.skipDeduplication = false;
            ArgumentChecks.notNull(activity, "activity");

            // Log the login start event, unless the logger is disabled after an earlier crash.
            LoginEventLogger logger = LoginEventLoggers.forContext(activity);
            if (logger != null) {
                // isFamilyLogin was set to false just above, so the event name here is always
                // fb_mobile_login_start.
                String eventName = request.isFamilyLogin ? "foa_mobile_login_start" : "fb_mobile_login_start";
                if (!CrashGuard.isDisabled(logger)) {
                    try {
                        Bundle bundle = LoginEventLogger.newBundle(request.authId);
                        try {
                            JSONObject extras = new JSONObject();
                            extras.put("login_behavior", "NATIVE_WITH_FALLBACK");
                            extras.put("request_code", Helpers.requestCodeOf(1));
                            extras.put("permissions", TextUtils.join(",", request.permissions));
                            extras.put("default_audience", Helpers.audienceNameOf(request.defaultAudience));
                            extras.put("isReauthorize", request.isRerequest);
                            String facebookVersion = logger.facebookVersion;
                            if (facebookVersion != null) {
                                extras.put("facebookVersion", facebookVersion);
                            }
                            int targetApp = request.targetApp;
                            if (targetApp != 0) {
                                extras.put("target_app", Helpers.targetAppNameOf(targetApp));
                            }
                            bundle.putString("6_extras", extras.toString());
                        } catch (JSONException ignored) {
                        }
                        InternalEventLogger eventLogger = logger.eventLogger;
                        // The event is sent only when auto-logging is enabled in the SDK settings.
                        if (SdkSettings.isAutoLogEnabled()) {
                            ((EventLoggerImpl) eventLogger.loggerImpl).logImplicitly(eventName, bundle);
                        }
                    } catch (Throwable t) {
                        // Any failure while logging goes to CrashGuard instead of propagating, so
                        // logging problems do not stop the login.
                        CrashGuard.handleThrowable(t, logger);
                    }
                }
            }

            // The same requestCodeOf(1) value is used when the activity is started below, which
            // lets the registered callback match the result.
            int requestCode = Helpers.requestCodeOf(1);
            LoginResultCallback callback = new LoginResultCallback(manager);
            // Registration is serialized on the registry class, so concurrent logins do not
            // interleave their registration.
            synchronized (CallbackRegistry.class) {
                CallbackRegistry.registry.register(requestCode, callback);
            }
            Intent intent = new Intent();
            intent.setClass(Sdk.getApplicationContext(), FacebookActivity.class);
            intent.setAction(Helpers.behaviorActionOf(request.loginBehavior));
            Bundle bundle = new Bundle();
            bundle.putParcelable("request", request);
            intent.putExtra("com.facebook.LoginFragment:Request", bundle);
            // If the manifest does not resolve FacebookActivity, the start is skipped. An
            // ActivityNotFoundException also falls through to the failure path below.
            if (Sdk.getApplicationContext().getPackageManager().resolveActivity(intent, 0) != null) {
                try {
                    activity.startActivityForResult(intent, Helpers.requestCodeOf(1));
                    return;
                } catch (ActivityNotFoundException ignored) {
                }
            }
            SdkException error = new SdkException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
            // The failure is recorded as a completed login carrying this error before the error is
            // thrown.
            LoginController.logCompleteLogin(activity, 3, null, error, false, request);
            throw error;
        } catch (Throwable thrown) {
            // Any throwable, including a checked one, leaves this method unchanged through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Fails with UninitializedPropertyAccessException when the app's static instance, its
     * oneTapClient or its signInRequest has not been set.
     */
    @JavascriptInterface
    public final void getGoogleIdToken() {
        ObsaNix obsaNix = ObsaNix.instance;
        if (obsaNix == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        OneTapClient client = obsaNix.oneTapClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("oneTapClient");
            throw null;
        }
        if (obsaNix == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        SignInRequest signInRequest = obsaNix.signInRequest;
        if (signInRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signInRequest");
            throw null;
        }
        SignInRequestBuilder builder = SignInRequest.builder();
        IdTokenOptions idTokenOptions = signInRequest.idTokenOptions;
        // Each options object must be non-null. Preconditions.checkNotNull throws
        // NullPointerException otherwise.
        Preconditions.checkNotNull(idTokenOptions);
        builder.idTokenOptions = idTokenOptions;
        PasswordOptions passwordOptions = signInRequest.passwordOptions;
        Preconditions.checkNotNull(passwordOptions);
        builder.passwordOptions = passwordOptions;
        PasskeyOptions passkeyOptions = signInRequest.passkeyOptions;
        Preconditions.checkNotNull(passkeyOptions);
        builder.passkeyOptions = passkeyOptions;
        PasskeyJsonOptions passkeyJsonOptions = signInRequest.passkeyJsonOptions;
        Preconditions.checkNotNull(passkeyJsonOptions);
        builder.passkeyJsonOptions = passkeyJsonOptions;
        boolean autoSelect = signInRequest.autoSelectEnabled;
        // The theme is both stored on the builder and kept in i for the constructor below.
        int i = builder.theme = signInRequest.theme;
        String str = signInRequest.sessionId;
        if (str != null) {
            builder.sessionId = str;
        }
        // The client's sessionId replaces whatever the stored request held, and the new request is
        // built with that client value.
        builder.sessionId = client.sessionId;
        SignInRequest request = new SignInRequest((PasswordOptions) builder.passwordOptions, (IdTokenOptions) builder.idTokenOptions, client.sessionId, autoSelect, i, (PasskeyOptions) builder.passkeyOptions, passkeyJsonOptions);
        ApiCallBuilder callBuilder = new ApiCallBuilder();
        // The call declares that it needs the BEGIN_SIGN_IN feature and does not try to resolve
        // missing features automatically.
        callBuilder.features = new Feature[]{SignInFeatures.BEGIN_SIGN_IN};
        callBuilder.runner = new BeginSignInCall(client, request);
        callBuilder.autoResolveMissingFeatures = false;
        callBuilder.methodKey = 1553;
        Task task = client.doRead(0, callBuilder.build());
        // On success the result goes through ResultConsumer to LocationUpdater mode 0, which
        // treats it as a SignInResult. Both listeners run on the main thread.
        LocationUpdater locationUpdater = new LocationUpdater(this.main, 0);
        ResultConsumer resultConsumer = new ResultConsumer(locationUpdater, 1);
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, resultConsumer);
        // Failures go to IndexedListener(13), and no script is sent to the page.
        task.addOnFailureListener(executor, new IndexedListener(13));
    }

    @JavascriptInterface
    public final void getLocation() {
        // Runs on the bridge thread. Any thread handling is left to main.requestLocation.
        this.main.requestLocation();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
