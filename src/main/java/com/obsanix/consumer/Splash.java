/*
 * Reports an app-open event on every resume and a first-open event once, then forwards the launch
 * and finishes. Notification payloads go to Notification with all their extras. Other launches go
 * to Main, and a deep link there becomes a url extra.
 */
package com.obsanix.consumer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import app.webview.ImageFetcher;
import app.webview.NotificationEvent;

import com.bumptech.glide.Glide;

import compat.CompatActivity;
import compat.WindowActionBar;

import androidx.core.content.ContextCompat;

public final class Splash extends CompatActivity {
   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      WindowActionBar actionBar = this.getWindowActionBar();
      if (actionBar != null && !actionBar.hiddenByApp) {
         actionBar.hiddenByApp = true;
         actionBar.updateVisibility(false);
      }

      this.setContentView(2131427358);
      Glide.with(this).load(ContextCompat.getDrawable(this, 2131165328)).into((ImageView)this.findViewById(2131231020));
   }

   @Override
   public final void onResume() {
      super.onResume();
      ImageFetcher.sendRequest(this, NotificationEvent.APP_OPEN);
      SharedPreferences pref = this.getSharedPreferences("application-preferences", MODE_PRIVATE);
      // A missing FirstOpen key reads as true. commit then writes false synchronously, so the
      // first-open event fires only once until the app data is cleared.
      if (pref.getBoolean("FirstOpen", true)) {
         ImageFetcher.sendRequest(this, NotificationEvent.APP_FIRST_OPEN);
         SharedPreferences.Editor editor = pref.edit();
         editor.putBoolean("FirstOpen", false);
         editor.commit();
      }

      Intent intent;
      Bundle bundle = this.getIntent().getExtras();
      String title = bundle != null ? bundle.getString("title") : null;
      // Launches carrying a notification payload open the notification screen.
      if (title != null) {
         intent = new Intent(this, Notification.class);
         intent.putExtras(bundle);
      } else {
         Uri launchData = this.getIntent().getData();
         intent = new Intent(this, Main.class);
         if (launchData != null) {
            String host = launchData.toString();
            // Deep links are mapped onto the matching web page.
            if (host.startsWith("com.example.app://")) {
               String dataPath = launchData.toString();
               String newDataPath = dataPath.replace("com.example.app://", "/");
               intent.putExtra("url", "https://www.storefront.example".concat(newDataPath));
            }
         }

         intent.putExtra("comingFromSplash", true);
      }

      // finish removes the splash from the back stack, so Back from the next screen never returns
      // here.
      this.startActivity(intent);
      this.finish();
   }
}
