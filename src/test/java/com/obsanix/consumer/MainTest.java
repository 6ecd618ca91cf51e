/*
 * Robolectric tests for Main: what the web view loads and how it is set up, overlay timing and
 * back navigation, the page-finished report and link routing, the load-error dialog, popup
 * windows, and the location flow with its permission prompt, one-day cooldown and 20 second
 * timeout. start idles the looper once after setup so work posted at zero delay has run; idle
 * advances the fake clock to fire delayed tasks. The location helpers fake fixes of a chosen age
 * and check whether ConnectionCallback is still registered.
 */
package com.obsanix.consumer;

import static android.content.DialogInterface.*;
import static android.location.LocationManager.GPS_PROVIDER;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.*;
import android.content.*;
import android.location.*;
import android.net.Uri;
import android.os.*;
import android.provider.Settings.Secure;
import android.webkit.*;
import app.webview.*;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import java.util.Map;
import location.LocationClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
  /**
   * HOME is the page Main falls back to, P another page on an allowed host, NONE the script the
   * page gets when no location can be had, and K the preference key holding when the permission
   * was last requested.
   */
  static final String HOME = "https://www.storefront.example", P = "https://www.portal.example/p",
      FINE = "android.permission.ACCESS_FINE_LOCATION", NONE = "updateLocation();",
      K = "lastLocationPermissionRequest";
  static Application app() { return RuntimeEnvironment.getApplication(); }
  static Intent in() { return new Intent(app(), Main.class).putExtra("comingFromSplash", true); }
  static ActivityController<Main> start(Intent i) {
    var c = Robolectric.buildActivity(Main.class, i).setup();
    idle(0);
    return c;
  }
  static Main main() { return start(in()).get(); }
  static ShadowWebView sw(Main m) { return shadowOf(m.webView); }
  static String js(Main m) { return sw(m).getLastEvaluatedJavascript(); }
  static void idle(long ms) { idleMainLooper(ms, MILLISECONDS); }
  /**
   * A minimal request carrying only a URL and the main-frame flag, the two values
   * MainWebViewClient reads.
   */
  static WebResourceRequest req(String u, boolean mf) {
    return new WebResourceRequest() {
      public Uri getUrl() { return Uri.parse(u); }
      public boolean isForMainFrame() { return mf; }
      public boolean isRedirect() { return false; }
      public boolean hasGesture() { return true; }
      public String getMethod() { return null; }
      public Map getRequestHeaders() { return null; }
    };
  }
  @Test public void mainScreen() {
    // Each pair is the url extra and the page expected: missing or blank falls back to HOME, a
    // page on HOME's site loads as given, and another host is replaced by HOME.
    for (String[] u : new String[][] {{null, HOME}, {" ", HOME}, {HOME + "/p", HOME + "/p"}, {"https://other.example/x", HOME}}) {
      Intent i = in();
      if (u[0] != null) i.putExtra("url", u[0]);
      Main m = start(i).get();
      assertEquals(u[1], sw(m).getLastLoadedUrl());
      // The first load carries two headers naming the OS and the app version.
      assertEquals(Map.of("mobileAppOS", "android", "mobileAppVersion", "4.0.3"), sw(m).getLastAdditionalHttpHeaders());
      var s = m.webView.getSettings();
      assertTrue(s.getJavaScriptEnabled() && s.getDomStorageEnabled() && s.getJavaScriptCanOpenWindowsAutomatically() && s.supportMultipleWindows());
      assertTrue(sw(m).getJavascriptInterface("lfNativeWrapper") instanceof WebBridge);
    }
    var c = start(in());
    Main m = c.get();
    // 0 is VISIBLE and 8 is GONE: the overlay shows at start and is gone after 30 seconds of fake
    // time, though no page has finished.
    assertEquals(0, m.layout.getVisibility());
    idle(30_000);
    assertEquals(8, m.layout.getVisibility());
    sw(m).pushEntryToHistory(HOME);
    sw(m).pushEntryToHistory(P);
    // Recreating restores the history, so the view shows P again without a new load carrying
    // headers.
    m = c.recreate().get();
    assertEquals(P, m.webView.getUrl());
    assertNull(sw(m).getLastAdditionalHttpHeaders());
    // Back steps through web history first and finishes Main only once no history is left.
    m.onBackPressed();
    assertEquals(HOME, m.webView.getUrl());
    assertFalse(m.isFinishing());
    m.onBackPressed();
    assertTrue(m.isFinishing());
  }
  @Test public void pageHandling() throws Exception {
    var a = app(); // Robolectric installs no provider: start Firebase's as the phone does
    FirebaseApp.clearInstancesForTest();
    Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.obsanix.consumer.firebaseinitprovider");
    var note = new Intent(a, Main.class).putExtra("comingFromNotification", true).putExtra("activityId", "a'1");
    for (Intent i : new Intent[] {in(), note}) {
      Main m = start(i).get();
      // Called by hand to play the main page finishing.
      sw(m).getWebViewClient().onPageFinished(m.webView, HOME);
      assertEquals(8, m.layout.getVisibility());
      // The token arrives asynchronously, so the test sleeps and idles up to 200 times, 10 seconds
      // in all, until a script appears.
      for (int n = 0; n < 200 && js(m) == null; n++) { Thread.sleep(50); idle(0); }
      String s = js(m), id = Secure.getString(a.getContentResolver(), Secure.ANDROID_ID);
      // The test expects pushToken null, and deviceId must be the id from secure settings.
      assertTrue(s, s.contains("setMobileAppDeviceProperties") && s.contains("pushToken: null") && s.contains("deviceId: '" + id + "'"));
      // A normal start logs an open; a notification start logs a view carrying its activity id,
      // with the quote in a'1 escaped by a backslash.
      assertEquals(i != note, s.contains("logMobileEvent({ action: 'open' })"));
      assertEquals(i == note, s.contains("action: 'view', activity_id: 'a\\'1'"));
      // Once the report is built, Main's intent has no extras left.
      assertNull(m.getIntent().getExtras());
    }
    Main m = main();
    var c = sw(m).getWebViewClient();
    // P, a Facebook OAuth page and Apple's authorize page stay in the view and start nothing.
    for (String u : new String[] {P, "https://m.facebook.com/oauth", "https://appleid.apple.com/auth/authorize"})
      assertFalse(u, c.shouldOverrideUrlLoading(m.webView, req(u, true)));
    assertNull(shadowOf(m).getNextStartedActivity());
    // Any other host returns true and goes out as an ACTION_VIEW intent.
    assertTrue(c.shouldOverrideUrlLoading(m.webView, req("https://x.example/", true)));
    var o = shadowOf(m).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW + " https://x.example/", o.getAction() + " " + o.getDataString());
  }
  static AlertDialog fail(Main m, boolean mf) {
    sw(m).getWebViewClient().onReceivedError(m.webView, req(P, mf), new WebResourceError() {
      public int getErrorCode() { return -2; }
      public CharSequence getDescription() { return "offline"; }
    });
    // Null when no dialog has been shown in this test.
    return ShadowAlertDialog.getLatestAlertDialog();
  }
  static void click(AlertDialog d, int b) {
    assertTrue(d.isShowing());
    d.getButton(b).performClick();
    idle(0);
    assertFalse(d.isShowing());
  }
  @Test public void loadErrorDialog() {
    Main m = main();
    // A subframe failure shows no dialog.
    assertNull(fail(m, false));
    sw(m).pushEntryToHistory(P);
    click(fail(m, true), BUTTON_POSITIVE);
    // Retry counts as done if the view reloaded or loaded P again.
    assertTrue(sw(m).getReloadInvocations() > 0 || P.equals(sw(m).getLastLoadedUrl()));
    assertFalse(m.isFinishing());
    click(fail(m, true), BUTTON_NEGATIVE);
    assertTrue(m.isFinishing());
  }
  static AlertDialog popup(Main m, WebView.WebViewTransport t) {
    // onCreateWindow must accept the request; the message carries the transport the new popup view
    // is placed in.
    assertTrue(sw(m).getWebChromeClient().onCreateWindow(m.webView, false, true, Message.obtain(new Handler(), 0, t)));
    idle(0);
    return ShadowAlertDialog.getLatestAlertDialog();
  }
  @Test public void popupWindow() {
    Main m = main();
    var t = m.webView.new WebViewTransport();
    var d = popup(m, t);
    var p = m.secondaryWebView;
    var pc = shadowOf(p).getWebViewClient();
    // The popup's view is both the one handed back through the transport and the dialog's content.
    assertTrue(d.isShowing() && p == t.getWebView() && p == shadowOf(d).getView() && p.getSettings().getJavaScriptEnabled());
    // The popup gets its own MainWebViewClient, a different instance from the main view's.
    assertTrue(shadowOf(p).getWebChromeClient() != null && pc instanceof MainWebViewClient && pc != sw(m).getWebViewClient());
  }
  @Test public void popupClose() {
    Main m = main();
    var d = popup(m, m.webView.new WebViewTransport());
    var p = m.secondaryWebView;
    // The neutral button closes the popup and destroys its view.
    click(d, BUTTON_NEUTRAL);
    assertTrue(shadowOf(p).wasDestroyCalled());
    d = popup(m, m.webView.new WebViewTransport());
    p = m.secondaryWebView;
    // A page closing its own window arrives as onCloseWindow; it must dismiss the dialog and
    // destroy only the popup view.
    sw(m).getWebChromeClient().onCloseWindow(p);
    idle(0);
    assertTrue(!d.isShowing() && shadowOf(p).wasDestroyCalled() && !sw(m).wasDestroyCalled());
  }
  static ActivityController<Main> perm(boolean ok) {
    var s = shadowOf(app());
    if (ok) s.grantPermissions(FINE); else s.denyPermissions(FINE);
    return start(in());
  }
  static String ask(Main m) {
    ((WebBridge) sw(m).getJavascriptInterface("lfNativeWrapper")).getLocation();
    idle(0);
    // Null when the page has been told nothing yet, such as while waiting for a fix or a
    // permission answer.
    return js(m);
  }
  /**
   * A GPS fix at the given latitude, timed age milliseconds ago; longitude stays 0.
   */
  static Location at(int lat, long age) {
    Location l = new Location(GPS_PROVIDER);
    l.setLatitude(lat);
    l.setTime(System.currentTimeMillis() - age);
    return l;
  }
  static ShadowLocationManager lm(Main m) { return shadowOf(m.getSystemService(LocationManager.class)); }
  /**
   * True while ConnectionCallback is registered for updates.
   */
  static boolean listening(Main m) { return lm(m).getLocationUpdateListeners().contains(m.connectionCallback); }
  static SharedPreferences prefs() { return app().getSharedPreferences("application-preferences", 0); }
  static void asked(long t) { prefs().edit().putLong(K, t).commit(); }
  @Test public void location() {
    var c = perm(true);
    Main m = c.get();
    String one = "updateLocation(1.0,0.0);";
    lm(m).setLastKnownLocation(GPS_PROVIDER, at(1, 60_000));
    // A one-minute-old fix is recent enough: it goes straight to the page and no updates are
    // requested.
    assertEquals(one, ask(m));
    assertFalse(listening(m));
    lm(m).setLastKnownLocation(GPS_PROVIDER, at(3, 360_000));
    // A six-minute-old fix is not used: the page still shows latitude 1, and updates start
    // instead.
    assertEquals(one, ask(m));
    assertTrue(listening(m));
    c.pause();
    // Pausing unregisters the callback.
    assertFalse(listening(m));
    c.resume();
    ask(m);
    lm(m).simulateLocation(at(4, 0));
    // The fix at latitude 4 reaches the page and unregisters the callback; 21 seconds later the
    // timeout has run, but since a fix came the page still has latitude 4.
    idle(21_000);
    assertEquals("updateLocation(4.0,0.0);", js(m));
    assertFalse(listening(m));
    // With a client whose context has no location service, the page gets updateLocation() at once.
    m.locationClient = new LocationClient(new ContextWrapper(m) {
      public Object getSystemService(String n) { return null; } // no location service
    }, m, null, null, null);
    assertEquals(NONE, ask(m));
  }
  @Test public void permissionCooldown() {
    long t = System.currentTimeMillis(), day = 86_400_000;
    // Last asked a day and a minute ago, so the cooldown is over: the denied permission is
    // requested again under request code 1000, and the page is told nothing yet.
    asked(t - day - 60_000);
    Main m = perm(false).get();
    assertNull(ask(m));
    var r = shadowOf(m).getLastRequestedPermission();
    assertEquals(FINE + 1000, r.requestedPermissions[0] + r.requestCode);
    // The request time is saved as now.
    assertTrue(prefs().getLong(K, 0) >= t);
    // Asked a minute short of a day ago: no new request, and the page hears at once that there is
    // no location.
    asked(t - day + 60_000);
    m = perm(false).get();
    assertEquals(NONE, ask(m));
    assertNull(shadowOf(m).getLastRequestedPermission());
  }
  @Test public void timeout() {
    Main m = perm(true).get();
    assertNull(ask(m));
    assertTrue(listening(m));
    // With no fix, nothing happens by 19.9 seconds; at 20 seconds the page gets updateLocation()
    // and updates stop.
    idle(19_900);
    assertNull(js(m));
    idle(100);
    assertEquals(NONE, js(m));
    assertFalse(listening(m));
  }
  @Test public void refusal() {
    // Grant results: -1 is denied, an empty array counts as a refusal, 0 is granted; only a grant
    // sends the last known fix at latitude 5.
    for (int[] g : new int[][] {{-1}, {}, {0}}) {
      boolean ok = g.length > 0 && g[0] == 0;
      Main m = perm(ok).get();
      lm(m).setLastKnownLocation(GPS_PROVIDER, at(5, 0));
      m.onRequestPermissionsResult(1000, new String[] {FINE}, g);
      idle(0);
      assertEquals(ok ? "updateLocation(5.0,0.0);" : NONE, js(m));
    }
  }
}
