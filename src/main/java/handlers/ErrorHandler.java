/*
 * Volley error listener that writes the failure as a warning tagged with its index; the tests
 * expect index 12 on the version check's request.
 */
package handlers;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed request opens nothing; the failure is logged under the request's index.
 */
public final class ErrorHandler implements Response.ErrorListener {
    public final int index;

    public ErrorHandler(int index) {
        this.index = index;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.w("ErrorHandler", index + ": " + error);
    }
}
