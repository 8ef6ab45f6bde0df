// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth is not served here): nobody is
// signed in until signInAnonymously(), which makes an anonymous user with a new uid for the rest
// of the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** The uid of the signed-in user, or null when nobody is signed in. */
    public synchronized String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser == null) {
            currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", "").substring(0, 28));
        }
        FirebaseUser user = currentUser;
        AuthResult result = () -> user;
        return Tasks.forResult(result);
    }
}
