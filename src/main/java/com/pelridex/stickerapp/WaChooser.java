/*
 * Receives the callback sent when the user picks a target from a share chooser and logs the chosen
 * app's package to Firebase Analytics as a "WaChooser" event. Any failure is caught and printed,
 * so the broadcast never throws.
 */
package com.pelridex.stickerapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import d.f.d.m.h.c_2;

import java.util.Objects;

public class WaChooser extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // EXTRA_CHOSEN_COMPONENT exists from API 22, so older devices log nothing. Missing
            // extras throw NullPointerException here, which is caught.
            if (Build.VERSION.SDK_INT >= 22) {
                String currentAapp = String.valueOf(Objects.requireNonNull(intent.getExtras()).get(Intent.EXTRA_CHOSEN_COMPONENT));
                c_2.g("App",currentAapp);
                // Example: "ComponentInfo{com.example.app/com.example.app.Main}" splits to
                // "ComponentInfo{com.example.app", and the text after "{" gives "com.example.app".
                // A missing component becomes "null", which has no "/" and is not logged.
                if(currentAapp.contains("/")) {
                    String[] currenAppArr = currentAapp.split("/");
                    currentAapp = currenAppArr[0];
                    currentAapp = currentAapp.substring(currentAapp.indexOf("{") + 1);
                    c_2.g("AppID", currentAapp);
                    Bundle params = new Bundle();
                    params.putString("item_name", currentAapp);
                    FirebaseAnalytics.getInstance(context).logEvent("WaChooser", params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
