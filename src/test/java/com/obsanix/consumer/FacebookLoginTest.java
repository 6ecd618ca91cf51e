/*
 * Drives Facebook login from the page's bridge to the JavaScript the page receives, reusing
 * GoogleSignInTest's Main builder and last-script reader. login checks that FacebookActivity is
 * started for a result and reports whether the SDK logged its login-start event; answer feeds a
 * result back to Main and returns the page's last script.
 */
package com.obsanix.consumer;

import static android.app.Activity.*;
import static com.obsanix.consumer.GoogleSignInTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.webview.WebBridge;
import com.facebook.FacebookActivity;
import fbsdk.SdkSettings;
import helpers.Helpers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {
    Main m;
    IntentForResult r;

    boolean login() {
        ShadowLog.clear();
        m = main();
        ((WebBridge) shadowOf(m.webView).getJavascriptInterface("lfNativeWrapper")).getFacebookAccessToken();
        r = shadowOf(m).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(Helpers.requestCodeOf(1), r.requestCode);
        return ShadowLog.getLogsForTag("AppEvents").stream().anyMatch(l -> l.msg.startsWith("fb_mobile_login_start"));
    }

    String answer(int code, Intent data) {
        shadowOf(m).receiveResult(r.intent, code, data);
        return js(m);
    }

    @Test
    public void loginTokenReachesPage() {
        assertTrue(login());
        assertEquals("onFacebookAccessToken('fbt');", answer(RESULT_OK, new Intent().putExtra("access_token", "fbt")));
    }

    @Test
    public void cancelledOrFailedLoginGivesPageNoToken() {
        // With automatic logging off, no login-start event may appear; finally restores the
        // setting so other tests keep the default.
        SdkSettings.autoLogEnabled = false;
        try {
            assertFalse(login());
        } finally {
            SdkSettings.autoLogEnabled = true;
        }
        // Running FacebookActivity for real, with no login done, yields whatever result code and
        // intent it ends with; the page must get a call without a token.
        Activity fb = Robolectric.buildActivity(FacebookActivity.class, r.intent).setup().get();
        assertEquals("onFacebookAccessToken();", answer(shadowOf(fb).getResultCode(), shadowOf(fb).getResultIntent()));
        login();
        // Even RESULT_OK with no access_token extra counts as no token.
        assertEquals("onFacebookAccessToken();", answer(RESULT_OK, new Intent()));
    }
}
