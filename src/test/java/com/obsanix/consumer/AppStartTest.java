/*
 * Checks what happens when the app process and Splash start: the version check request, the
 * tracking pixels Splash sends, where Splash routes each kind of launch intent, and the Update
 * prompt. A queue listener records every request added to the shared Volley queue, so tests assert
 * on requests without sending them and deliver responses by hand. The activity tracker is checked
 * by starting a plain activity and finding it as the current one.
 */
package com.obsanix.consumer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import app.webview.*;
import com.android.volley.*;
import handlers.ErrorHandler;
import java.util.*;
import listeners.FailureListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  ObsaNix app = (ObsaNix) RuntimeEnvironment.getApplication();
  List<Request<?>> q = new ArrayList<>();

  { Settings.Secure.putString(app.getContentResolver(), "android_id", "a1");
    // The device id is set to a1 before anything reads it, so pixel URLs end in d=a1. The listener
    // keeps only REQUEST_QUEUED events, so q lists requests in the order they were added.
    RequestQueueProvider.Companion.getInstance(app).getQueue().addRequestEventListener((r, e) -> { if (e == RequestQueue.RequestEvent.REQUEST_QUEUED) q.add(r); }); }

  <T extends Activity> T start(Class<T> c, Intent i) { return Robolectric.buildActivity(c, i.setClassName(app, c.getName())).setup().get(); }

  /**
   * Clears q first so pixels sees only the requests made by this start.
   */
  Splash splash(Intent i) { q.clear(); return start(Splash.class, i); }

  /**
   * Idling runs posted work, such as delayed launches and delivered responses, before the next
   * started intent is read; the result is null when nothing started.
   */
  Intent next(Activity a) { shadowOf(getMainLooper()).idle(); return shadowOf(a).getNextStartedActivity(); }

  Intent main(Activity s) {
    Intent m = next(s);
    is(Main.class, m);
    assertTrue(m.getBooleanExtra("comingFromSplash", false));
    return m;
  }

  void is(Class<?> c, Intent i) { assertEquals(c.getName(), i.getComponent().getClassName()); }

  /**
   * The newest resumed activity must become the tracker's current one; the version check launches
   * Update from it.
   */
  Activity tracked() { Activity a = Robolectric.buildActivity(Activity.class).setup().get(); assertSame(a, ImageFetcher.activityTracker.currentActivity); return a; }

  // the system ran onCreate before the test; run it again to see its request
  Request<?> versionCheck() { q.clear(); app.onCreate(); assertEquals(1, q.size()); return q.get(0); }

  /**
   * Each expected event becomes a pixel URL carrying the event in a and the device id in d; the
   * list must match q exactly and in order, and no request may be cached.
   */
  void pixels(String... a) {
    List<String> u = new ArrayList<>(), w = new ArrayList<>();
    for (Request<?> r : q) { assertFalse(r.shouldCache()); u.add(r.getUrl()); }
    for (String s : a) w.add("https://www.shop-app.example/images/p.png?ctx=2&a=" + s + "&d=a1");
    assertEquals(w, u);
  }

  @Test public void appStart() {
    Request<?> r = versionCheck();
    assertSame(app, ObsaNix.instance);
    var s = app.signInRequest;
    assertTrue(app.oneTapClient != null && s.idTokenOptions.supported && s.passwordOptions.supported && s.passkeyOptions != null && s.passkeyJsonOptions != null);
    assertEquals("https://www.shop-app.example/min-build.txt", r.getUrl());
    assertFalse(r.shouldCache());
    // Index 12 is what ErrorHandler logs when the version check fails.
    assertEquals(12, ((ErrorHandler) r.getErrorListener()).index);
    tracked();
  }

  @Test public void splash() {
    Splash s = splash(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    // A launcher start on a fresh install sends app_open, then app_first_open.
    pixels("app_open", "app_first_open");
    assertNull(main(s).getStringExtra("url"));
    assertTrue(s.isFinishing());
  }

  @Test public void splashRoutes() {
    // This first start only uses up the first-open event, so the deep link start below sends
    // app_open alone.
    splash(new Intent());
    Intent m = main(splash(new Intent(Intent.ACTION_VIEW, Uri.parse("com.example.app://menu/item?x=1"))));
    pixels("app_open");
    // The deep link's path and query are carried onto the web site's host; the custom scheme and
    // host are dropped.
    assertEquals("https://www.storefront.example/menu/item?x=1", m.getStringExtra("url"));
    // Title and message extras send Splash to Notification instead of Main, with the extras passed
    // along.
    Intent n = next(splash(new Intent().putExtra("title", "T").putExtra("message", "M")));
    is(Notification.class, n);
    assertEquals("TM", n.getStringExtra("title") + n.getStringExtra("message"));
  }

  @Test public void update() {
    Request<?> r = versionCheck();
    Activity a = tracked();
    // ExecutorDelivery posts the response to the main looper as Volley would, and next runs it:
    // 108 with a newline trims to 108, above build 107.
    new ExecutorDelivery(new Handler(getMainLooper())).postResponse(r, Response.success("108\n", null));
    Intent u = next(a);
    is(Update.class, u);
    String link = "https://play.google.com/store/apps/details?id=com.obsanix.consumer";
    assertEquals(link, u.getStringExtra("link"));
    Update up = start(Update.class, u);
    // The click must lead to an ACTION_VIEW intent for the same link.
    up.findViewById(0x7f080161).performClick();
    Intent v = next(up);
    assertEquals(Intent.ACTION_VIEW + link, v.getAction() + v.getDataString());
  }

  @Test public void versionNotAbove() {
    Activity a = tracked();
    FailureListener l = new FailureListener(6, app);
    // 107 only equals the app's build, and soon is not a number; neither starts anything.
    l.onResponse("107");
    l.onResponse("soon");
    assertNull(next(a));
  }

  @Test public void versionError() {
    Request<?> r = versionCheck();
    Activity a = tracked();
    // A network error reaches ErrorHandler, which only logs.
    r.deliverError(new VolleyError());
    assertNull(next(a));
  }
}
