/*
 * Unit checks for library-level helpers: the measurement session built over an h0_2 instance, the
 * receiver stub's asInterface, the collection-to-array helpers and the SignInOptions value type.
 * Bundles are built from alternating name and value arguments, and a collection with a false size
 * shows which count the array helpers trust.
 */
package com.obsanix.consumer;

import static org.junit.Assert.*;
import static util.collections.CollectionToArraysKt.*;

import android.os.*;
import auth.*;
import com.google.android.gms.internal.measurement.h0_2;
import java.io.Serializable;
import java.util.*;
import measurement.MeasurementSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import receiver.*;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
  h0_2 h = new h0_2();
  MeasurementSession m = new MeasurementSession(h);

  /**
   * Each name and value pair becomes one conditional property bundle with origin app, set in turn.
   */
  void set(Object... kv) {
    for (int i = 0; i < kv.length; i += 2) m.setConditionalProperty(bundle("origin", "app", "name", kv[i], "value", kv[i + 1]));
  }

  static Bundle bundle(Object... kv) {
    Bundle b = new Bundle();
    for (int i = 0; i < kv.length; i += 2) b.putSerializable((String) kv[i], (Serializable) kv[i + 1]);
    return b;
  }

  /**
   * size() is reported as given while the iterator yields items, so the two can disagree on
   * purpose.
   */
  static Collection<Object> lie(int size, Object... items) {
    return new AbstractCollection<Object>() {
      public Iterator<Object> iterator() { return Arrays.asList(items).iterator(); }
      public int size() { return size; }
    };
  }

  static void eq(Object[] got, Object... want) { assertArrayEquals(want, got); }

  @Test public void measurement() {
    assertNull(m.getCachedInstanceId());
    String id = m.getInstanceId();
    // The first getInstanceId creates an id; afterwards the cache and later calls both return that
    // same id.
    assertEquals(List.of(id, id), List.of(m.getCachedInstanceId(), m.getInstanceId()));
    m.logInternalEvent("app", "screen_view", bundle("screen_name", "Cart", "screen_class", "Main"));
    assertEquals(1, h.events.size());
    // A screen_view event's screen_name and screen_class become the session's current screen: Cart
    // and Main here.
    assertEquals("Cart/Main", m.getScreenName() + "/" + m.getScreenClass());
    long e = m.generateEventId();
    // In this setup ids are consecutive: if one call gives e, the next gives e + 1.
    assertEquals(e + 1, m.generateEventId());
    assertEquals(0, h.f);
    set("plan", "gold", "visits", 3L, "ratio", .5, "vip", true, "n", 7);
    // Only the String, Long and Double values come back as user properties; the Boolean vip and
    // the Integer n are left out, though all five stay as conditional properties.
    assertEquals(Map.of("plan", "gold", "visits", 3L, "ratio", .5), m.getUserProperties("app", null, false));
    assertEquals(5, m.getConditionalProperties("app", "").size());
    m.clearConditionalProperty("vip", "app", null);
    // Clearing vip by name and origin drops the count from 5 to 4.
    assertEquals(4, m.getConditionalProperties("app", "").size());
    h.maxUserProperties = 10;
    assertEquals(10, m.getMaxUserProperties("app"));
    m.beginExposure("ad2");
    m.beginExposure("ad1");
    m.endExposure("ad1");
    // Exposures are tracked per id: beginning ad2 and ad1, then ending ad1, leaves only ad2.
    assertEquals(Set.of("ad2"), h.exposures);
  }

  @Test public void measurementFallbacks() {
    assertNotEquals(m.generateEventId(), m.generateEventId());
    assertEquals(2, h.f);
    // With nothing set on h, the expected values are 25 for the maximum, empty collections and no
    // screen name.
    assertEquals(25, m.getMaxUserProperties("app"));
    assertEquals(Map.of(), m.getUserProperties("app", null, true));
    assertEquals(List.of(), m.getConditionalProperties("app", ""));
    assertNull(m.getScreenName());
    assertThrows(NullPointerException.class, () -> new MeasurementSession(null).getInstanceId());
  }

  @Test public void receiverAsInterface() {
    String d = "com.facebook.ppml.receiver.IReceiverService";
    assertNull(ReceiverServiceStub.asInterface(null));
    // An anonymous stub that is its own binder; once attached under the descriptor, asInterface
    // returns it unchanged.
    ReceiverServiceStub s = new ReceiverServiceStub() { public IBinder asBinder() { return this; } };
    s.attachInterface(s, d);
    assertSame(s, ReceiverServiceStub.asInterface(s));
    Binder o = new Binder();
    // o carries a local interface under the same descriptor that is not a ReceiverService, so,
    // like a plain Binder, it is wrapped in a proxy whose remote is the binder itself.
    o.attachInterface(() -> o, d);
    for (Binder b : new Binder[] {new Binder(), o}) assertSame(b, ((ReceiverServiceProxy) ReceiverServiceStub.asInterface(b)).remote);
  }

  @Test public void toArrays() {
    List<Object> l = List.of("a", "b");
    eq(copyToArrayImpl(l), "a", "b");
    String[] big = {"z", "z", "z", "z"};
    // A large enough array is filled in place and returned: a and b land in slots 0 and 1, slot 2
    // is set to null to mark the end, and slot 3 keeps its z.
    assertSame(big, toTypedArray(l, big));
    eq(big, "a", "b", null, "z");
    // A too-small array makes a new one of the same runtime type, String[] here, holding every
    // element.
    Object[] r = toTypedArray(l, new String[1]);
    assertEquals(String[].class, r.getClass());
    assertArrayEquals(l.toArray(), r);
  }

  @Test public void toArraysOddSizes() {
    // The iterator decides the length: size 3 with four items gives four, size 5 with two gives
    // two, and a claimed size with no items gives an empty array.
    eq(copyToArrayImpl(lie(3, 1, 2, 3, 4)), 1, 2, 3, 4);
    eq(copyToArrayImpl(lie(5, 1, 2)), 1, 2);
    eq(copyToArrayImpl(lie(2)));
    eq(copyToArrayImpl(List.of()));
    eq(toTypedArray(lie(3, 1, 2, 3, 4), new Object[3]), 1, 2, 3, 4);
    eq(toTypedArray(lie(5, 1, 2), new Object[3]), 1, 2);
    // Three items fit the four-slot array, so they are written in place and slot 3 becomes null.
    eq(toTypedArray(lie(2, 1, 2, 3), new Object[] {0, 0, 0, 0}), 1, 2, 3, null);
    Object[] one = {0};
    // An empty list put into a one-slot array only nulls slot 0.
    toTypedArray(List.of(), one);
    assertNull(one[0]);
    assertThrows(NullPointerException.class, () -> toTypedArray(List.of(1), null));
  }

  @Test public void signInOptions() {
    SignInOptions a = SignInOptions.INSTANCE, b = new SignInOptions();
    // SignInOptions instances compare equal to one another, the shared INSTANCE included, but not
    // to a string or null.
    assertTrue(a.equals(a) && a.equals(b));
    assertNotEquals(a, "x");
    assertNotEquals(a, null);
    assertEquals(a.hashCode(), b.hashCode());
    assertNotNull(AuthScopes.defaultScope);
  }
}
