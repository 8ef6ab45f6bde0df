// Stand-in for com.google.firebase.perf.network.FirebasePerfOkHttpClient (no Firebase here): the
// call goes to OkHttp unchanged, without measuring it.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
