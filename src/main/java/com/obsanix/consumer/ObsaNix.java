/*
 * Runs once per process before any activity starts. It publishes itself in the static instance and
 * tracks activity lifecycles for ImageFetcher. It also fetches a build text file without caching,
 * and builds the one-tap client and a sign-in request with password and ID-token options.
 */
package com.obsanix.consumer;

import android.app.Application;

import app.webview.ImageFetcher;
import app.webview.RequestQueueProvider;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.internal.Preconditions;

import handlers.ErrorHandler;

import identity.IdTokenOptions;
import identity.OneTapConfig;
import identity.PasskeyJsonOptions;
import identity.PasskeyOptions;
import identity.PasswordOptions;
import identity.SignInRequest;

import listeners.FailureListener;

import identity.OneTapClient;

import signin.SignInRequestBuilder;

public final class ObsaNix extends Application {
   public static ObsaNix instance;
   public SignInRequest signInRequest;
   public OneTapClient oneTapClient;

   @Override
   public final void onCreate() {
      super.onCreate();
      // Main reaches oneTapClient through this static field in onActivityResult.
      instance = this;
      this.registerActivityLifecycleCallbacks(ImageFetcher.activityTracker);
      final Request<String> request = new StringRequest("https://www.shop-app.example/min-build.txt", new FailureListener(6, this), new ErrorHandler(12));
      // With caching off, every process start fetches the file from the network again.
      request.setShouldCache(false);
      RequestQueueProvider.Companion.getInstance(this).add(request);
      this.oneTapClient = new OneTapClient(this, new OneTapConfig());
      final SignInRequestBuilder builder = SignInRequest.builder();
      builder.passwordOptions = new PasswordOptions(true);
      Preconditions.checkNotEmpty("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com");
      IdTokenOptions options = new IdTokenOptions(true, "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com", null, true, null, null, false);
      builder.idTokenOptions = options;
      // Built straight from the builder's fields, so sessionId, theme and both passkey options are
      // left as the builder holds them; none is set here.
      SignInRequest client = new SignInRequest((PasswordOptions)builder.passwordOptions, options, (String)builder.sessionId, true, builder.theme, (PasskeyOptions)builder.passkeyOptions, (PasskeyJsonOptions)builder.passkeyJsonOptions);
      this.signInRequest = client;
   }
}
