/*
 * Checks the Google sign-in path: the bridge's getGoogleIdToken launches the sign-in screen
 * through an IntentSender, and the result under request code 100 becomes an onGoogleIdToken call.
 * main and js are static so FacebookLoginTest can reuse them.
 */
package com.obsanix.consumer;

import static android.app.Activity.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.webview.WebBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity.IntentSenderRequest;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {
    static Main main() {
        return Robolectric.buildActivity(Main.class, new Intent().setClassName("com.obsanix.consumer", Main.class.getName())
                .putExtra("comingFromSplash", true)).setup().get();
    }

    static String js(Main m) { return shadowOf(m.webView).getLastEvaluatedJavascript(); }

    @Test
    public void signInScreenTokenReachesPage() {
        Main m = main();
        ((WebBridge) shadowOf(m.webView).getJavascriptInterface("lfNativeWrapper")).getGoogleIdToken();
        // Idles the main looper so work posted by the call has run before the request is read.
        shadowOf(getMainLooper()).idle();
        IntentSenderRequest r = shadowOf(m).getLastIntentSenderRequest();
        assertEquals(100, r.requestCode);
        // The Robolectric IntentSender wraps a pending intent; its saved intent exposes the
        // screen's action and extras.
        Intent screen = shadowOf(((RoboIntentSender) r.intentSender).getPendingIntent()).getSavedIntent();
        assertEquals("com.google.android.gms.auth.api.identity.BEGIN_SIGN_IN", screen.getAction());
        // The session id in the screen's extras must match the one-tap client's.
        assertEquals(ObsaNix.instance.oneTapClient.sessionId, screen.getStringExtra("session_id"));
        assertEquals("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com", screen.getStringExtra("server_client_id"));
        shadowOf(m).callOnActivityResult(100, RESULT_OK, new Intent().putExtra("id_token", "tok"));
        assertEquals("onGoogleIdToken('tok');", js(m));
    }

    @Test
    public void cancelledSignInGivesPageNoToken() {
        for (Intent data : new Intent[] {null, new Intent().putExtra("id", "a")}) {
            Main m = main();
            // A result under another request code, 101, must leave the page untouched.
            shadowOf(m).callOnActivityResult(101, RESULT_OK, new Intent().putExtra("id_token", "x"));
            assertNull(js(m));
            // Both cases, cancelled with no data and OK with data lacking id_token, must give a
            // call without a token.
            shadowOf(m).callOnActivityResult(100, data == null ? RESULT_CANCELED : RESULT_OK, data);
            assertEquals("onGoogleIdToken();", js(m));
        }
    }
}
