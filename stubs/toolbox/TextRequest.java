/* Stand-in for Volley's StringRequest under another name: a GET whose answer is the body as text. */
package toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import http.HttpRequest;

import java.nio.charset.Charset;

public final class TextRequest extends HttpRequest<String> {
   private final Response.Listener<String> listener;

   public TextRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
      super(Method.GET, url, errorListener);
      this.listener = listener;
   }

   @Override
   protected Response<String> parseNetworkResponse(NetworkResponse response) {
      String text = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers)));
      return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
   }

   @Override
   protected void deliverResponse(String response) {
      listener.onResponse(response);
   }
}
