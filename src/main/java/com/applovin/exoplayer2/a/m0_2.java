/*
 * One object with a kind and two untyped slots serves three callback interfaces, and each method
 * casts the slots for its own use. invoke forwards a listener event to a_2.H or a_2.F. b hands an
 * iterable of namespaces to the worker's c.o. then processes the connection task for the real-time
 * Remote Config stream. It checks the HTTP status, starts reading on 200, and in its finally block
 * chooses between scheduling a retry and reporting an error.
 */
package com.applovin.exoplayer2.a;

import android.util.Log;

import com.applovin.exoplayer2.c.e_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.d_2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Date;

import le.i_2;

public final class m0_2 implements com.applovin.exoplayer2.l.p_2.a_2, t7.b_2.a_2, Continuation {
    public final int kind;
    public final Object owner;
    public final Object input;

    public m0_2(int kind, Object owner, Object input) {
        this.kind = kind;
        this.owner = owner;
        this.input = input;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object result) {
        // Kind 0 treats input as an e_2 and calls H; any other kind treats input as a String and
        // calls F.
        switch (this.kind) {
            case 0:
                b_2.a_2 eventTime = (b_2.a_2) this.owner;
                e_2 trackGroupsAdapter = (e_2) this.input;
                a_2.H(eventTime, trackGroupsAdapter, (b_2) result);
                return;
            default:
                a_2.F((b_2.a_2) this.owner, (String) this.input, (b_2) result);
                return;
        }
    }

    @Override // t7.b_2.a_2
    public final Object b() {
        r7.j_2 worker = (r7.j_2) this.owner;
        Iterable namespacesToRead = (Iterable) this.input;
        // The result carries nothing, so null is returned after the call.
        worker.c.o(namespacesToRead);
        return null;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws Exception {
        d_2 httpClient = (d_2) this.owner;
        Task request = (Task) this.input;
        int[] values = d_2.p;
        HttpURLConnection urlConnection = null;
        Integer responseCode = null;
        try {
            // A failed connection task is rethrown as IOException, so the catch below logs it. The
            // finally block then still runs with responseCode left null.
            if (!request.isSuccessful()) {
                Exception exception = request.getException();
                throw new IOException(exception);
            }
            httpClient.i(true);
            urlConnection = (HttpURLConnection) request.getResult();
            responseCode = urlConnection.getResponseCode();
            // Only status 200 sets c to 8 under the client's lock, calls o.e(0, ...) and then
            // calls c() on the object returned by k(urlConnection).
            if (responseCode.intValue() == 200) {
                synchronized (httpClient) {
                    httpClient.c = 8;
                }
                httpClient.o.e(0, com.google.firebase.remoteconfig.internal.c_2.f);
                httpClient.k(urlConnection).c();
            }
        } catch (IOException e) {
            Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e);
        } finally {
            // This runs after success, after a caught IOException and after any other exception,
            // so the connection close and the i(false) call always pair with i(true).
            d_2.b(urlConnection);
            httpClient.i(false);
            // Without a response code the stream is treated as retryable.
            boolean shouldRetry = responseCode == null || d_2.d(responseCode);
            // When a retry is chosen, the current time is passed to l.
            if (shouldRetry) {
                httpClient.n.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                Date date = new Date(currentTimeMillis);
                httpClient.l(date);
            }
            // An error is reported only for a non-retryable, non-200 status. For a non-retryable
            // 404 the message is the formatted text ending in "404". A non-retryable 403 takes its
            // message from the connection's error stream instead.
            if (!shouldRetry && (responseCode.intValue() != 200)) {
                String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode);
                String message2 = responseCode.intValue() == 403 ? d_2.f(urlConnection.getErrorStream()) : message;
                httpClient.g(new i_2(responseCode.intValue(), message2, 0));
            } else {
                // Reached for status 200 and for every retryable outcome, including a failed
                // connection task.
                httpClient.h();
            }
        }
        // Unless an unchecked exception escapes the try, the continuation finishes with a
        // completed null task whatever the connection outcome was.
        return Tasks.forResult(null);
    }
}
