/*
 * Implements Volley's success and error listeners and the Play services failure listener, so one
 * class covers both kinds of call; the index only tags the log line. Answers are logged at debug
 * level without the body, failures as warnings with the error.
 */
package callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs the outcome of a fire-and-forget call: 13 a failed begin-sign-in, 14 and 15 the tracking pixel's
 * answer and error.
 */
public final class IndexedListener implements Response.Listener<String>, Response.ErrorListener, OnFailureListener {
    public final int index;

    public IndexedListener(int index) {
        this.index = index;
    }

    @Override
    public final void onResponse(String response) {
        Log.d("IndexedListener", index + ": answered");
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.w("IndexedListener", index + ": " + error);
    }

    @Override
    public final void onFailure(Exception e) {
        Log.w("IndexedListener", index + ": " + e);
    }
}
