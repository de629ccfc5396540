// Stand-in for Google Sign-In's account picker: no account service here, so it finishes at once, cancelled unless a test set GoogleSignIn.testOnlyIdToken.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String idToken = GoogleSignIn.testOnlyIdToken;
        if (idToken == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, idToken));
        }
        finish();
    }
}
