/*
 * Failure callback for the anonymous sign-in task; onFailure hands the exception, tagged
 * "signInAnonymously", to c_2.f and does nothing else.
 */
package stickers.app.core;

import android.app.Service;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import d.f.d.m.h.c_2;

/**
 * Anonymous sign-in failed: the error goes to the log.
 */
public class SignInFailureListener implements OnFailureListener {
    private final Service service;

    public SignInFailureListener(Service service) {
        this.service = service;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        c_2.f("signInAnonymously", e);
    }
}
