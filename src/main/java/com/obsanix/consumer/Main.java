/*
 * Hosts the site in a WebView and links it to native features. onCreate configures the view,
 * installs its clients and a JavaScript bridge, loads the start URL only on a fresh launch, and
 * registers a login callback. Saved state carries the WebView history across recreation.
 * requestLocation either asks for permission at most once per cooldown or queries the location
 * client, and results reach the page through evaluateJavascript, as sign-in tokens do in
 * onActivityResult.
 */
package com.obsanix.consumer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.webview.ConnectionCallback;
import app.webview.LocationUpdater;
import app.webview.MainWebChromeClient;
import app.webview.MainWebViewClient;
import app.webview.ResultConsumer;
import app.webview.ResultListener;
import app.webview.ViewTask;
import app.webview.WebBridge;

import callbacks.CallbackRegistry;
import callbacks.ResultCallback;

import api.ApiCallBuilder;

import helpers.Helpers;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;

import compat.AppDialog;
import compat.CompatActivity;
import compat.WindowActionBar;

import java.util.concurrent.Executor;

import androidx.core.content.ContextCompat;

import listeners.FailureListener;

import location.LocationClient;
import location.LocationFeatures;

import login.LoginController;
import login.LoginResultCallback;

import identity.OneTapClient;

import androidx.core.app.ActivityCompat;

import fbsdk.SdkException;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import kotlin.collections.MapsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlin.Pair;

import java.util.Calendar;

public final class Main extends CompatActivity {
   /**
    * onActivityResult checks for this request code before handing a sign-in credential to the
    * page.
    */
   public final int googleSignInRequestCode = 100;
   public LocationClient locationClient;
   /**
    * One instance lives as long as the activity, so onPause removes updates for exactly this
    * callback object.
    */
   public final ConnectionCallback connectionCallback = new ConnectionCallback(this);
   public boolean locationRequested;
   public final int locationUpdateIntervalMs = 300000;
   /**
    * This is 24 hours; requestLocation compares the time since the last stored permission request
    * against it.
    */
   public final int permissionRequestCooldownMs = 86400000;
   public final int timeoutMs = 20000;
   public final int locationPermissionRequestCode = 1000;
   public final Regex allowedUrlPattern = new Regex("^https://(www|dev.beta)\\.portal\\.example");
   public final Regex facebookOauthPattern = new Regex("^https://m\\.facebook\\.com/.*oauth");
   public final Regex appleAuthPattern = new Regex("https://appleid.apple.com/auth/authorize");
   public WebView secondaryWebView;
   public WebView webView;
   public ConstraintLayout layout;
   public CallbackRegistry callbackManager;
   public AppDialog pageLoader;

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(2131427356);
      Glide.with(this).load(ContextCompat.getDrawable(this, 2131165328)).into((ImageView)this.findViewById(2131230940));
      WindowActionBar actionBar = this.getWindowActionBar();
      if (actionBar != null && !actionBar.hiddenByApp) {
         actionBar.hiddenByApp = true;
         actionBar.updateVisibility(false);
      }

      this.locationClient = new LocationClient(this, this, LocationClient.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
      this.webView = this.findViewById(2131231083);
      this.layout = this.findViewById(2131230939);
      // A non-null bundle means the activity was recreated from saved state, so this layout is
      // hidden at once and the page comes back through onRestoreInstanceState instead of a new
      // load.
      if (bundle != null && this.layout != null) {
         this.layout.setVisibility(View.GONE);
      }

      Bundle extras = this.getIntent().getExtras();
      String argUrl = extras != null ? extras.getString("url") : null;
      WebSettings settings = this.webView != null ? this.webView.getSettings() : null;
      // Pop-ups opened by script need both multiple-window support and automatic window opening.
      if (settings != null) {
         settings.setDomStorageEnabled(true);
         settings.setJavaScriptCanOpenWindowsAutomatically(true);
         settings.setJavaScriptEnabled(true);
         settings.setSupportMultipleWindows(true);
         settings.setCacheMode(WebSettings.LOAD_DEFAULT);
      }

      CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.setAcceptCookie(true);
      cookieManager.setAcceptThirdPartyCookies(this.webView, true);
      if (this.webView != null) {
         this.webView.setWebChromeClient(new MainWebChromeClient(this));
      }

      if (this.webView != null) {
         this.webView.setWebViewClient(new MainWebViewClient(this, false));
      }

      if (this.webView != null) {
         // Page scripts reach WebBridge under the name lfNativeWrapper, so renaming it breaks
         // every call from the site.
         this.webView.addJavascriptInterface(new WebBridge(this), "lfNativeWrapper");
      }

      if (bundle == null && this.webView != null) {
         // Only pages of the site load from the url extra; others open the home page.
         String url = argUrl != null && !StringsKt.isBlank(argUrl) && argUrl.startsWith("https://www.storefront.example/") ? argUrl : "https://www.storefront.example";
         // The two pairs are sent as extra HTTP headers on this first request only.
         this.webView.loadUrl(url, MapsKt.mapOf(new Pair("mobileAppOS", "android"), new Pair("mobileAppVersion", "4.0.3")));
      }

      (new Handler()).postDelayed(new ViewTask(this, 0), 30000L);
      // The registry maps request codes to result callbacks, and onActivityResult looks a code up
      // here before it tries the static registry.
      this.callbackManager = new CallbackRegistry();
      LoginController manager = LoginController.getInstance();
      CallbackRegistry factory = this.callbackManager;
      ResultListener callback = new ResultListener(this);
      if (!(factory instanceof CallbackRegistry)) {
         throw new SdkException("Unexpected CallbackManager, please use the provided Factory.");
      } else {
         // The callback is stored under the code that Helpers.requestCodeOf(1) returns, so results
         // with that code reach LoginController through ResultListener.
         factory.callbacks.put(Helpers.requestCodeOf(1), new LoginResultCallback(manager, callback));
      }
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      if (this.webView != null) {
         // Writes the WebView back/forward history into the bundle for onRestoreInstanceState to
         // read back.
         this.webView.saveState(outState);
      }
   }

