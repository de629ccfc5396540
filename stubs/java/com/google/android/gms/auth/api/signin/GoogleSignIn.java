// Stand-in for Google Sign-In: no Google account service here, so sign-in is cancelled unless a test sets testOnlyIdToken.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignIn {

    /**
     * Test-only hook, set by tests alone (never by the app or the start): while not null, the sign-in screen
     * succeeds and the signed-in account carries this id token.
     */
    public static volatile String testOnlyIdToken;

    static final String EXTRA_ID_TOKEN = "googleSignInIdToken";

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /**
     * A cancelled result gives a failed Task with no ApiException in it, unlike in Play services.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        return new Task<>(idToken == null ? null : new GoogleSignInAccount(idToken));
    }
}
