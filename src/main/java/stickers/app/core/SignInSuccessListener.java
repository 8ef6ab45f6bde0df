/*
 * Success callback for the anonymous sign-in task. onSuccess does not read the AuthResult; it
 * takes the uid from FirebaseAuth.getInstance() and passes it, tagged "signInAnonymously", to
 * c_2.g.
 */
package stickers.app.core;

import android.app.Service;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import d.f.d.m.h.c_2;

/**
 * Anonymous sign-in done: the user's id goes to the log.
 */
public class SignInSuccessListener implements OnSuccessListener<AuthResult> {
    private final Service service;

    public SignInSuccessListener(Service service) {
        this.service = service;
    }

    @Override
    public void onSuccess(AuthResult result) {
        c_2.g("signInAnonymously", FirebaseAuth.getInstance().getUid());
    }
}
