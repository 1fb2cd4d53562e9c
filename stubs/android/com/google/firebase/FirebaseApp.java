// Stand-in for Firebase's FirebaseApp: there is no Firebase project here, so initialising only
// records that the app was set up; the other Firebase stand-ins work in memory without it.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private FirebaseApp() {
    }

    /** Returns the one default app of this process, creating it on the first call. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }
}
