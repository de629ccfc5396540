// Stand-in for Facebook's CallbackManager: the stand-in LoginManager answers its callback directly, so no activity result belongs to it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // This always answers false, while Facebook's manager returns true for the results it
            // handles.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
