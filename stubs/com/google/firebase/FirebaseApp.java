// Stand-in for com.google.firebase.FirebaseApp (no Firebase here): the one default app, which
// the stand-ins treat as always initialised, since this build has no merged manifest to start it.
package com.google.firebase;

public class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    private FirebaseApp() {
    }

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }

    /** The default app is always initialised: this returns it. */
    public static FirebaseApp initializeApp(android.content.Context context) {
        return DEFAULT;
    }
}
