/*
 * Implements MeasurementApi over one h0_2 store. Every method builds an operation object (X_2,
 * Y_2, Z_2, V_2, S_2, T_2 or b0_2) around the store and its arguments and passes it to store.b.
 * Methods that return a value also create a fresh E_2 receiver, read the answer with receiver.d
 * and a method-specific number, and convert it with E_2.e to the expected class. Null answers
 * become defaults: 25, an empty map or list, or a locally generated id. Methods with no return
 * value finish right after store.b.
 */
package measurement;

import android.os.BaseBundle;
import android.os.Bundle;

import analytics.MeasurementApi;

import com.google.android.gms.internal.measurement.E_2;
import com.google.android.gms.internal.measurement.S_2;
import com.google.android.gms.internal.measurement.T_2;
import com.google.android.gms.internal.measurement.V_2;
import com.google.android.gms.internal.measurement.X_2;
import com.google.android.gms.internal.measurement.Y_2;
import com.google.android.gms.internal.measurement.Z_2;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.h0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class MeasurementSession implements MeasurementApi
{
    /**
     * Shared by all calls. If it is null, every method throws NullPointerException before it
     * builds anything.
     */
    public final h0_2 store;

    public MeasurementSession(h0_2 store) {
        this.store = store;
    }

    @Override
    public final String getCachedInstanceId()
    {
        h0_2 client = this.store;
        // The getClass() result is thrown away. The call's only effect is an early
        // NullPointerException when store is null.
        client.getClass();
        E_2 receiver = new E_2();
        client.b(new X_2(client, receiver, 1));
        // getCachedInstanceId passes 50 to receiver.d, while the other string getters pass 500.
        return (String) E_2.e(receiver.d(50L), String.class);
    }

    @Override
    public final String getScreenClass()
    {
        h0_2 client = this.store;
        client.getClass();
        E_2 receiver = new E_2();
        client.b(new X_2(client, receiver, 4));
        return (String) E_2.e(receiver.d(500L), String.class);
    }

    @Override
    public final void beginExposure(String str)
    {
        h0_2 client = this.store;
        client.getClass();
        // beginExposure and endExposure build the same V_2 with the same name and differ only in
        // the final 0 or 1.
        client.b(new V_2(client, str, 0));
    }

    @Override
    public final Map getUserProperties(String str, String str2, boolean z)
    {
        h0_2 client = this.store;
        client.getClass();
        E_2 receiver = new E_2();
        client.b(new Y_2(client, str, str2, z, receiver));
        BaseBundle bundle = receiver.d(5000L);
        // A null or empty bundle returns an immutable empty map, so callers must not add to the
        // result.
        if (bundle == null || bundle.size() == 0)
            return Collections.emptyMap();
        Map result = new HashMap(bundle.size());
        for (String str3 : bundle.keySet())
        {
            Object object = bundle.get(str3);
            // Only Double, Long and String values are kept. For example, a bundle {a=1L, b=true}
            // becomes {a=1L}.
            if ((object instanceof Double) || (object instanceof Long) || (object instanceof String))
                result.put(str3, object);
        }
        return result;
    }

    @Override
    public final void endExposure(String str)
    {
        h0_2 client = this.store;
        client.getClass();
        client.b(new V_2(client, str, 1));
    }

    @Override
    public final int getMaxUserProperties(String str)
    {
        h0_2 client = this.store;
        client.getClass();
        E_2 receiver = new E_2();
        client.b(new Z_2(client, str, receiver));
        Integer num = (Integer) E_2.e(receiver.d(10000L), Integer.class);
        if (num == null)
            return 25;
        else
            return num.intValue();
    }

    @Override
    public final String getScreenName()
    {
        h0_2 client = this.store;
        client.getClass();
        E_2 receiver = new E_2();
        client.b(new X_2(client, receiver, 3));
        return (String) E_2.e(receiver.d(500L), String.class);
    }

    @Override
    public final void setConditionalProperty(Bundle bundle)
    {
        h0_2 client = this.store;
        client.getClass();
        client.b(new S_2(client, bundle, 0));
    }

    @Override
    public final void clearConditionalProperty(String str, String str2, Bundle bundle)
    {
        h0_2 client = this.store;
        client.getClass();
        client.b(new T_2(client, str, str2, bundle, 0));
    }

    @Override
    public final void logInternalEvent(String str, String str2, Bundle bundle)
    {
        h0_2 client = this.store;
        client.getClass();
        client.b(new b0_2(client, str, str2, bundle));
    }

    @Override
    public final long generateEventId()
    {
        h0_2 client = this.store;
        client.getClass();
        E_2 receiver = new E_2();
        client.b(new X_2(client, receiver, 2));
        Long l = (Long) E_2.e(receiver.d(500L), Long.class);
        if (l == null)
        {
            // No answer in time: derive an id locally from the clocks and the running counter.
            long nanoTime = System.nanoTime();
            client.b.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            // The fallback is Random(millis XOR nanos).nextLong() plus client.f after it has been
            // incremented. The long sum wraps on overflow instead of failing.
            return new Random(currentTimeMillis ^ nanoTime).nextLong() + ++client.f;
        }
        else
        {
            return l.longValue();
        }
    }

    @Override
    public final String getInstanceId()
    {
        h0_2 client = this.store;
        client.getClass();
        E_2 receiver = new E_2();
        client.b(new X_2(client, receiver, 0));
        return (String) E_2.e(receiver.d(500L), String.class);
    }

    @Override
    public final List getConditionalProperties(String str, String str2)
    {
        h0_2 client = this.store;
        // An explicit throw null has the same effect as the getClass() calls in the other methods:
        // a NullPointerException when store is null.
        if (client == null)
            throw null;
        E_2 receiver = new E_2();
        client.b(new T_2(client, str, str2, receiver, 1));
        List list = (List)E_2.e(receiver.d(5000L), java.util.List.class);

        // A null answer becomes an immutable empty list. Otherwise the list from the receiver is
        // returned as is.
        return list != null ? list : Collections.emptyList();
    }
}
