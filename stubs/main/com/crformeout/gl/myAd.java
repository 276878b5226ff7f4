// Stand-in for the outside ad SDK (com.crformeout.gl), which is not available here: it shows no
// ads. Only the members that the app calls, each a no-op.
package com.crformeout.gl;

import android.app.Activity;

public class myAd {
    public static void InitCount(Activity activity) {
    }

    public static void InitAd(Activity activity) {
    }

    public static void ShowAd() {
    }
}
