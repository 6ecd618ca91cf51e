/*
 * Shows one notification built from intent extras: title, message, an optional sent time, and an
 * action button whose label falls back to a string resource. The action button gets the action
 * URL, while the dismiss button and the underlined link view get ButtonClickListener in modes 0
 * and 1. Every resume reports a notification-view event.
 */
package com.obsanix.consumer;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.webview.ButtonClickListener;
import app.webview.ImageFetcher;
import app.webview.LinkClickListener;
import app.webview.NotificationEvent;

import com.bumptech.glide.Glide;

import compat.CompatActivity;
import compat.WindowActionBar;

import androidx.core.content.ContextCompat;

import kotlin.text.StringsKt;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class Notification extends CompatActivity {
   /**
    * Set from the activity_id extra, and null when that extra is missing.
    */
   public String activityId;
   public Button actionButton;
   public Button dismissButton;
   public TextView dateView;
   public TextView messageView;
   public TextView linkView;
   public TextView titleView;

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      WindowActionBar actionBar = this.getWindowActionBar();
      if (actionBar != null && !actionBar.hiddenByApp) {
         actionBar.hiddenByApp = true;
         actionBar.updateVisibility(false);
      }

      this.setContentView(2131427357);
      Glide.with(this).load(ContextCompat.getDrawable(this, 2131165328)).into((ImageView)this.findViewById(2131230959));
      this.dismissButton = this.findViewById(2131230956);
      this.actionButton = this.findViewById(2131230957);
      this.dateView = this.findViewById(2131230958);
      this.messageView = this.findViewById(2131230960);
      this.linkView = this.findViewById(2131230961);
      this.titleView = this.findViewById(2131230962);
      if (this.getIntent() != null) {
         String actionLabel = this.getIntent().getStringExtra("action_label");
         String actionUrl = this.getIntent().getStringExtra("action_url");
         String title = this.getIntent().getStringExtra("title");
         String message = this.getIntent().getStringExtra("message");
         // A missing sent_time reads as 0, and in that case the date view is left unchanged.
         long sentTime = this.getIntent().getLongExtra("sent_time", 0L);
         this.activityId = this.getIntent().getStringExtra("activity_id");
         if (this.messageView != null) {
            this.messageView.setText(message);
         }

         if (this.titleView != null) {
            this.titleView.setText(title);
         }

         // A blank label such as "  " counts as missing, so the button shows the default string
         // instead.
         if (actionLabel != null && !StringsKt.isBlank(actionLabel) && this.actionButton != null) {
            this.actionButton.setText(actionLabel);
         } else if (this.actionButton != null) {
            this.actionButton.setText(this.getString(2131623936));
         }

         if (sentTime > 0L) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(sentTime);
            // Gives month/day/year with 12-hour time and an AM/PM marker in the device's default
            // time zone. Locale.US keeps that marker in English.
            DateFormat fmt = new SimpleDateFormat("MM/dd/yyyy h:mm aa", Locale.US);
            if (this.dateView != null) {
               this.dateView.setText(fmt.format(cal.getTime()));
            }
         }

         if (this.actionButton != null) {
            // actionUrl is null when the extra is absent, and the listener receives it unchanged.
            this.actionButton.setOnClickListener(new LinkClickListener(0, this, actionUrl));
         }

         if (this.dismissButton != null) {
            this.dismissButton.setOnClickListener(new ButtonClickListener(this, 0));
         }
      }

      // Unlike the two buttons above, this listener is attached even when there is no intent.
      if (this.linkView != null) {
         this.linkView.setOnClickListener(new ButtonClickListener(this, 1));
      }

      if (this.linkView != null) {
         // The OR keeps the existing paint flags and only adds underlining.
         this.linkView.setPaintFlags(this.linkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
      }
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Runs on every resume, so coming back to this screen reports another view.
      ImageFetcher.sendRequest(this, NotificationEvent.NOTIFICATION_VIEW);
   }
}
