/* Stand-in for Volley's Request under another name: its caching switch is a public field, which the
   request hands to Volley's own switch when it joins a queue. */
package http;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

public abstract class HttpRequest<T> extends Request<T> {
   public boolean shouldCache = true;

   public HttpRequest(int method, String url, Response.ErrorListener errorListener) {
      super(method, url, errorListener);
   }

   @Override
   public Request<?> setRequestQueue(RequestQueue requestQueue) {
      setShouldCache(shouldCache);
      return super.setRequestQueue(requestQueue);
   }
}
