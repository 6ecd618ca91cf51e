/*
 * Shows the update screen and gives its button a LinkClickListener in mode 1. That listener is
 * built from the launching intent's extras, which are read before super.onCreate and may be null.
 */
package com.obsanix.consumer;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import app.webview.LinkClickListener;

import com.bumptech.glide.Glide;

import compat.CompatActivity;

import androidx.core.content.ContextCompat;

public final class Update extends CompatActivity {
   @Override
   public final void onCreate(Bundle bundle) {
      Bundle extras = this.getIntent().getExtras();
      super.onCreate(bundle);
      this.setContentView(2131427359);
      Glide.with(this).load(ContextCompat.getDrawable(this, 2131165328)).into((ImageView)this.findViewById(2131231074));
      Button updateButton = this.findViewById(2131231073);
      updateButton.setOnClickListener(new LinkClickListener(1, extras, this));
   }
}
