// Stand-in for the outside ad SDK (com.crformeout.gl), which is not available here: it shows no
// ads. Only the member that the app calls, a no-op.
package com.crformeout.gl;

import android.app.Activity;

public class glmob {
    public static void interfaceGlMob(Activity activity) {
    }
}
