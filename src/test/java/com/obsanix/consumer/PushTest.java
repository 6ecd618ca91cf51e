/*
 * Robolectric tests that follow a push from message to screen. push() turns alternating key/value
 * strings into a data-only FCM message and hands it to a freshly created MessagingListener on a
 * worker thread. It waits for the listener to finish, requires exactly one posted notification and
 * returns it. The tests read that notification's text, channel and tap intent, follow the tap
 * through Splash to the app's own Notification screen, and press that screen's buttons. That
 * screen is a different class from android.app.Notification, which is why the platform class is
 * always written out in full. next() takes started activities from Robolectric's queue, so each
 * start is read once.
 */
package com.obsanix.consumer;

import static androidx.core.app.NotificationCompat.*;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.google.firebase.messaging.RemoteMessage;
import com.obsanix.consumer.fcm.MessagingListener;
import java.util.*;
import java.util.concurrent.FutureTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    static NotificationManager nm() { return getApplication().getSystemService(NotificationManager.class); }

    /**
     * Pairs are read as key, value, key, value. An odd count throws
     * ArrayIndexOutOfBoundsException, and a repeated key keeps its last value. Empty values are
     * still sent, which lets the tests check that the listener treats empty as absent.
     */
    static android.app.Notification push(String... kv) throws Exception {
        Map<String, String> d = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) d.put(kv[i], kv[i + 1]);
        MessagingListener s = Robolectric.buildService(MessagingListener.class).create().get();
        // FutureTask runs onMessageReceived on a new thread, as FCM calls it off the main thread.
        // get() blocks until it returns and rethrows any failure inside it as ExecutionException,
        // which fails the test.
        FutureTask<?> f = new FutureTask<>(() -> s.onMessageReceived(new RemoteMessage.Builder("x@fcm").setData(d).build()), null);
        new Thread(f).start();
        f.get();
        // Every push must leave exactly one notification, so a second push in the same test has to
        // replace the first rather than add to it.
        assertEquals(1, shadowOf(nm()).size());
        return shadowOf(nm()).getNotification(0);
    }

    /**
     * String.valueOf turns a missing extra into the text null instead of throwing, so an absent
     * field shows up as null in the joined strings.
     */
    static String x(android.app.Notification n, String key) { return String.valueOf(n.extras.getCharSequence(key)); }

    static Intent next() { return shadowOf(getApplication()).getNextStartedActivity(); }

    @Test
    public void pushTapOpensNotificationScreen() throws Exception {
        android.app.Notification n = push("title", "T1", "short_message", "S1", "message", "M1", "category", "C1", "promo_code", "P1");
        assertEquals("T1|S1|C1|M1", x(n, EXTRA_TITLE) + "|" + x(n, EXTRA_TEXT) + "|" + x(n, EXTRA_SUB_TEXT) + "|" + x(n, EXTRA_BIG_TEXT));
        assertNotNull(n.getLargeIcon());
        // An empty message must drop the big-text style, as the next line checks. This push has no
        // promo_code, so its tap intent must carry none.
        n = push("title", "T2", "short_message", "S2", "message", "", "certificate_number", "N2", "activity_id", "A2");
        assertNull(n.extras.getCharSequence(EXTRA_BIG_TEXT));
        // Firing the content intent records the start of Splash, which next() then takes.
        n.contentIntent.send();
        Intent tap = next();
        assertEquals(Splash.class.getName(), tap.getComponent().getClassName());
        assertEquals("T2", tap.getStringExtra("title"));
        assertNull(tap.getStringExtra("promo_code"));
        // The expected expiry is one month ahead at 23:59:59.999 local time. Calendar.add clamps
        // the day, so a push on the 31st before a 30-day month expires on the 30th.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, 1);
        // The six-field set leaves milliseconds as they were, hence the separate set on the next
        // line.
        end.set(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        end.set(Calendar.MILLISECOND, 999);
        assertEquals(end.getTimeInMillis(), tap.getLongExtra("expiry", 0));
        // setup takes Splash through create, start and resume. With this tap intent, Splash must
        // start the Notification screen and pass certificate_number and activity_id on.
        Robolectric.buildActivity(Splash.class, tap).setup();
        Intent screen = next();
        assertEquals(Notification.class.getName(), screen.getComponent().getClassName());
        assertEquals("N2A2", screen.getStringExtra("certificate_number") + screen.getStringExtra("activity_id"));
    }

    @Test
    public void channelFollowsPayload() throws Exception {
        // A non-empty promo_code wins over a certificate number, and an empty one counts as
        // absent. With neither field set, the push goes to GENERAL.
        assertEquals("PROMO", push("promo_code", "P", "certificate_number", "C").getChannelId());
        assertEquals("CERTIFICATE", push("promo_code", "", "certificate_number", "C").getChannelId());
        assertEquals("GENERAL", push("certificate_number", "").getChannelId());
        // These channels exist by the time the pushes above are posted, and each id has a fixed
        // display name.
        assertEquals("Promotions", nm().getNotificationChannel("PROMO").getName());
        assertEquals("Certificates", nm().getNotificationChannel("CERTIFICATE").getName());
        assertEquals("General", nm().getNotificationChannel("GENERAL").getName());
    }

    static String text(Notification s, int id) { return ((TextView) s.findViewById(id)).getText().toString(); }

    /**
     * Builds the screen straight from an intent, without a push. In GregorianCalendar month 0 is
     * January, which the screen must show as 01, month first, with a 12-hour clock and AM/PM.
     */
    static Notification screen(String label) {
        return Robolectric.buildActivity(Notification.class, new Intent(getApplication(), Notification.class).putExtra("title", "T")
                .putExtra("message", "M").putExtra("action_label", label).putExtra("action_url", "https://u.example/x")
                .putExtra("activity_id", "A").putExtra("sent_time", new GregorianCalendar(2024, 0, 2, 15, 4).getTimeInMillis())).setup().get();
    }

    @Test
    public void notificationScreenActions() {
        Notification s = screen("Go");
        // These raw ids must match the ids generated for the app's layouts. A lookup that finds
        // nothing returns null, and getText then throws NullPointerException.
        assertEquals("T|M|01/02/2024 3:04 PM|Go", text(s, 0x7f0800f2) + "|" + text(s, 0x7f0800f0) + "|" + text(s, 0x7f0800ee) + "|" + text(s, 0x7f0800ed));
        // An empty action_label falls back to the label Open.
        assertEquals("Open", text(screen(""), 0x7f0800ed));
        // Clicks go to s, the screen built with label Go. Its action opens Main with the url,
        // comingFromNotification and activityId taken from the screen's extras.
        s.findViewById(0x7f0800ed).performClick();
        Intent main = next();
        assertEquals(Main.class.getName(), main.getComponent().getClassName());
        assertEquals("https://u.example/x", main.getStringExtra("url"));
        assertTrue(main.getBooleanExtra("comingFromNotification", false));
        assertEquals("A", main.getStringExtra("activityId"));
        s.findViewById(0x7f0800f1).performClick();
        main = next();
        assertEquals(Main.class.getName(), main.getComponent().getClassName());
        // This button starts Main with no extras at all, so getExtras() is null rather than an
        // empty bundle.
        assertNull(main.getExtras());
        s.findViewById(0x7f0800ec).performClick();
        // isFinishing is true once finish() has been called, so this button closes the screen.
        assertTrue(s.isFinishing());
    }
}
