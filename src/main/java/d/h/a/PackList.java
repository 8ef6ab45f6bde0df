package d.h.a;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import d.f.d.m.h.c_2;

/**
 * The list of own packs the legacy screens show: refresh() tells them (UPDATE_MY_PACKS) to read
 * the packs again.
 */
public class PackList {
    public static PackList instance = new PackList();

    public void refresh() {
        LocalBroadcastManager.getInstance(c_2.a_6).sendBroadcast(new Intent("UPDATE_MY_PACKS"));
    }
}
