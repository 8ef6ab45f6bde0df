// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth is not served here): an
// anonymous user, whose ID token is a fixed string made from its uid.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult("anonymous-" + uid));
    }
}