   @Override
   public final void onRestoreInstanceState(Bundle savedInstanceState) {
      super.onRestoreInstanceState(savedInstanceState);
      if (this.webView != null) {
         this.webView.restoreState(savedInstanceState);
      }
   }

   @Override
   public final void onPause() {
      super.onPause();
      if (this.locationClient != null) {
         this.locationClient.removeUpdates(this.connectionCallback);
      }
   }

   /**
    * Without permission, this either shows the system dialog or, inside the cooldown, only calls
    * the page's updateLocation(). With permission, it asks the location client and hands the
    * result to LocationUpdater.
    */
   public final void requestLocation() {
      if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
         SharedPreferences pref = this.getSharedPreferences("application-preferences", MODE_PRIVATE);
         // A missing timestamp reads as 0, so the first call ever made asks for permission.
         long last = pref.getLong("lastLocationPermissionRequest", 0L);
         long now = Calendar.getInstance().getTimeInMillis();
         // Ask for the permission at most once per cooldown period.
         if (now - last < (long)this.permissionRequestCooldownMs) {
            if (this.webView != null) {
               this.webView.evaluateJavascript("updateLocation();", null);
            }
            return;
         }

         ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, this.locationPermissionRequestCode);
         SharedPreferences.Editor editor = pref.edit();
         // The time is stored when the dialog is requested, not when it is answered. commit writes
         // synchronously, so a second call right after already sees it.
         editor.putLong("lastLocationPermissionRequest", Calendar.getInstance().getTimeInMillis());
         editor.commit();
      } else {
         if (this.locationClient != null) {
            ApiCallBuilder builder = new ApiCallBuilder();
            builder.autoResolveMissingFeatures = true;
            builder.features = LocationFeatures.FEATURES;
            builder.methodKey = 2414;
            // With a null task neither listener is attached, so the page gets no location answer
            // from this path.
            Task result = this.locationClient.doCall(0, builder.build());
            if (result != null) {
               LocationUpdater updater = new LocationUpdater(this, 1);
               ResultConsumer consumer = new ResultConsumer(updater, 0);
               Executor executor = TaskExecutors.MAIN_THREAD;
               result.addOnSuccessListener(executor, consumer);
               FailureListener failure = new FailureListener(7, this);
               result.addOnFailureListener(executor, failure);
            }
         }
      }
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // The instance registry is checked first, then the static one under its lock. A code found
      // in neither is ignored here.
      CallbackRegistry registry = this.callbackManager;
      if (registry != null) {
         ResultCallback callback = (ResultCallback) registry.callbacks.get(requestCode);
         if (callback != null) {
            callback.onActivityResult(resultCode, data);
         } else {
            ResultCallback staticCallback;
            synchronized (CallbackRegistry.STATIC_LOCK) {
               staticCallback = (ResultCallback) CallbackRegistry.staticCallbacks.get(requestCode);
            }

            if (staticCallback != null) {
               staticCallback.onActivityResult(resultCode, data);
            }
         }
      }

      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == this.googleSignInRequestCode) {
         try {
            ObsaNix app = ObsaNix.instance;
            OneTapClient client = app.oneTapClient;
            // A null token becomes an empty string argument, so onGoogleIdToken('') differs from
            // the no-argument call made on ApiException.
            String idToken = client.getCredential(data).idToken;
            if (this.webView != null) {
               this.webView.evaluateJavascript("onGoogleIdToken('" + (idToken != null ? idToken : "") + "');", null);
            }
         } catch (ApiException e) {
            if (this.webView != null) {
               this.webView.evaluateJavascript("onGoogleIdToken();", null);
            }
         } catch (Error e) {
         }
      }
   }

   @Override
   public final void onBackPressed() {
      // Back steps through the WebView history first and leaves the activity only when there is no
      // earlier page.
      if (this.webView == null || !this.webView.canGoBack()) {
         super.onBackPressed();
      } else {
         if (this.webView != null) {
            this.webView.goBack();
         }
      }
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      if (requestCode == this.locationPermissionRequestCode) {
         // Empty grantResults means the request was cancelled. Both that case and a denial fall
         // back to updateLocation(), while a grant re-enters requestLocation, which now takes the
         // permitted branch.
         if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.requestLocation();
         } else if (this.webView != null) {
            this.webView.evaluateJavascript("updateLocation();", null);
         }
      }
   }
}
