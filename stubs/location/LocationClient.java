/* Stand-in for the fused location service (a device service): hands on to Android's LocationManager. */
package location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import api.ApiCall;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

public final class LocationClient {
   public static final String API = "LocationServices.API";
   private final LocationManager manager;

   public LocationClient(Context context, Activity activity, Object api, Api.ApiOptions options, GoogleApi.Settings settings) {
      this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
   }

   /** Answers the last known location, or null when there is none. */
   public Task<Location> doCall(int type, ApiCall call) {
      TaskCompletionSource<Location> result = new TaskCompletionSource<>();
      try {
         // Only the GPS provider's last fix is read, whereas the fused service draws on all
         // location sources.
         result.setResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
      } catch (RuntimeException e) {
         result.setException(e);
      }
      return result.getTask();
   }

   public Task<Void> requestUpdates(LocationRequest request, LocationListener listener, Looper looper) {
      // Updates come from GPS alone with no minimum distance, and the task succeeds at once.
      manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.l, 0f, listener, looper);
      return Tasks.forResult(null);
   }

   public Task<Void> removeUpdates(LocationListener listener) {
      manager.removeUpdates(listener);
      return Tasks.forResult(null);
   }
}
